package androidx.base;

import java.io.Serializable;

/** One site of the config: its key, shown name and the address of its video list. */
public class SourceBean implements Serializable {
    public String key;
    public String name;
    public String api;
}
