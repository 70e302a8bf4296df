package app.core;

/**
 * One state of a collapsible header's layout, given as the values the header applies to its
 * image, title and subtitle (see animation2.HeaderView#applyTransition). Subclasses compute them
 * from how far the header is between two layouts.
 */
public abstract class HeaderTransition {
    public abstract int getStartImageSize();

    public abstract int getEndImageSize();

    public abstract float getTranslationX();

    public abstract float getTranslationY();

    public abstract float getScale();

    public abstract float getCornerRadius();

    public abstract float getTitleTranslationX();

    public abstract float getTitleTranslationY();

    public abstract float getTitleScale();

    public abstract float getSubtitleTranslationX();

    public abstract float getSubtitleTranslationY();

    public abstract float getSubtitleScale();

    /** Runs before the values are first applied. */
    public abstract void onStart();

    /** Runs once the header has reached this state. */
    public abstract void onEnd();
}
