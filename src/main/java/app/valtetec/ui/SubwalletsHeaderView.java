/*
 * A 40dp header cell with a tinted "Subwallets" title and a hidden "Scanning..." label that
 * carries a spinner drawable to its left. applyTheme resolves all colors and the rounded
 * background each time it runs. isScanning only decides the background's second radius argument,
 * so a change to it takes effect only on a later applyTheme call.
 */
package app.valtetec.ui;

import android.content.Context;

import app.wallet.ui2.FontWeight;

import app.core.DensityUtils;
import app.core.ViewExtensionsKt;

import app.core2.ActionConfig;

import app.drawable.SpinnerDrawable;

import app.ui.wallet.ConfigLambda;

import app.ui3.BaseView;
import app.ui3.CellView;
import app.ui3.ThemeAware;

import androidx.constraintlayout.widget.ConstraintLayout;

import localization.Strings;

import kotlin.jvm.internal.Intrinsics;

import theme.ColorResolver;
import theme.ColorRole;

public final class SubwalletsHeaderView extends CellView implements ThemeAware {
    public boolean isScanning;
    public final BaseView scanningLabel;
    public final BaseView titleLabel;
    public final SpinnerDrawable spinner;

    public SubwalletsHeaderView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        BaseView baseView = new BaseView(context);
        baseView.setText(Strings.translate("Subwallets"));
        baseView.setFont(14.0f, FontWeight.Medium);
        this.titleLabel = baseView;
        SpinnerDrawable spinnerDrawable = new SpinnerDrawable(11.5f, 1.0f);
        int dp = DensityUtils.dp(2);
        int minimumWidth = spinnerDrawable.getMinimumWidth();
        // Compound drawables draw with their preset bounds, so bounds are set here: shifted 2dp
        // right, with the spinner's own minimum width and height.
        spinnerDrawable.setBounds(dp, 0, DensityUtils.dp(2) + minimumWidth, spinnerDrawable.getMinimumHeight());
        this.spinner = spinnerDrawable;
        BaseView baseView2 = new BaseView(context);
        baseView2.setText(Strings.translate("Scanning..."));
        baseView2.setFont(14.0f, FontWeight.Regular);
        baseView2.setCompoundDrawables(spinnerDrawable, null, null, null);
        baseView2.setCompoundDrawablePadding(DensityUtils.dp(8));
        // 8 is View.GONE, so the scanning label is hidden and takes no layout space until it is
        // made visible.
        baseView2.setVisibility(8);
        this.scanningLabel = baseView2;
        getLayoutParams().height = DensityUtils.dp(40);
        addView(baseView, new ConstraintLayout.LayoutParams(-2, -2));
        addView(baseView2, new ConstraintLayout.LayoutParams(-2, -2));
        setConstraints(new ConfigLambda(26, this));
        applyTheme();
    }

    @Override // app.ui3.ThemeAware
    public final void applyTheme() {
        float dimen;
        // While scanning, the second radius equals the first, the configured corner radius;
        // otherwise it is 0.
        if (this.isScanning) {
            dimen = DensityUtils.dimen(ActionConfig.cornerRadius);
        } else {
            dimen = 0.0f;
        }
        ViewExtensionsKt.setRoundedBackground(this, ColorResolver.resolve(ColorRole.Background), DensityUtils.dimen(ActionConfig.cornerRadius), dimen);
        BaseView baseView = this.titleLabel;
        int resolve = ColorResolver.resolve(ColorRole.Tint);
        baseView.setTextColor(resolve);
        baseView.setTinted(true);
        BaseView baseView2 = this.scanningLabel;
        int resolve2 = ColorResolver.resolve(ColorRole.SecondaryText);
        baseView2.setTextColor(resolve2);
        // The spinner uses the same secondary text color as its label.
        this.spinner.setColor(ColorResolver.resolve(ColorRole.SecondaryText));
    }
}
