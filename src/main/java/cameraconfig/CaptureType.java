package cameraconfig;

/** What a use case captures. */
public enum CaptureType {
    IMAGE_CAPTURE,
    VIDEO_CAPTURE,
}
