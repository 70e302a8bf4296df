package app.camera;

import app.futures.CompletionCallback;
import app.session.MenuItem2;

import java.util.concurrent.Executor;

/**
 * A camera control that works only while its camera is active. A request made while inactive is
 * kept as pending and submitted on activation; on deactivation the waiting listener gets a
 * CameraError. PostedTask's default kind switches it.
 */
public final class CameraControl {
    public final MenuItem2 item;
    public final Executor executor;
    public boolean active;
    public boolean pending;
    public CompletionCallback listener;

    public CameraControl(MenuItem2 item, Executor executor) {
        this.item = item;
        this.executor = executor;
    }
}
