package links;

/**
 * A link row: the url it opens, its title and label, and whether it is local to the app (local
 * links are never opened in the in-app browser). handled marks a link that was already dealt with.
 */
public final class LinkEntry {
    public final String url;
    public final String title;
    public final String label;
    public final boolean isLocal;
    public boolean handled;

    public LinkEntry(String url, String title, String label, boolean isLocal) {
        this.url = url;
        this.title = title;
        this.label = label;
        this.isLocal = isLocal;
    }

    public final boolean isHandled() {
        return this.handled;
    }
}
