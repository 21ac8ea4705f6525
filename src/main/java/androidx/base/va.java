package androidx.base;

/** Posted on the EventBus when the play history changed (type 1: a play was stored). */
public class va {
    public final int type;

    public va(int type) {
        this.type = type;
    }
}
