package connection;

import app.camera.CameraRequest;

/** The camera connection: whether it is connected, and where its requests go. */
public final class ConnectionState {
    public final CameraRequest.Sink delegate;
    public volatile boolean connected;

    public ConnectionState(CameraRequest.Sink delegate) {
        this.delegate = delegate;
    }
}
