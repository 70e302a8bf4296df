package assets;

/** What an asset action is about: one token, TON itself, or nothing. */
public abstract sealed class AssetTarget permits TokenTarget, TonTarget, NoTarget {
    AssetTarget() {
    }
}
