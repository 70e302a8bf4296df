package app.db;

/** Holds the pager that page actions move. */
public final class PagerHolder {
    public final Object pager;

    public PagerHolder(Object pager) {
        this.pager = pager;
    }
}
