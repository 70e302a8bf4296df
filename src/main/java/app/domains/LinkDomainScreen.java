package app.domains;

import android.content.Context;

import app.nav.BaseScreenController;
import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.torrerel.air.walletcore.moshi.ApiNft;
import app.ui3.BaseView;
import app.wallet.ui.AmountHeaderView;

import java.lang.ref.WeakReference;
import java.math.BigInteger;

import localization.Strings;

/**
 * Links a domain NFT to a wallet address. The address is typed by the user and the fee comes
 * from the change-wallet draft; the action button stays disabled until both are known.
 */
public class LinkDomainScreen extends BaseScreenController {
    public final ApiNft nft;
    public String address;
    public BigInteger realFee;
    public final BaseView actionButton;
    private AmountHeaderView headerView;

    public LinkDomainScreen(Context context, ApiNft nft) {
        super(context);
        this.nft = nft;
        this.actionButton = new BaseView(context);
        this.actionButton.setText(Strings.localize("Link"));
        this.actionButton.setEnabled(false);
    }

    @Override
    public String getScreenName() {
        return "LinkDomain";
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

    public final NavigationActivity getNavigationActivity() {
        return getHostActivity();
    }

    /** Stores the draft fee; linking can be confirmed once an address and a fee are set. */
    public final void onDraftLoaded(String address, BigInteger fee) {
        this.address = address;
        this.realFee = fee;
        actionButton.setEnabled(address != null && fee != null);
    }

    public void applyTheme() {
        actionButton.applyTheme();
    }

    public void perform() {
    }
}
