package androidx.base;

import java.io.Serializable;

/** One entry of a manager list (API, EPG, live, multi-API): a shown name and its address. */
public class ManagerItem implements Serializable {
    public String name;
    public String url;

    public ManagerItem(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
