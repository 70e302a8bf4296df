package v5;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.DensityUtils;
import app.ui3.BaseView;
import app.ui3.CellView;
import app.ui3.ConstraintAligner;
import app.ui3.ThemeAware;
import app.wallet.ui2.FontWeight;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import theme.ColorRole;
import theme.ThemeColors;

/**
 * Full-width section header: one title label, titleInset dp from both sides and 16dp from the
 * top, on the background colour with its top corners rounded as the Size2 says.
 */
public class HeaderCell extends CellView implements ThemeAware {
    public final float titleInset;
    public final BaseView titleLabel;
    public ColorRole titleColor = ColorRole.Tint;
    public Size2 topRounding = Size2.ZERO;

    public HeaderCell(Context context) {
        this(context, 20.0f);
    }

    public HeaderCell(Context context, float titleInset) {
        super(context, new ViewGroup.LayoutParams(-1, -2));
        Intrinsics.checkNotNullParameter(context, "context");
        this.titleInset = titleInset;
        this.titleLabel = new BaseView(context);
        this.titleLabel.setTextStyle(16.0f, FontWeight.Medium);
        this.titleLabel.setSingleLine(true);
        this.titleLabel.setPadding(0, 0, 0, DensityUtils.dp(8));
        addView(this.titleLabel, new ConstraintLayout.LayoutParams(-2, -2));
        setConstraints(aligner -> {
            applyConstraints(this, aligner);
            return Unit.INSTANCE;
        });
    }

    /** The title: titleInset from both sides (pulled to the start) and 16dp from the top. */
    public static void applyConstraints(HeaderCell cell, ConstraintAligner aligner) {
        aligner.setHorizontalBias(cell.getTitleLabel().getId(), 0.0f);
        aligner.centerHorizontally(cell.getTitleLabel(), cell.titleInset);
        aligner.toTop(cell.getTitleLabel(), 16.0f);
    }

    public final BaseView getTitleLabel() {
        return this.titleLabel;
    }

    /** Sets the title, its colour role and the top rounding, and repaints. */
    public final void configure(String title, ColorRole color, Size2 rounding) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.titleLabel.setText(title);
        this.titleColor = color;
        this.topRounding = rounding;
        applyTheme();
    }

    public final void bind(String title, ColorRole color, Size2 rounding) {
        configure(title, color, rounding);
    }

    public final void setTitle(String title, ColorRole color, Size2 rounding) {
        configure(title, color, rounding);
    }

    public final void setup(String title, ColorRole color, Size2 rounding) {
        configure(title, color, rounding);
    }

    @Override
    public void applyTheme() {
        float radius = DensityUtils.dp(this.topRounding.radius);
        GradientDrawable background = new GradientDrawable();
        background.setColor(ThemeColors.get(ColorRole.Background));
        background.setCornerRadii(new float[]{radius, radius, radius, radius, 0.0f, 0.0f, 0.0f, 0.0f});
        setBackground(background);
        this.titleLabel.setTextColor(ThemeColors.get(this.titleColor));
    }

    /** Paints the title in a fixed colour; the next applyTheme paints it in its role again. */
    public final void setTitleColor(int color) {
        this.titleLabel.setTextColor(color);
    }

    public final void updateTheme() {
        applyTheme();
    }

    public final void refresh() {
        applyTheme();
    }
}
