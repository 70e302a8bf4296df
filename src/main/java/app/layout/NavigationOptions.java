package app.layout;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.DensityUtils;
import app.enummap.ActivityRef;
import app.enummap.WindowRestartAction;
import app.nav.BaseScreenController;
import app.nav.DismissAnimation;
import app.nav.NavigationActivity;
import app.ui3.ConstraintAnchorTarget;
import app.wallet.ApiBridge;
import app.wallet.WalletOpened;
import localization.Strings;
import theme.ColorRole;
import theme.ThemeColors;

/**
 * The step after a wallet has been created or imported, when the wallet is not opened at once: it
 * says the wallet is ready, and its button opens it. Opening announces the wallet (WalletOpened)
 * and closes the navigation it was pushed in; in the window's root navigation (the first wallet,
 * with nothing to close) the tabs open instead.
 */
public final class NavigationOptions extends BaseScreenController {
    /** Where the account stands among the stored accounts. */
    public final int accountIndex;
    /** True for a wallet just created, false for an imported one. */
    public final boolean created;
    public final TextView titleView;
    public final ConstraintAnchorTarget openButton;

    public NavigationOptions(int accountIndex, Context context, boolean created) {
        super(context);
        this.accountIndex = accountIndex;
        this.created = created;
        this.titleView = new TextView(context);
        this.titleView.setGravity(Gravity.CENTER);
        this.titleView.setTextSize(22.0f);
        this.titleView.setText(Strings.get(created ? "Wallet Created" : "Wallet Imported"));
        this.openButton = new ConstraintAnchorTarget(context);
        this.openButton.setText(Strings.get("Open Wallet"));
        this.openButton.setOnClickListener(view -> openWallet());
    }

    @Override
    public String getScreenName() {
        return "WalletReady";
    }

    @Override
    public void setupViews() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dpToPx(32);
        content.setPadding(padding, padding, padding, padding);
        content.addView(titleView, new LinearLayout.LayoutParams(-1, -2));
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(-1, DensityUtils.dpToPx(50));
        buttonParams.topMargin = DensityUtils.dpToPx(32);
        content.addView(openButton, buttonParams);
        getContainer().addView(content, new ConstraintLayout.LayoutParams(-1, -1));
        onUpdate();
    }

    @Override
    public void onUpdate() {
        getContainer().setBackgroundColor(ThemeColors.get(ColorRole.Background));
        titleView.setTextColor(ThemeColors.get(ColorRole.PrimaryText));
    }

    /** Opens the wallet: see the class comment. */
    public final void openWallet() {
        ApiBridge.dispatch(WalletOpened.INSTANCE);
        NavigationActivity activity = getNavigationActivity();
        if (activity == null) {
            return;
        }
        if (activity.navStack.size() > 1) {
            activity.dismissTopNavigation(DismissAnimation.DEFAULT, true, null);
            return;
        }
        ActivityRef root = ActivityRef.current != null ? ActivityRef.current.get() : null;
        if (root != null) {
            new WindowRestartAction(root, 0).invoke();
        }
    }
}
