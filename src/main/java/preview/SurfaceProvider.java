package preview;

import android.view.SurfaceView;

/** The preview surface view and the implementation that hands its surface to the camera. */
public final class SurfaceProvider {
    public final SurfaceView surfaceView;
    public final SurfaceViewImpl surfaceViewImpl;

    public SurfaceProvider(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        this.surfaceViewImpl = new SurfaceViewImpl(this);
    }
}
