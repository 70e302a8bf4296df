package app.valtetec.ui;

import android.content.Context;

import app.wallet.ui2.FontWeight;

import app.core.DensityUtils;
import app.core.ViewExtensionsKt;

import app.core2.ActionConfig;

import swipe.FloatHolder;

import app.ui.wallet.ConfigLambda;

import app.ui3.BaseView;
import app.ui3.CellView;
import app.ui3.ThemeAware;

import app.accounts.AccountIds;

import app.animation.SpringEndAction;

import h1.e_2;

import m2.h;
import m2.i;

import app.localization.Strings;

import kotlin.jvm.internal.Intrinsics;

import app.theme.ColorResolver;
import app.theme.ColorRole;

public final class NoSubwalletsView extends CellView implements ThemeAware {
    public final BaseView label;

    public NoSubwalletsView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        BaseView baseView = new BaseView(context);
        baseView.setText(Strings.translate("$subwallets_none"));
        baseView.setTextAppearance(14.0f, FontWeight.Regular);
        this.label = baseView;
        // This matches the 16dp start height used by the animated path in onAttachedToWindow.
        getLayoutParams().height = DensityUtils.dp(16);
        addView(baseView, new e_2(-2, -2));
        setConstraints(new ConfigLambda(23, this));
        setClickable(false);
        setFocusable(false);
        applyTheme();
    }

    /**
     * Colors are resolved at call time, so this has to run again for a new theme to take effect.
     */
    @Override // app.ui3.ThemeAware
    public final void applyTheme() {
        ViewExtensionsKt.setRoundedBackground(this, ColorResolver.resolve(ColorRole.Background), 0.0f, DensityUtils.dimen(ActionConfig.cornerRadius));
        BaseView baseView = this.label;
        int resolve = ColorResolver.resolve(ColorRole.SecondaryText);
        baseView.setTextColor(resolve);
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The final height is also passed as range to SpringUpdater, so the label reaches full
        // alpha exactly at 50dp.
        float dp = DensityUtils.dp(50);
        // Without animation, the view jumps straight to the end state: 50dp tall with the label
        // fully visible.
        if (!AccountIds.shouldAnimate()) {
            getLayoutParams().height = (int) dp;
            this.label.setAlpha(1.0f);
            requestLayout();
            return;
        }
        // The start state is applied and laid out before the animation starts, so the first frame
        // is never at full height. This runs on every attach, so reattaching replays the animation
        // from 16dp.
        float dp2 = DensityUtils.dp(16);
        getLayoutParams().height = (int) dp2;
        this.label.setAlpha(0.0f);
        requestLayout();
        h attributeValue = new h(new FloatHolder());
        attributeValue.h(dp2);
        i springForce = new i(dp);
        springForce.b(500.0f);
        springForce.a(1.0f);
        attributeValue.l = springForce;
        // Kind 0 is what makes SpringUpdater cast the target to NoSubwalletsView.
        attributeValue.b(new SpringUpdater(this, dp, 0));
        attributeValue.a(new SpringEndAction(this, 1));
        attributeValue.j();
    }
}
