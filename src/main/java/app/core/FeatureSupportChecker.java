package app.core;

import app.camera.FeatureGroupRequest;
import cameraconfig.CameraDetails;
import selection.FeatureSelection;
import targets.ConfigurationException;

/** Checks that a camera supports a selection of features with the requested use cases. */
public final class FeatureSupportChecker {
    private FeatureSupportChecker() {
    }

    public static void check(CameraDetails camera, FeatureGroupRequest request, FeatureSelection selection) throws ConfigurationException {
        if (!camera.isFeatureGroupSupported(selection.features, request.useCases)) {
            throw new ConfigurationException("Feature group " + selection + " is not supported");
        }
    }
}
