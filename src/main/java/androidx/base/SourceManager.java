package androidx.base;

import com.orhanobut.hawk.Hawk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.LinkedHashMap;

/** The sites of the config at api_url: {"sites":[{"key","name","api"}]}. */
public class SourceManager {
    private static final SourceManager instance = new SourceManager();
    /** The address the sites were loaded from; null before the first load. */
    public String loadedUrl;
    public final LinkedHashMap<String, SourceBean> sites = new LinkedHashMap<>();

    public static SourceManager getInstance() {
        return instance;
    }

    /** Reads the config at url (file: and http: alike) and replaces the sites with its own. */
    public void load(String url) throws IOException, JSONException {
        JSONArray array = new JSONObject(read(url)).optJSONArray("sites");
        sites.clear();
        loadedUrl = url;
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            SourceBean bean = new SourceBean();
            bean.key = obj.optString("key");
            bean.name = obj.optString("name");
            bean.api = obj.optString("api");
            sites.put(bean.key, bean);
        }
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
