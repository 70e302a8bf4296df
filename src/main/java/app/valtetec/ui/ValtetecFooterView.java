/*
 * A cell that fills the parent's width and wraps its height, holding one size-13 regular label in
 * the secondary text color that starts with no text.
 */
package app.valtetec.ui;

import android.content.Context;

import app.wallet.ui2.FontWeight;

import app.ui3.BaseView;
import app.ui3.CellView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.wallet.ConfigLambda;

import kotlin.jvm.internal.Intrinsics;

import theme.ColorRole;

public final class ValtetecFooterView extends CellView {
    public final BaseView label;

    public ValtetecFooterView(Context context) {
        super(context, new ConstraintLayout.LayoutParams(-1, -2), 0);
        Intrinsics.checkNotNullParameter(context, "context");
        BaseView baseView = new BaseView(context);
        baseView.setFont(13.0f, FontWeight.Regular);
        baseView.setTextColor(ColorRole.SecondaryText);
        this.label = baseView;
        // A width of 0 is ConstraintLayout's match-constraints, so the label's width comes from
        // the constraints set on the next line.
        addView(baseView, new ConstraintLayout.LayoutParams(0, -2));
        setConstraints(new ConfigLambda(25, this));
    }
}
