package app.db;

/**
 * A result and how it was obtained; {@code kind} says which result this is. Kind 11 is an animation
 * frame lookup (FrameCache.getFrame): value is the caller's own bitmap reference, or null when no
 * frame was found, and type is the FetchResult.
 */
public final class TaggedResult {
    public final int kind;
    public final Object value;
    public final Object type;

    public TaggedResult(int kind, Object value, Object type) {
        this.kind = kind;
        this.value = value;
        this.type = type;
    }
}
