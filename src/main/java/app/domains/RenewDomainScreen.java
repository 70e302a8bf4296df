package app.domains;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.nav.BaseScreenController;
import app.nav.DisplayedAccount;
import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.torrerel.air.walletcore.moshi.ApiNft;
import app.ui3.BaseView;
import app.ui3.ConstraintAnchorTarget;
import app.wallet.ui.AmountHeaderView;
import app.actions.ClickHandler;
import app.camera.TaskRunner;
import app.chain.view.EmptyImageModel;
import app.chain.view.ImageContent;
import app.chain.view.UrlModel;
import app.core.AmountConverter;
import app.core.Dimens;
import app.ui.chat.NftItemView;

import activity.NftLinkData;
import activity.NftStore;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.text.DateFormat;
import java.util.Date;

import localization.Strings;

/**
 * Renews one domain NFT of the displayed account. The fee comes from the renewal draft
 * (RenewCallback kind 0); the action button stays disabled until it is known.
 */
public class RenewDomainScreen extends BaseScreenController {
    public final DisplayedAccount accountRef;
    public final ApiNft nft;
    public BigInteger realFee;
    public final ConstraintAnchorTarget actionButton;
    private AmountHeaderView headerView;
    /** When the domain expires now, and the renewal's fee once the draft gave it. */
    private BaseView expiryView;
    private BaseView feeView;

    public RenewDomainScreen(Context context, DisplayedAccount accountRef, ApiNft nft) {
        super(context);
        this.accountRef = accountRef;
        this.nft = nft;
        this.actionButton = new ConstraintAnchorTarget(context);
        this.actionButton.setText(Strings.localize("Renew"));
        this.actionButton.setEnabled(false);
    }

    /** The domain's card, its expiry, the fee and the Renew button (ClickHandler kind 6: the passcode, then the renewal). */
    @Override
    public void setupViews() {
        super.setupViews();
        setTitle(Strings.localize("Renew Domain"));
        showNavBar(0);
        NftItemView card = new NftItemView(context);
        card.bind(nft);
        NftLinkData links = NftStore.state;
        Long expiry = links != null && links.renewable != null ? links.renewable.get(nft.address) : null;
        expiryView = new BaseView(context);
        expiryView.setText(expiry == null ? "" : Strings.localize("Expires %date%").replace("%date%", DateFormat.getDateInstance(DateFormat.LONG).format(new Date(expiry))));
        feeView = new BaseView(context);
        actionButton.setOnClickListener(new ClickHandler(6, this));
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(Dimens.dp(16), Dimens.dp(72), Dimens.dp(16), Dimens.dp(16));
        column.addView(card);
        column.addView(expiryView);
        column.addView(feeView);
        column.addView(actionButton);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, -2);
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        getContainer().addView(column, params);
        applyTheme();
    }

    /** Shown, the renewal's draft gives its fee (TaskRunner kind 11: checkDnsRenewalDraft, then RenewCallback kind 0). */
    @Override
    public void onDidAppear() {
        super.onDidAppear();
        if (realFee == null) {
            getContainer().post(new TaskRunner(11, this));
        }
    }

    @Override
    public String getScreenName() {
        return "RenewDomain";
    }

    /** The passcode's header (ClickHandler kind 6): the domain and the renewal's fee. */
    @Override
    public AmountHeaderView getHeaderView() {
        if (headerView == null) {
            headerView = new AmountHeaderView(new WeakReference(this), app.passcode.ui.PasscodeView.headerRoom(getWindow(), getContainer().getRootView().getHeight()));
        }
        headerView.bindContent(domainImage(nft), nft.name, feeView.getText());
        return headerView;
    }

    /** The domain's image, or none. */
    static ImageContent domainImage(ApiNft nft) {
        return new ImageContent(nft.imageUrl != null ? new UrlModel(nft.imageUrl) : EmptyImageModel.INSTANCE, 0, 0, null, null, 62);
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
        if (feeView != null && fee != null) {
            feeView.setText(Strings.localize("Fee") + ": " + AmountConverter.format(9, fee) + " TON");
        }
    }

    /** Its own background: the domain's page under the sheet doesn't show through. */
    public void applyTheme() {
        getContainer().setBackgroundColor(theme.ThemeColors.color(theme.ColorRole.Background));
        actionButton.applyTheme();
    }

    public void perform() {
    }
}
