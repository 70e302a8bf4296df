/*
 * Builds a swap-route layout: a horizontal row of hops, a 17sp medium title and a footer supplied
 * by the caller. All three are added in that order to a constraint layout whose placement comes
 * from ConstraintSetApplier kind 1.
 */
package dex;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui3.BaseView;
import app.ui3.ConstraintAnchorTarget;
import app.ui3.ThemedConstraintLayout;
import app.wallet.ui2.FontWeight;

import dialog.ConstraintSetApplier;

/**
 * A swap route through a DEX: the row of hops (routeContainer) on top, a title under it and a
 * footer under the title, all centred.
 */
public final class DexRouteView extends ThemedConstraintLayout {
    public final LinearLayout routeContainer;
    public final BaseView titleView;
    public final ConstraintAnchorTarget footerView;

    public DexRouteView(Context context, ConstraintAnchorTarget footerView) {
        // Full width, with the height wrapping the content (-1, -2).
        super(context, new ViewGroup.LayoutParams(-1, -2));
        this.routeContainer = new LinearLayout(context);
        // A generated id lets the constraint set refer to the row.
        this.routeContainer.setId(generateViewId());
        this.routeContainer.setOrientation(LinearLayout.HORIZONTAL);
        this.titleView = new BaseView(context);
        this.titleView.setTextStyle(17.0f, FontWeight.Medium);
        this.footerView = footerView;
        addView(this.routeContainer, new ConstraintLayout.LayoutParams(-2, -2));
        addView(this.titleView, new ConstraintLayout.LayoutParams(-2, -2));
        // Width 0 makes the footer match its constraints, so it spans what the constraint set
        // gives it, while the row and the title wrap their content.
        addView(this.footerView, new ConstraintLayout.LayoutParams(0, -2));
        setConstraints(new ConstraintSetApplier(1, this));
    }
}
