package app.tabs;

/**
 * One tab of an in-app browser page's header: the id the header keeps as the selected tab, and
 * the title and subtitle it shows for it.
 */
public final class TabItem {
    public final String id;
    public final String title;
    public final String subtitle;

    public TabItem(String id, String title, String subtitle) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
    }
}
