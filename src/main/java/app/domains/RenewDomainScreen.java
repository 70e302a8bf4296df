package app.domains;

import android.content.Context;

import app.nav.BaseScreenController;
import app.nav.DisplayedAccount;
import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.torrerel.air.walletcore.moshi.ApiNft;
import app.ui3.BaseView;
import app.wallet.ui.AmountHeaderView;

import java.lang.ref.WeakReference;
import java.math.BigInteger;

import localization.Strings;

/**
 * Renews one domain NFT of the displayed account. The fee comes from the renewal draft
 * (RenewCallback kind 0); the action button stays disabled until it is known.
 */
public class RenewDomainScreen extends BaseScreenController {
    public final DisplayedAccount accountRef;
    public final ApiNft nft;
    public BigInteger realFee;
    public final BaseView actionButton;
    private AmountHeaderView headerView;

    public RenewDomainScreen(Context context, DisplayedAccount accountRef, ApiNft nft) {
        super(context);
        this.accountRef = accountRef;
        this.nft = nft;
        this.actionButton = new BaseView(context);
        this.actionButton.setText(Strings.localize("Renew"));
        this.actionButton.setEnabled(false);
    }

    @Override
    public String getScreenName() {
        return "RenewDomain";
    }

    @Override
    public AmountHeaderView getHeaderView() {
        if (headerView == null) {
            headerView = new AmountHeaderView(new WeakReference(this), 0);
        }
        return headerView;
    }

    /** The activity of the navigation this screen is shown in, or null before it is shown. */
    public final NavigationActivity getHostActivity() {
        NavigationController controller = navigationController;
        return controller != null ? controller.getActivity() : null;
    }

    /** Stores the fee of the renewal draft and lets the renewal be confirmed. */
    public final void onFeeLoaded(BigInteger fee) {
        realFee = fee;
        actionButton.setEnabled(fee != null);
    }

    public void applyTheme() {
        actionButton.applyTheme();
    }

    public void perform() {
    }
}
