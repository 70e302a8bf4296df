package app.camera;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

/**
 * A camera control that works only while its camera is active. A request made while inactive is
 * kept as pending and submitted on activation; on deactivation the waiting listener gets a
 * CameraError. PostedTask's default kind switches it.
 */
public final class CameraControl {
    public final camera2.CameraControl item;
    public final Executor executor;
    public boolean active;
    public boolean pending;
    public CallbackToFutureAdapter.Completer listener;

    public CameraControl(camera2.CameraControl item, Executor executor) {
        this.item = item;
        this.executor = executor;
    }
}
