package app.camera;

import android.os.HandlerThread;

import camera2.CameraCoordinator;

import java.util.concurrent.Executor;

/**
 * The camera stack of the process: its coordinator, and the executor and handler thread it runs
 * on. Shut down by TaskDispatcher kind 1.
 */
public final class CameraRuntime {
    public final CameraCoordinator coordinator;
    public final Executor executor;
    public final HandlerThread handlerThread;

    public CameraRuntime(CameraCoordinator coordinator, Executor executor, HandlerThread handlerThread) {
        this.coordinator = coordinator;
        this.executor = executor;
        this.handlerThread = handlerThread;
    }
}
