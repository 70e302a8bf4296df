package transaction;

/** The link is being resolved. */
public final class Loading extends GuardedType {
    public static final Loading instance = new Loading();

    private Loading() {
    }

    @Override
    public String toString() {
        return "Loading";
    }
}
