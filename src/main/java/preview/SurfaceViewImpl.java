package preview;

import android.util.Size;
import android.view.Surface;

import app.assets.AssetSource;
import app.camera.SurfaceCallbacks;

/**
 * Gives the surface of a SurfaceView to the pending surface request once the view's surface has
 * the requested size. {@code detached} marks a view whose next request is to be declined.
 */
public final class SurfaceViewImpl {
    public final SurfaceProvider owner;
    public SurfaceCallbacks surfaceRequest;
    public AssetSource completionListener;
    public Size targetSize;
    public Size currentSize;
    public boolean surfaceProvided;
    public boolean detached;

    public SurfaceViewImpl(SurfaceProvider owner) {
        this.owner = owner;
    }

    public void cancelPendingRequest() {
        SurfaceCallbacks request = surfaceRequest;
        if (request != null) {
            request.willNotProvideSurface();
            request.completer.set(null);
            surfaceRequest = null;
        }
    }

    public boolean tryToProvideSurface() {
        Surface surface = owner.surfaceView.getHolder().getSurface();
        if (surfaceProvided || surfaceRequest == null || targetSize == null || !targetSize.equals(currentSize) || surface == null || !surface.isValid()) {
            return false;
        }
        surfaceRequest.provideSurface(surface, completionListener);
        surfaceProvided = true;
        return true;
    }
}
