package animation;

/** Where a show/hide animation ended: TRUE shown, FALSE hidden. */
public enum AnimationState {
    FALSE,
    TRUE
}
