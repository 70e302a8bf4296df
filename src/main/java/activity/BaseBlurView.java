package activity;

/** Tells which assets belong to another chain than the account's, so they stay out of its totals. */
public final class BaseBlurView {
    private BaseBlurView() {
    }

    /** Whether the asset's chain is known and differs from the account's chain. */
    public static boolean isForeignAsset(String assetChain, String accountChain) {
        return assetChain != null && accountChain != null && !assetChain.equalsIgnoreCase(accountChain);
    }
}
