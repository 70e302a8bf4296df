package app.assets.list;

/** The add-account button's item while it is hidden when the list's header is collapsed. */
public final class CollapsedHiddenItem extends ListItem {
    public static final CollapsedHiddenItem INSTANCE = new CollapsedHiddenItem();
}
