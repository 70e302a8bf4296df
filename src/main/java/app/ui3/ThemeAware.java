package app.ui3;

/**
 * A view (or screen) that repaints its colours from the current theme. The theme walk calls
 * applyTheme on every ThemeAware child; with onlyChanged set, only the ones that report
 * isThemeChanged are repainted.
 */
public interface ThemeAware {
    void applyTheme();

    default boolean isThemeChanged() {
        return false;
    }
}
