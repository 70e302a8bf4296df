package app.renderer;

/** Renders animation frames ahead of time; optional for the frame loader. */
public interface FrameRenderer {
}
