package assets;

/** No asset: the action does nothing. */
public final class NoTarget extends AssetTarget {
    public static final NoTarget INSTANCE = new NoTarget();

    private NoTarget() {
    }

    @Override
    public String getId() {
        return "none";
    }
}
