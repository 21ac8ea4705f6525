package androidx.base;

/** Posted on the EventBus when the play history changed (type 1: a play was stored). */
public class RefreshEvent {
    public final int type;

    public RefreshEvent(int type) {
        this.type = type;
    }
}
