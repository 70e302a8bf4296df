package app.camera;

/** The use case that takes still pictures. */
public class ImageCaptureCase extends CameraUseCase {
}
