package cameraconfig;

/** The configuration of one use case. */
public interface UseCaseConfiguration {
    ConfigOption CAPTURE_TYPE = new ConfigOption("camerax.core.useCase.captureType");
}
