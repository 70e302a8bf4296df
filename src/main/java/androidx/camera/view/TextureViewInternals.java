package androidx.camera.view;

/**
 * Accessor for package-private members of CameraX's TextureViewImplementation: its
 * surface-not-in-use listener, the pending surface release future and the surface request.
 */
public final class TextureViewInternals {
    private TextureViewInternals() {
    }

    public static Object notInUseListener(Object impl) {
        return ((TextureViewImplementation) impl).mOnSurfaceNotInUseListener;
    }

    public static void notifyNotInUse(Object listener) {
        ((PreviewViewImplementation.OnSurfaceNotInUseListener) listener).onSurfaceNotInUse();
    }

    public static void clearNotInUseListener(Object impl) {
        ((TextureViewImplementation) impl).mOnSurfaceNotInUseListener = null;
    }

    public static Object releaseFuture(Object impl) {
        return ((TextureViewImplementation) impl).mSurfaceReleaseFuture;
    }

    public static void clearReleaseFuture(Object impl) {
        ((TextureViewImplementation) impl).mSurfaceReleaseFuture = null;
    }

    public static Object surfaceRequest(Object impl) {
        return ((TextureViewImplementation) impl).mSurfaceRequest;
    }

    public static void clearSurfaceRequest(Object impl) {
        ((TextureViewImplementation) impl).mSurfaceRequest = null;
    }
}
