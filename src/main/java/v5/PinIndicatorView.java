/*
 * Draws a placeholder cell with three rounded blocks: a 44 dp square and two bars whose widths
 * vary with a level. It is drawn over a separator drawable background. setLevel picks the bar
 * widths from two five-entry tables and rounds the background's bottom corners when active.
 * applyTheme repaints the blocks only when dark mode has changed since its last run. onInitialize
 * fixes the height at 60 dp and attaches the children and background, but does not call applyTheme
 * itself.
 */
package v5;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.core.DensityUtils;
import app.core.ViewExtensionsKt;

import app.core2.ActionConfig;

import app.drawable.SeparatorDrawable;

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

public final class PinIndicatorView extends CellView implements ThemeAware, ChildViewMapHolder {
    /**
     * Widths in dp for the third block, indexed by level % 5.
     */
    public static final Integer[] EMPTY_WIDTHS;
    /**
     * Widths in dp for the second block, indexed by level % 5.
     */
    public static final Integer[] FILLED_WIDTHS;
    /**
     * Corner radii used for the three blocks. The same values are reported by getChildViewMap.
     */
    public static final float LARGE_DOT_SIZE;
    public static final float MEDIUM_DOT_SIZE;
    public static final float SMALL_DOT_SIZE;
    public boolean active;
    /**
     * Null until applyTheme first runs, so the first call always repaints.
     */
    public Boolean lastDarkMode;
    public final ChartOverlayView primaryDot;
    public final ChartOverlayView secondaryDot;
    public final ChartOverlayView tertiaryDot;
    public final SeparatorDrawable ringDrawable;
    /**
     * Starts at -1, so any first setLevel with a non-negative level passes the no-change check.
     */
    public int level;

    static {
        Integer[] objArr = new Integer[5];
        objArr[0] = 80;
        objArr[1] = 120;
        objArr[2] = 100;
        objArr[3] = 90;
        objArr[4] = 120;
        FILLED_WIDTHS = objArr;
        Integer[] objArr2 = new Integer[5];
        objArr2[0] = 38;
        objArr2[1] = 48;
        objArr2[2] = 40;
        objArr2[3] = 42;
        objArr2[4] = 38;
        EMPTY_WIDTHS = objArr2;
        LARGE_DOT_SIZE = DensityUtils.dpFloat(24.0f);
        MEDIUM_DOT_SIZE = DensityUtils.dpFloat(8.0f);
        SMALL_DOT_SIZE = DensityUtils.dpFloat(7.0f);
    }

    public PinIndicatorView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        ChartOverlayView chartOverlayView = new ChartOverlayView(context);
        chartOverlayView.setLayoutParams(new ConstraintLayout.LayoutParams(DensityUtils.dpInt(44), DensityUtils.dpInt(44)));
        this.primaryDot = chartOverlayView;
        ChartOverlayView chartOverlayView2 = new ChartOverlayView(context);
        chartOverlayView2.setLayoutParams(new ConstraintLayout.LayoutParams(DensityUtils.dpInt(80), DensityUtils.dpInt(16)));
        this.secondaryDot = chartOverlayView2;
        ChartOverlayView chartOverlayView3 = new ChartOverlayView(context);
        chartOverlayView3.setLayoutParams(new ConstraintLayout.LayoutParams(DensityUtils.dpInt(38), DensityUtils.dpInt(14)));
        this.tertiaryDot = chartOverlayView3;
        SeparatorDrawable separatorDrawable = new SeparatorDrawable();
        separatorDrawable.fillToken = ColorRole.Background;
        this.ringDrawable = separatorDrawable;
        this.level = -1;
    }

    public static void handleClick(View view) {
        setupViews$lambda$1(view);
    }

    private static final void setupViews$lambda$1(View view) {}

    @Override
    public final void onInitialize() {
        getLayoutParams().height = DensityUtils.dpInt(60);
        addView(this.primaryDot);
        addView(this.secondaryDot);
        addView(this.tertiaryDot);
        ConstraintSetApplier constraintSetApplier = new ConstraintSetApplier(20, this);
        setConstraints(constraintSetApplier);
        setBackground(this.ringDrawable);
        setOnClickListener(new ClickDispatcher(7));
    }

    public final void setLevel(int level, boolean active) {
        // Skips all work when neither level nor active changed, which avoids redundant relayouts.
        if (this.level == level && this.active == active) {
            return;
        }
        this.level = level;
        this.active = active;
        SeparatorDrawable separatorDrawable = this.ringDrawable;
        separatorDrawable.topRadius = DensityUtils.dpFloat(0.0f);
        // Only the bottom corners are rounded, and only while active. The top radius stays zero
        // either way.
        separatorDrawable.bottomRadius = active ? DensityUtils.dpFloat(ActionConfig.CORNER_RADIUS) : DensityUtils.dpFloat(0.0f);
        separatorDrawable.invalidateSelf();
        View view = this.secondaryDot;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // level must be non-negative: Java's % keeps the sign, so -1 % 5 is -1 and the index
        // throws. For example, level 7 gives index 2, which is 100 dp here and 40 dp below.
        layoutParams.width = DensityUtils.dpInt(FILLED_WIDTHS[level % 5]);
        view.setLayoutParams(layoutParams);
        View view2 = this.tertiaryDot;
        ViewGroup.LayoutParams layoutParams2 = view2.getLayoutParams();
        layoutParams2.width = DensityUtils.dpInt(EMPTY_WIDTHS[level % 5]);
        view2.setLayoutParams(layoutParams2);
    }

    @Override
    public final void applyTheme() {
        Boolean bool = this.lastDarkMode;
        boolean isDarkMode = ColorResolver.isDarkMode();
        // Boolean.equals(null) is false, so a null cache never matches and the first call
        // proceeds.
        if (Boolean.valueOf(isDarkMode).equals(bool)) {
            return;
        }
        this.lastDarkMode = Boolean.valueOf(ColorResolver.isDarkMode());
        List palette = ThemeColors.palette;
        ViewExtensionsKt.setRoundedBackgroundWithOutline(this.primaryDot, ColorResolver.resolve(ColorRole.SecondaryBackground), LARGE_DOT_SIZE, false);
        ViewExtensionsKt.setRoundedBackgroundWithOutline(this.secondaryDot, ColorResolver.resolve(ColorRole.SecondaryBackground), MEDIUM_DOT_SIZE, false);
        ViewExtensionsKt.setRoundedBackgroundWithOutline(this.tertiaryDot, ColorResolver.resolve(ColorRole.SecondaryBackground), SMALL_DOT_SIZE, false);
        SeparatorDrawable separatorDrawable = this.ringDrawable;
        separatorDrawable.topRadius = DensityUtils.dpFloat(0.0f);
        // Repeats setLevel's corner rule so a theme change keeps the active rounding.
        separatorDrawable.bottomRadius = DensityUtils.dpFloat(this.active ? ActionConfig.CORNER_RADIUS : 0.0f);
        separatorDrawable.invalidateSelf();
    }

    @Override
    public HashMap<View, Float> getChildViewMap() {
        // Builds a new three-entry map per call, pairing each block with the radius applyTheme
        // draws it with.
        return MapsKt.hashMapOf(new Pair[]{new Pair(this.primaryDot, Float.valueOf(LARGE_DOT_SIZE)), new Pair(this.secondaryDot, Float.valueOf(MEDIUM_DOT_SIZE)), new Pair(this.tertiaryDot, Float.valueOf(SMALL_DOT_SIZE))});
    }
}
