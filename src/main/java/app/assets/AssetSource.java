package app.assets;

/** Told when the surface given for a request is no longer in use. */
public interface AssetSource {
    void onSurfaceNotInUse();
}
