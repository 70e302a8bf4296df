package prefs;

import account.AccountIds;
import app.core2.ActionConfig;
import app.core2.ViewConstants;

/**
 * The appearance values the screens lay themselves out with, in dp: the corner radius of bottom
 * sheets and of toolbars, and the side gutter. They start from the stored settings
 * ("settings.roundedToolbars", "settings.sideGutters") and the appearance screen changes them when
 * its toggles flip.
 */
public final class Settings {
    public static float bottomSheetCornerRadius = ActionConfig.cornerRadius;
    public static float toolbarCornerRadius = AccountIds.isActive() ? 24.0f : 0.0f;
    public static int sideGutters = AccountIds.isCompactMode() ? ViewConstants.horizontalGutter : 0;

    private Settings() {
    }
}
