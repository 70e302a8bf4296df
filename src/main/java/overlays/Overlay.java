package overlays;

import android.content.Context;
import android.view.View;

import app.ui3.ThemeAware;

/**
 * A view laid over a screen's content (a dimming, a blur, a hint). refresh brings it in line with
 * the theme and redraws it, e.g. after the theme or what lies under it changed.
 */
public abstract class Overlay extends View implements ThemeAware {
    public Overlay(Context context) {
        super(context);
    }

    public static void refresh(Overlay overlay) {
        overlay.applyTheme();
        overlay.invalidate();
    }
}
