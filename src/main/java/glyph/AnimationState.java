package glyph;

/**
 * Progress of the engine's current change: offset runs from 0 to 1, and is 1 at rest.
 */
public final class AnimationState {
    public float offset = 1.0f;
}
