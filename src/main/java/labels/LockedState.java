package labels;

/** The header label while the wallet is locked. */
public final class LockedState extends AccountLabelState {
    public static final LockedState INSTANCE = new LockedState();

    private LockedState() {
    }

    @Override
    public String toString() {
        return "LockedState";
    }
}
