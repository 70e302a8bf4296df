package cameraconfig;

import android.util.Size;

/** A builder of a use case configuration; setters return the builder. */
public interface UseCaseConfigBuilder {
    Object setTargetResolution(Size size);

    Object setTargetRotation(int rotation);

    UseCaseConfiguration getUseCaseConfig();
}
