package transaction;

/** No link is being resolved. */
public final class Idle extends GuardedType {
    public static final Idle instance = new Idle();

    private Idle() {
    }

    @Override
    public String toString() {
        return "Idle";
    }
}
