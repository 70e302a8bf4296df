package labels;

/** The header label while keys load or a restore runs, before the account name is known. */
public final class FallbackState extends AccountLabelState {
    public static final FallbackState INSTANCE = new FallbackState();

    private FallbackState() {
    }

    @Override
    public String toString() {
        return "FallbackState";
    }
}
