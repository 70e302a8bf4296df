package payment;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import app.chain.view.AvatarView;
import app.nav.BaseScreenController;
import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.torrerel.air.walletcore.moshi.WcPayPaymentOption;
import app.torrerel.air.walletcore.moshi.api.ApiUpdate;
import app.ui3.BaseView;
import app.ui3.ThemedConstraintLayout;
import app.wallet.ui2.FontWeight;
import layout.ConstraintParams;
import theme.ColorRole;
import widget.IconView;

/**
 * The WalletConnect Pay sheet where the user picks how to pay: the account selector (icon, badge
 * and chevron; a tap opens the account popup) over the payment options, one row each. Picking an
 * option submits it (PayOptionAction kind 1) and closes the sheet. While busy, only the panel
 * reacts.
 */
public class PaymentPopup extends BaseScreenController {

    public ApiUpdate.ApiUpdateWalletConnectPayOptionSelection selection;
    public boolean submitting;
    public boolean busy;

    /** The account's circle, tinted on theme changes by the selector row. */
    public final GradientDrawable icon;
    public final AvatarView accountIcon;
    public final IconDrawableView badge;
    public final IconView chevron;
    public final ThemedConstraintLayout contentView;
    public final ThemedConstraintLayout panelLayout;
    public final LinearLayout optionsList;
    /** The account selector row, under which the account popup opens. */
    public final View anchorView;

    public PaymentPopup(Context context, ApiUpdate.ApiUpdateWalletConnectPayOptionSelection selection) {
        super(context);
        this.selection = selection;
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        this.icon = circle;
        this.accountIcon = new AvatarView(context);
        this.badge = new IconDrawableView(context, this);
        this.chevron = new IconView(context);
        ExpandableRowView accountSelector = new ExpandableRowView(context, this);
        accountSelector.setId(View.generateViewId());
        this.anchorView = accountSelector;
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        this.optionsList = list;
        ThemedConstraintLayout panel = new ThemedConstraintLayout(context);
        panel.setId(View.generateViewId());
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(accountSelector);
        column.addView(list);
        panel.addView(column, new ConstraintParams(-1, -2));
        this.panelLayout = panel;
        ThemedConstraintLayout content = new ThemedConstraintLayout(context);
        content.addView(panel, new ConstraintParams(-1, -2));
        content.setConstraints(new PayOptionAction(this, 0));
        this.contentView = content;
        showOptions();
    }

    @Override
    public String getScreenName() {
        return "WalletConnectPay";
    }

    /** The sheet's panel, which stays usable while the sheet is busy. */
    public final ThemedConstraintLayout getPanel() {
        return this.contentView;
    }

    public final NavigationActivity getActivity() {
        NavigationController window = getWindow();
        return window != null ? window.getActivity() : null;
    }

    /** While busy (an account switch in flight) the options do not take taps. */
    public final void setBusy(boolean busy) {
        this.busy = busy;
        this.optionsList.setAlpha(busy ? 0.5f : 1.0f);
        for (int i = 0; i < this.optionsList.getChildCount(); i++) {
            this.optionsList.getChildAt(i).setEnabled(!busy);
        }
    }

    /** Shows a new selection (for example after the account changed). */
    public final void update(ApiUpdate.ApiUpdateWalletConnectPayOptionSelection selection) {
        this.selection = selection;
        setBusy(false);
        showOptions();
    }

    private void showOptions() {
        this.optionsList.removeAllViews();
        ApiUpdate.ApiUpdateWalletConnectPayOptionSelection current = this.selection;
        if (current == null) {
            return;
        }
        List<WcPayPaymentOption> options = current.options;
        final PayOptionAction submit = new PayOptionAction(this, 1);
        for (final WcPayPaymentOption option : options) {
            BaseView row = new BaseView(getContext());
            row.setFont(16.0f, FontWeight.Medium);
            row.setTextColor(ColorRole.PrimaryText);
            int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            String network = option.getDisplay().getNetworkName();
            String label = option.getDisplay().getAssetSymbol() + (network != null ? " · " + network : "");
            row.setText((CharSequence) label);
            row.setOnClickListener((View v) -> {
                if (!this.busy && !this.submitting) {
                    submit.invoke(option);
                }
            });
            this.optionsList.addView(row);
        }
    }

    @Override
    public void applyTheme() {
        this.contentView.invalidate();
    }

    @Override
    public void perform() {
        NavigationActivity activity = getActivity();
        if (activity != null) {
            activity.dismissTopNavigation(app.nav.DismissAnimation.DEFAULT, true, null);
        }
    }
}
