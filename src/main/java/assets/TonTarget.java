package assets;

/** An asset action about TON itself. */
public final class TonTarget extends AssetTarget {
    public static final TonTarget INSTANCE = new TonTarget();

    private TonTarget() {
    }

    @Override
    public String getId() {
        return "ton";
    }
}
