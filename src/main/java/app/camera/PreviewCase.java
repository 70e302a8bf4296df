package app.camera;

/** The use case that streams the camera preview. */
public class PreviewCase extends CameraUseCase {
}
