package app.layout;

import android.content.Context;
import android.view.View;

import app.nav.BaseScreenController;
import app.ui3.ConstraintAnchorTarget;

/**
 * A screen that SystemBarsConstraints lays out: its top bar sits below the status bar, its header
 * button (headerTarget) above the navigation bar, and in the wide layout its content holder fills
 * the screen behind them.
 */
public abstract class LayoutOwner extends BaseScreenController {
    public final View contentHolder;
    public final ConstraintAnchorTarget headerTarget;

    protected LayoutOwner(Context context, View contentHolder, ConstraintAnchorTarget headerTarget) {
        super(context);
        this.contentHolder = contentHolder;
        this.headerTarget = headerTarget;
    }

    /** The bar at the top of the screen. */
    public abstract View getTopBar();
}
