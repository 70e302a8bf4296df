/*
 * A cell that cannot be clicked or focused and shows one translated line about having no
 * subwallets, in secondary text on a themed rounded background. When attached, it either takes its
 * 50dp height at once or springs there from 16dp. During the spring, SpringUpdater kind 0 writes
 * each frame's height and fades the label in.
 */
package app.valtetec.ui;

import android.content.Context;

import app.wallet.ui2.FontWeight;

import app.core.DensityUtils;
import app.core.ViewExtensionsKt;

import app.core2.ActionConfig;

import androidx.dynamicanimation.animation.FloatValueHolder;

import app.ui.wallet.ConfigLambda;

import app.ui3.BaseView;
import app.ui3.CellView;
import app.ui3.ThemeAware;

import account.AccountIds;

import app.animation.SpringEndAction;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import localization.Strings;

import kotlin.jvm.internal.Intrinsics;

import theme.ColorResolver;
import theme.ColorRole;

public final class NoSubwalletsView extends CellView implements ThemeAware {
    public final BaseView label;

    public NoSubwalletsView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        BaseView baseView = new BaseView(context);
        baseView.setText(Strings.translate("$subwallets_none"));
        baseView.setFont(14.0f, FontWeight.Regular);
        this.label = baseView;
        getLayoutParams().height = DensityUtils.dp(16);
        addView(baseView, new ConstraintLayout.LayoutParams(-2, -2));
        setConstraints(new ConfigLambda(23, this));
        setClickable(false);
        setFocusable(false);
        applyTheme();
    }

    @Override // app.ui3.ThemeAware
    public final void applyTheme() {
        // Colors are resolved on each call, so calling this again picks up a changed theme.
        ViewExtensionsKt.setRoundedBackground(this, ColorResolver.resolve(ColorRole.Background), 0.0f, DensityUtils.dimen(ActionConfig.cornerRadius));
        BaseView baseView = this.label;
        int resolve = ColorResolver.resolve(ColorRole.SecondaryText);
        baseView.setTextColor(resolve);
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 50dp is both the spring's end value and SpringUpdater's range, so the label turns fully
        // opaque exactly at full height.
        float dp = DensityUtils.dp(50);
        if (!AccountIds.shouldAnimate()) {
            getLayoutParams().height = (int) dp;
            this.label.setAlpha(1.0f);
            requestLayout();
            return;
        }
        // Height resets to 16dp and the label is hidden on every attach, so each re-attach replays
        // the expansion from the same start value.
        float dp2 = DensityUtils.dp(16);
        getLayoutParams().height = (int) dp2;
        this.label.setAlpha(0.0f);
        requestLayout();
        SpringAnimation attributeValue = new SpringAnimation(new FloatValueHolder());
        attributeValue.setStartValue(dp2);
        SpringForce springForce = new SpringForce(dp);
        springForce.setStiffness(500.0f);
        // A damping ratio of 1 is critical damping, so the height reaches 50dp without overshoot.
        springForce.setDampingRatio(1.0f);
        attributeValue.setSpring(springForce);
        attributeValue.addUpdateListener(new SpringUpdater(this, dp, 0));
        attributeValue.addEndListener(new SpringEndAction(this, 1));
        attributeValue.start();
    }
}
