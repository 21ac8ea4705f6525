package androidx.base;

import java.io.Serializable;

/** A site's videos, read from its api in the common vod list form. */
public class Movie {

    public static class Video implements Serializable {
        public String id;
        public String name;
        public String sourceKey;
        public String pic;
        public int year;
        public String area;
        public String lang;
        public String type;
        public String actor;
        public String director;
        public String des;
        /** Play source names joined by $$$. */
        public String playFrom;
        /** Per source (joined by $$$) its episodes "name$url" joined by #. */
        public String playUrl;
    }
}
