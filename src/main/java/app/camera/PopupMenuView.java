package app.camera;

/**
 * What the storage page's client (ArticleWebViewClient, mode 0) works on: the storage that the
 * page's local storage is read into (holder), and what waits for that read (peer, may be null).
 */
public final class PopupMenuView {
    public final Object holder;
    public final Object peer;

    public PopupMenuView(Object holder, Object peer) {
        this.holder = holder;
        this.peer = peer;
    }
}
