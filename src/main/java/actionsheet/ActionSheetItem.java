package actionsheet;

/** One action offered by an ActionSheet: its title and whether it is destructive. */
public final class ActionSheetItem {
    public final String title;
    public final boolean destructive;

    public ActionSheetItem(String title, boolean destructive) {
        this.title = title;
        this.destructive = destructive;
    }
}
