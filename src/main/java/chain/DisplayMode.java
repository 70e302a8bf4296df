package chain;

/**
 * How the account selector shows accounts; stored by name under "accountSelectorViewMode".
 */
public enum DisplayMode {
    GRID("grid"),
    LIST("list");

    /** The stored name. */
    public final String id;

    DisplayMode(String id) {
        this.id = id;
    }
}
