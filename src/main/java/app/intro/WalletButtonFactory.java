/*
 * Builds one of three intro-screen views, chosen by kind, as a Function0 that creates a new view
 * on every invoke. Kind 0 returns a primary "Create New Wallet" button whose click goes to
 * ToggleClickListener kind 0. Kind 1 returns an "Import Existing Wallet" button routed to
 * WalletClickListener kind 1. Any other kind returns a rounded, padded BaseView whose click goes
 * through WalletClickListener kind 0 and pushes a ScreenController.
 */
package app.intro;

import android.content.Context;

import app.core.ViewUtils;
import app.wallet.ui2.FontLoader;
import localization.Strings;
import app.ui3.BackgroundColor;
import app.ui3.BaseView;
import app.ui3.ButtonVariant;
import app.ui3.ConstraintAnchorTarget;

import kotlin.jvm.functions.Function0;

public final class WalletButtonFactory implements Function0 {
    public final int kind;
    public final Context context;
    public final IntroScreen fragment;

    public WalletButtonFactory(int kind, Context context, IntroScreen fragment) {
        this.kind = kind;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        IntroScreen fragment = this.fragment;
        Context context = this.context;
        switch (kind) {
            case 0:
                ConstraintAnchorTarget constraintAchorTarget = new ConstraintAnchorTarget(context, ButtonVariant.PRIMARY);
                Object str = Strings.INSTANCE;
                constraintAchorTarget.setText(Strings.localize("Create New Wallet"));
                constraintAchorTarget.setOnClickListener(new ToggleClickListener(fragment, 0));
                // Enabled state is read from initialized only when the button is built, so it
                // reflects the flag at that moment.
                constraintAchorTarget.setEnabled(fragment.initialized);
                return constraintAchorTarget;
            case 1:
                ConstraintAnchorTarget constraintAches = new ConstraintAnchorTarget(context, BackgroundColor.DEFAULT);
                Object str2 = Strings.INSTANCE;
                constraintAches.setText(Strings.localize("Import Existing Wallet"));
                // The import button is always enabled; when the screen is not initialized, the
                // listener itself refuses the action by shaking the link view.
                constraintAches.setOnClickListener(new WalletClickListener(1, context, fragment));
                return constraintAches;
            default:
                BaseView baseView = new BaseView(context);
                // 4 is View.TEXT_ALIGNMENT_CENTER, so the text is centred inside the view.
                baseView.setTextAlignment(4);
                // The corner radius is converted through FontLoader.dp, and the second argument is
                // passed as null.
                baseView.setCornerRadius(FontLoader.dp(16.0f), null);
                ViewUtils.setPadding(baseView, 16, 8, 16, 8);
                baseView.setOnClickListener(new WalletClickListener(0, context, fragment));
                return baseView;
        }
    }
}
