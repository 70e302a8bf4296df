package app.ui3;

/**
 * A view whose layout depends on its width. Registered with {@code new LayoutChangeHandler(7,
 * view)}, it is told each time a layout pass changes its width; changes of height or position
 * alone are not reported.
 */
public interface AdaptiveWidthLayout {
    void onWidthChanged();
}
