package assets;

/** What an asset action is about: one token, TON itself, or nothing. */
public abstract sealed class AssetTarget permits TokenTarget, TonTarget, NoTarget {
    AssetTarget() {
    }

    /** The id that pinned entries of this kind of asset carry (the slug is kept beside it). */
    public abstract String getId();
}
