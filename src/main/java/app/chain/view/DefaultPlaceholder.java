/*
 * Marker shape that AvatarView.placeholderDrawable replaces with the view's default placeholder.
 */
package app.chain.view;

/**
 * Placeholder in the secondary background colour.
 */
public final class DefaultPlaceholder extends PopupShape {
    /**
     * A single instance, because AvatarView checks for it by identity.
     */
    public static final DefaultPlaceholder INSTANCE = new DefaultPlaceholder();

    private DefaultPlaceholder() {
    }

    @Override
    public final String toString() {
        return "Default";
    }
}
