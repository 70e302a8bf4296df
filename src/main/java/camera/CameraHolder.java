package camera;

import androidx.camera.core.impl.utils.futures.Futures;

import app.wallet.action.CameraBinder;

/**
 * The app's one camera binder. WidgetFactory kind 9 builds the shared camera provider through it
 * (under binder.lock, from the init future in binder.bufferPool) and ValueMapper kind 10 hands it
 * out once the provider is ready. Nothing initialises the camera library before that, so the init
 * future starts out done.
 */
public final class CameraHolder {
    public static final CameraHolder INSTANCE = new CameraHolder();

    public final CameraBinder binder = new CameraBinder();

    private CameraHolder() {
        this.binder.lock = new Object();
        this.binder.bufferPool = Futures.immediateFuture(null);
    }
}
