package androidx.camera.view;

import androidx.camera.core.SurfaceRequest;

/**
 * Accessor for the package-private state of TextureViewImplementation (its pending surface
 * request, the future of the surface's release and the listener told once the surface is no
 * longer in use), which the app's merged runnable (activity.TaskRunnable kind 6) updates once the
 * surface may be released.
 */
public final class TextureViewInternals {

    private TextureViewInternals() {
    }

    public static SurfaceRequest surfaceRequest(Object implementation) {
        return ((TextureViewImplementation) implementation).mSurfaceRequest;
    }

    public static void setSurfaceRequest(Object implementation, SurfaceRequest request) {
        ((TextureViewImplementation) implementation).mSurfaceRequest = request;
    }

    public static Object surfaceReleaseFuture(Object implementation) {
        return ((TextureViewImplementation) implementation).mSurfaceReleaseFuture;
    }

    public static void clearSurfaceReleaseFuture(Object implementation) {
        ((TextureViewImplementation) implementation).mSurfaceReleaseFuture = null;
    }

    public static Object surfaceNotInUseListener(Object implementation) {
        return ((TextureViewImplementation) implementation).mOnSurfaceNotInUseListener;
    }

    public static void notifySurfaceNotInUse(Object listener) {
        ((PreviewViewImplementation.OnSurfaceNotInUseListener) listener).onSurfaceNotInUse();
    }

    public static void clearSurfaceNotInUseListener(Object implementation) {
        ((TextureViewImplementation) implementation).mOnSurfaceNotInUseListener = null;
    }
}
