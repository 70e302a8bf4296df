package accountlist;

/** How an accounts list lays out its accounts. */
public enum LayoutMode {
    LIST,
    GRID,
    CARDS,
    COMPACT
}
