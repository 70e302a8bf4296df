package app.explore;

/** The header row at the top of the dapps list. All header items are equal. */
public final class DappsHeaderItem {

    @Override
    public boolean equals(Object other) {
        return other instanceof DappsHeaderItem;
    }

    @Override
    public int hashCode() {
        return DappsHeaderItem.class.hashCode();
    }

    @Override
    public String toString() {
        return "DappsHeaderItem";
    }
}
