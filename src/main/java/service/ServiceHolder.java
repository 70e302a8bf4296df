package service;

import app.camera.CameraRequest;

/** The camera service: whether it is active, and where its requests go. */
public final class ServiceHolder {
    public final CameraRequest.Sink delegate;
    public volatile boolean active;

    public ServiceHolder(CameraRequest.Sink delegate) {
        this.delegate = delegate;
    }
}
