package cameraconfig;

/** What is known about one camera, used to check feature support. */
public interface CameraDetails {
    boolean isFeatureGroupSupported(java.util.Set features, java.util.List useCases);
}
