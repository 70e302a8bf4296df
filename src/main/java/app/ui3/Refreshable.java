package app.ui3;

/**
 * A ThemeAware view that repaints itself in refresh; the theme walk reaches refresh through
 * applyTheme.
 */
public interface Refreshable extends ThemeAware {
    void refresh();

    @Override
    default void applyTheme() {
        refresh();
    }
}
