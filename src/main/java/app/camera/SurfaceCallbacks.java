package app.camera;

import android.view.Surface;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.assets.AssetSource;

/**
 * A request for a surface of {@code resolution}. The provider either gives a surface or declines
 * with {@link #willNotProvideSurface()}; {@code completer} is settled when the request is done.
 */
public final class SurfaceCallbacks {
    public final Object resolution;
    public final CallbackToFutureAdapter.Completer completer;
    public boolean declined;
    public Surface surface;
    public AssetSource releaseListener;

    public SurfaceCallbacks(Object resolution, CallbackToFutureAdapter.Completer completer) {
        this.resolution = resolution;
        this.completer = completer;
    }

    public void provideSurface(Surface surface, AssetSource releaseListener) {
        this.surface = surface;
        this.releaseListener = releaseListener;
        completer.set(surface);
    }

    public boolean willNotProvideSurface() {
        if (declined) {
            return false;
        }
        declined = true;
        return true;
    }
}
