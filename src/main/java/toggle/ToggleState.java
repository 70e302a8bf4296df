package toggle;

/**
 * Phase of a two-state animation (see app.animation.TextAnimator): resting at false or true, or
 * animating between them.
 */
public enum ToggleState {
    FALSE,
    TRUE,
    ANIMATING;

    public static ToggleState of(boolean value, boolean running) {
        if (running) {
            return ANIMATING;
        }
        return value ? TRUE : FALSE;
    }
}
