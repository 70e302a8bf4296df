package app.render.pipeline;

/**
 * Names the image pipeline in log output: Logger2 tags pipeline warnings with this class's simple
 * name.
 */
public final class PipelineStage {
    private PipelineStage() {
    }
}
