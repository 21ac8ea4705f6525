/*
 * Builds a playable video from a list entry by splitting playFrom and playUrl in step on "$$$" and
 * then each url group on "#" into episodes. Sources keep their order in both seriesFlags and
 * seriesMap, and a source is kept only when it has at least one episode. playFlag and playIndex
 * name the episode being played. reverse flips every list and moves playIndex so it follows that
 * episode.
 */
package androidx.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/** A video as the episode drawer plays it: its play sources and each source's episodes. */
public class VodInfo implements Serializable {
    public String id;
    public String sourceKey;
    public String name;
    public String pic;
    /** The play source in use (a key of seriesMap). */
    public String playFlag;
    public int playIndex;
    public String playNote = "";
    public String playerCfg = "";
    public boolean reverseSort;
    public ArrayList<VodSeriesFlag> seriesFlags = new ArrayList<>();
    public LinkedHashMap<String, List<VodSeries>> seriesMap = new LinkedHashMap<>();

    public VodInfo(Movie.Video video) {
        id = video.id;
        sourceKey = video.sourceKey;
        name = video.name;
        pic = video.pic;
        // A null field gives no sources at all.
        String[] flags = video.playFrom == null ? new String[0] : video.playFrom.split("\\$\\$\\$");
        String[] urls = video.playUrl == null ? new String[0] : video.playUrl.split("\\$\\$\\$");
        // Flags and url groups pair by index, and surplus ones on either side are dropped, e.g. 3
        // flags with 2 url groups keep 2 sources.
        for (int i = 0; i < flags.length && i < urls.length; i++) {
            List<VodSeries> episodes = new ArrayList<>();
            for (String ep : urls[i].split("#")) {
                if (ep.isEmpty()) continue;
                // "name$url"; a bare url names itself
                int d = ep.indexOf('$');
                episodes.add(new VodSeries(d < 0 ? ep : ep.substring(0, d), ep.substring(d + 1)));
            }
            // A source with no episodes is left out of both collections.
            if (!episodes.isEmpty()) {
                seriesFlags.add(new VodSeriesFlag(flags[i]));
                seriesMap.put(flags[i], episodes);
            }
        }
    }

    /** Turns every source's episodes around; playIndex keeps pointing at the same episode. */
    public void reverse() {
        List<VodSeries> playing = seriesMap.get(playFlag);
        // Mirrors the index, e.g. with 10 episodes index 2 becomes 7. When playFlag has no list or
        // the index is out of range, playIndex is left unchanged.
        if (playing != null && playIndex < playing.size()) playIndex = playing.size() - 1 - playIndex;
        for (List<VodSeries> episodes : seriesMap.values()) Collections.reverse(episodes);
    }

    /** An episode. */
    public static class VodSeries implements Serializable {
        public String name;
        public String url;
        public boolean selected;

        public VodSeries(String name, String url) {
            this.name = name;
            this.url = url;
        }
    }

    /** A play source. */
    public static class VodSeriesFlag implements Serializable {
        public String name;
        public boolean selected;

        public VodSeriesFlag(String name) {
            this.name = name;
        }
    }
}
