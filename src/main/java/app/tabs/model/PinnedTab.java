package app.tabs.model;

/** A pinned browser tab: the tab's id and the URL pinned. */
public final class PinnedTab {
    public final String tabId;
    public final String url;

    public PinnedTab(String tabId, String url) {
        this.tabId = tabId;
        this.url = url;
    }
}
