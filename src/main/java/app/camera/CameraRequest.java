package app.camera;

/** One request to the camera (open, configure, capture), handed to a {@link Sink}. */
public class CameraRequest {
    /** Takes the camera requests for execution. */
    public interface Sink {
        void submit(CameraRequest request);
    }
}
