package transaction;

/** The link resolved to nothing to open. */
public final class Empty extends GuardedType {
    public static final Empty instance = new Empty();

    private Empty() {
    }

    @Override
    public String toString() {
        return "Empty";
    }
}
