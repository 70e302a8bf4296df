/*
 * Draws a fixed-height placeholder cell with a single rounded bar of 160 by 16 dp. The height is
 * passed in at construction and applied to the layout params in onInitialize. onInitialize also
 * adds the bar, applies constraints, paints colours through applyTheme, and installs a click
 * listener. getChildViewMap reports the bar together with the same radius used to draw it.
 */
package v5;

import android.content.Context;
import android.view.View;

import app.core.DensityUtils;
import app.core.ViewExtensionsKt;

import app.core2.ActionConfig;

import app.ui3.CellView;
import app.ui3.ChartOverlayView;
import app.ui3.ThemeAware;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import mask.ClickDispatcher;

import dialog.ConstraintSetApplier;

import theme.ColorResolver;
import theme.ColorRole;
import theme.ThemeColors;

public final class ListHeaderView extends CellView implements ThemeAware, ChildViewMapHolder {
    /**
     * One radius is shared by applyTheme and getChildViewMap, so the drawn outline and the
     * reported radius always agree.
     */
    public static final float BAR_RADIUS = DensityUtils.dpFloat(8.0f);
    public final ChartOverlayView bar;
    /**
     * Stored in pixels as given and written directly to the layout height, with no dp conversion.
     */
    public final int height;

    public ListHeaderView(Context context, int height) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.height = height;
        ChartOverlayView chartOverlayView = new ChartOverlayView(context);
        chartOverlayView.setLayoutParams(new ConstraintLayout.LayoutParams(DensityUtils.dpInt(160), DensityUtils.dpInt(16)));
        this.bar = chartOverlayView;
    }

    /**
     * Runs the empty lambda, so calling it has no visible effect.
     */
    public static void handleClick(View view) {
        setupViews$lambda$1(view);
    }

    private static final void setupViews$lambda$1(View view) {}

    @Override
    public final void onInitialize() {
        // Requires layout params to be attached already, or getLayoutParams() returns null here.
        getLayoutParams().height = this.height;
        addView(this.bar);
        ConstraintSetApplier constraintSetApplier = new ConstraintSetApplier(21, this);
        setConstraints(constraintSetApplier);
        applyTheme();
        setOnClickListener(new ClickDispatcher(8));
    }

    @Override
    public final void applyTheme() {
        List palette = ThemeColors.palette;
        ViewExtensionsKt.setRoundedBackground(this, ColorResolver.resolve(ColorRole.Background), DensityUtils.dpFloat(ActionConfig.CORNER_RADIUS), 0.0f);
        ViewExtensionsKt.setRoundedBackgroundWithOutline(this.bar, ColorResolver.resolve(ColorRole.SecondaryBackground), BAR_RADIUS, false);
    }

    @Override
    public HashMap<View, Float> getChildViewMap() {
        // Builds a new single-entry map on every call.
        return MapsKt.hashMapOf(new Pair[]{new Pair(this.bar, Float.valueOf(BAR_RADIUS))});
    }
}
