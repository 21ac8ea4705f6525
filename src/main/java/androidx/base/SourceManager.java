package androidx.base;

import com.orhanobut.hawk.Hawk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** The sites of the config at api_url: {"sites":[{"key","name","api"}]}. */
public class SourceManager {
    private static final SourceManager instance = new SourceManager();
    /** The address the sites were loaded from; null before the first load. */
    public String loadedUrl;
    public final LinkedHashMap<String, SourceBean> sites = new LinkedHashMap<>();

    public static SourceManager getInstance() {
        return instance;
    }

    /** Reads the config at url (file: and http: alike) and replaces the sites with its own (none when it fails). */
    public void load(String url) throws IOException, JSONException {
        sites.clear();
        loadedUrl = null;
        JSONArray array = new JSONObject(read(url)).optJSONArray("sites");
        loadedUrl = url;
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            SourceBean bean = new SourceBean();
            bean.key = obj.optString("key");
            bean.name = obj.optString("name");
            bean.api = obj.optString("api");
            sites.put(bean.key, bean);
        }
        // home_api names the site home shows, so the settings screen can tell when it changed
        if (!sites.isEmpty()) Hawk.put("home_api", getHomeSourceBean().key);
    }

    /** The site's videos from its api (relative to the config's address) in the common vod list form. */
    public List<Movie.Video> getVideos(SourceBean site) throws IOException, JSONException {
        JSONArray array = new JSONObject(read(new URL(new URL(loadedUrl), site.api).toString())).optJSONArray("list");
        List<Movie.Video> videos = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            Movie.Video video = new Movie.Video();
            video.sourceKey = site.key;
            video.id = obj.optString("vod_id");
            video.name = obj.optString("vod_name");
            video.pic = obj.optString("vod_pic");
            video.year = obj.optInt("vod_year");
            video.area = obj.optString("vod_area");
            video.lang = obj.optString("vod_lang");
            video.type = obj.optString("vod_type", obj.optString("type_name"));
            video.actor = obj.optString("vod_actor");
            video.director = obj.optString("vod_director");
            video.des = obj.optString("vod_content");
            video.playFrom = obj.optString("vod_play_from");
            video.playUrl = obj.optString("vod_play_url");
            videos.add(video);
        }
        return videos;
    }

    public static String read(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        }
    }

    /** The site named by home_api, else the first; an empty one when there is none. */
    public SourceBean getHomeSourceBean() {
        SourceBean home = sites.get(Hawk.get("home_api", ""));
        if (home == null && !sites.isEmpty()) home = sites.values().iterator().next();
        return home != null ? home : new SourceBean();
    }

    public SourceBean getSite(String key) {
        SourceBean site = sites.get(key);
        return site != null ? site : new SourceBean();
    }
}
