package featuregroup;

import features.CameraFeature;

/** A feature needs a use case that the request lacks. */
public final class MissingUseCase implements HostFragment {
    public final String requiredUseCase;
    public final CameraFeature feature;

    public MissingUseCase(String requiredUseCase, CameraFeature feature) {
        this.requiredUseCase = requiredUseCase;
        this.feature = feature;
    }
}
