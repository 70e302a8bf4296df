/*
 * A full-width, wrap-height header row that shows a lazily built title label between two short
 * horizontal lines. The constructor adds both lines and the title, which forces the lazy label to
 * be created, and then hands the layout to setConstraints. applyConstraints chains topLine, title
 * and bottomLine from left to right. The lines' color follows lineColor. Both setLineColor and
 * setTitle end in applyTheme, which recolors the lines but leaves the title's own style, set by
 * styleTitle, untouched.
 */
package app.ui4;

import android.content.Context;
import android.view.ViewGroup;

import app.core.ColorUtils;
import app.core.DensityUtils;
import app.core.ViewExtensionsKt;
import app.ui3.BaseView;
import app.ui3.CellView;
import app.ui3.ChartOverlayView;
import app.ui3.ConstraintAligner;
import app.ui3.ThemeAware;
import app.wallet.ui2.FontWeight;
import app.wallet.ui4.WidgetFactory;
import kotlin.jvm.internal.Intrinsics;
import dialog.ConstraintSetApplier;
import theme.ColorResolver;
import theme.ColorRole;
import theme.ThemeColors;

import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SectionHeaderView extends CellView implements ThemeAware {
    /**
     * Null until setLineColor is called. While it is null, applyTheme falls back to a theme role
     * instead of a translucent tint.
     */
    public ColorRole lineColor;
    public final Lazy titleLabelLazy;
    public final ChartOverlayView topLine;
    public final ChartOverlayView bottomLine;

    public SectionHeaderView(Context context) {
        super(context, new ConstraintLayout.LayoutParams(-1, -2), 0);
        this.titleLabelLazy = LazyKt.lazy(new WidgetFactory(context, 18));
        this.topLine = new ChartOverlayView(context);
        this.bottomLine = new ChartOverlayView(context);
        // Each line is 60dp by 1dp. topLine gets a 12dp right margin and bottomLine a 12dp left
        // margin, which gives the gap on each side of the title.
        ViewGroup.MarginLayoutParams constraintParams = new ConstraintLayout.LayoutParams(DensityUtils.dp(60), DensityUtils.dp(1));
        constraintParams.rightMargin = DensityUtils.dp(12);
        addView(topLine, constraintParams);
        ViewGroup.MarginLayoutParams constraintParams2 = new ConstraintLayout.LayoutParams(DensityUtils.dp(60), DensityUtils.dp(1));
        constraintParams2.leftMargin = DensityUtils.dp(12);
        addView(bottomLine, constraintParams2);
        // This getTitleLabel call is the first read of the lazy value, so WidgetFactory builds the
        // label during construction.
        addView(getTitleLabel(), new ConstraintLayout.LayoutParams(-2, -2));
        setConstraints(new ConstraintSetApplier(8, this));
    }

    // Places the title between the two lines and chains all three horizontally.
    public static void applyConstraints(SectionHeaderView sectionHeaderView, ConstraintAligner constraintAligner) {
        Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
        ConstraintAligner.alignLeft(constraintAligner, sectionHeaderView.topLine);
        constraintAligner.alignTopAndBottom(sectionHeaderView.topLine, 0.0f);
        constraintAligner.connectLeftToRight(sectionHeaderView.getTitleLabel(), sectionHeaderView.topLine, 0.0f);
        constraintAligner.alignTopAndBottom(sectionHeaderView.getTitleLabel(), 0.0f);
        // Each view's left edge is tied to the right edge of the one before it, so the title's
        // position depends on topLine's width plus its 12dp margin.
        constraintAligner.connectLeftToRight(sectionHeaderView.bottomLine, sectionHeaderView.getTitleLabel(), 0.0f);
        ConstraintAligner.alignRight(constraintAligner, sectionHeaderView.bottomLine);
        constraintAligner.alignTopAndBottom(sectionHeaderView.bottomLine, 0.0f);
        constraintAligner.createChain(new int[]{sectionHeaderView.topLine.getId(), sectionHeaderView.getTitleLabel().getId(), sectionHeaderView.bottomLine.getId()}, 2);
    }

    private final BaseView getTitleLabel() {
        return (BaseView) this.titleLabelLazy.getValue();
    }

    public final void setTitle(int i10, String str, int i11) {
        // i10 becomes the top padding and i11 the bottom padding, while left and right stay 0.
        setPadding(0, i10, 0, i11);
        getTitleLabel().setText(str);
        applyTheme();
    }

    public final void styleTitle() {
        getTitleLabel().setFont(17.0f, FontWeight.Regular);
        getTitleLabel().setTextColor(ColorRole.SecondaryText);
    }

    @Override
    public final void applyTheme() {
        ColorRole colorRole = this.lineColor;
        int color;
        if (colorRole != null) {
            List colors = ThemeColors.colors;
            // 51 of 255 is about 20% opacity
            color = ColorUtils.withAlpha(ColorResolver.resolve(colorRole), 51);
        } else {
            // With no role chosen, dark mode uses the separator color and light mode the grouped
            // background, both at full opacity.
            ColorRole fallbackRole = ColorResolver.isDarkMode() ? ColorRole.Separator : ColorRole.GroupedBackground;
            List colors = ThemeColors.colors;
            color = ColorResolver.resolve(fallbackRole);
        }
        ViewExtensionsKt.setRoundedBackgroundWithOutline(this.topLine, color, 1.0f, false);
        ViewExtensionsKt.setRoundedBackgroundWithOutline(this.bottomLine, color, 1.0f, false);
    }

    public final ColorRole getLineColor() {
        return this.lineColor;
    }

    public final void setLineColor(ColorRole colorRole) {
        // Passing null here returns the lines to the fallback colors.
        this.lineColor = colorRole;
        applyTheme();
    }
}
