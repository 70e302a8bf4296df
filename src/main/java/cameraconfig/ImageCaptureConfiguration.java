package cameraconfig;

/** The configuration of an image capture use case. */
public final class ImageCaptureConfiguration implements UseCaseConfiguration {
    public final ReadOnlyConfig config;

    public ImageCaptureConfiguration(ReadOnlyConfig config) {
        this.config = config;
    }
}
