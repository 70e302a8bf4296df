/*
 * Lays out one subwallet row in a constraint layout. The constructor builds and adds four labels,
 * then installs the constraints and colours, and bind fills the labels from one ValtetecRowData
 * and keeps it in data. applyConstraints ties everything to the title: the badge follows it on the
 * same line, the amount sits under it, and the balance is centred at the end. The two 10 dp
 * margins set the row's height.
 */
package app.valtetec.ui;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.DensityUtils;
import app.ui.wallet.ConfigLambda;
import app.ui3.BaseView;
import app.ui3.CellView;
import app.ui3.ConstraintAligner;
import app.ui3.ThemeAware;
import app.wallet.ui2.FontWeight;

import kotlin.jvm.internal.Intrinsics;

import theme.ColorRole;

/**
 * One subwallet row: the title with its badge on the first line, the native amount below it and
 * the total balance at the end. Its layout is set by ConfigLambda kind 24 (applyConstraints).
 */
public final class ValtetecItemView extends CellView implements ThemeAware {
    public final BaseView titleView;
    public final BaseView badgeView;
    public final BaseView amountView;
    public final BaseView balanceView;
    /**
     * The last row passed to bind; null until the first bind.
     */
    public ValtetecRowData data;

    public ValtetecItemView(Context context) {
        super(context, new ConstraintLayout.LayoutParams(-1, -2), 0);
        Intrinsics.checkNotNullParameter(context, "context");
        this.titleView = newLabel(context, 16.0f, FontWeight.Medium);
        this.badgeView = newLabel(context, 12.0f, FontWeight.Medium);
        this.amountView = newLabel(context, 13.0f, FontWeight.Regular);
        this.balanceView = newLabel(context, 16.0f, FontWeight.Regular);
        addView(titleView, new ConstraintLayout.LayoutParams(-2, -2));
        addView(badgeView, new ConstraintLayout.LayoutParams(-2, -2));
        addView(amountView, new ConstraintLayout.LayoutParams(-2, -2));
        addView(balanceView, new ConstraintLayout.LayoutParams(-2, -2));
        // Comes after the addView calls, since the constraints refer to the labels by the ids
        // newLabel gave them.
        setConstraints(new ConfigLambda(24, this));
        applyTheme();
    }

    private static BaseView newLabel(Context context, float size, FontWeight weight) {
        BaseView view = new BaseView(context);
        view.setId(View.generateViewId());
        view.setFont(size, weight);
        return view;
    }

    /** Shows a row; a row without a badge hides the badge. */
    public final void bind(ValtetecRowData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
        titleView.setText(data.title);
        badgeView.setText(data.badge);
        // A gone badge moves nothing else, because no other label is constrained to it.
        badgeView.setVisibility(data.badge != null ? View.VISIBLE : View.GONE);
        amountView.setText(data.nativeAmount);
        balanceView.setText(data.totalBalance);
    }

    @Override
    public final void applyTheme() {
        titleView.setTextColor(ColorRole.PrimaryText);
        badgeView.setTextColor(ColorRole.SecondaryText);
        amountView.setTextColor(ColorRole.SecondaryText);
        balanceView.setTextColor(ColorRole.PrimaryText);
    }

    public static void applyConstraints(ValtetecItemView view, ConstraintAligner aligner) {
        Intrinsics.checkNotNullParameter(aligner, "$this$setConstraints");
        int padding = DensityUtils.dp(16);
        aligner.alignStartWithMargin(view.titleView, padding);
        aligner.alignTopWithMargin(view.titleView, DensityUtils.dp(10));
        // Tying the badge's top and bottom to the title's centres the smaller badge on the title
        // line, 6 dp after the title's end.
        aligner.connectStartToEnd(view.badgeView, view.titleView, 6.0f);
        aligner.connectTopToTop(view.badgeView, view.titleView, 0.0f);
        aligner.connectBottomToBottom(view.badgeView, view.titleView, 0.0f);
        aligner.alignStartWithMargin(view.amountView, padding);
        aligner.connectTopToBottom(view.amountView, view.titleView, 2.0f);
        // With a wrap-content row height, 10 dp + title + 2 dp + amount + 10 dp gives the row's
        // height.
        aligner.alignBottomWithMargin(view.amountView, DensityUtils.dp(10));
        aligner.alignEndWithMargin(view.balanceView, padding);
        // Tying both the top and the bottom to the parent centres the balance vertically in the
        // row.
        aligner.alignTopAndBottom(view.balanceView, 0.0f);
    }
}
