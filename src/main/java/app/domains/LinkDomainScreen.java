package app.domains;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.nav.BaseScreenController;
import app.nav.NavigationBar;
import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.torrerel.air.walletcore.moshi.ApiNft;
import app.actions.ClickHandler;
import app.torrerel.air.walletcore.moshi.api.ApiMethod;
import app.ui.FragmentCallback;
import app.ui.FragmentTask;
import app.ui4.EditorView;
import app.wallet.ApiBridge;
import app.wallet.RpcCall;
import app.wallet.RpcChannel;
import app.ui.chat.NftItemView;
import app.ui3.BaseView;
import app.ui3.ConstraintAnchorTarget;
import app.display.TextFormatUtils;
import app.wallet.ui.AmountHeaderView;

import java.lang.ref.WeakReference;
import java.math.BigInteger;

import activity.AccountRegistry;

import api.JsonArgsBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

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
    /** The domain's card, under the navigation bar. */
    public final NftItemView nftView;
    /** The column under the card that holds the address entry. */
    private final LinearLayout contentLayout;
    /** The Link button (under the address column; the action button hangs from it). */
    public final ConstraintAnchorTarget anchorTarget;
    public NavigationBar navigationBar;
    private AmountHeaderView headerView;
    /** The address whose draft was asked for last. */
    private String pendingAddress;

    public LinkDomainScreen(Context context, ApiNft nft) {
        super(context);
        this.nft = nft;
        this.actionButton = new BaseView(context);
        this.nftView = new NftItemView(context);
        this.nftView.bind(nft);
        this.contentLayout = new LinearLayout(context);
        this.contentLayout.setOrientation(LinearLayout.VERTICAL);
        this.contentLayout.setId(View.generateViewId());
        this.anchorTarget = new ConstraintAnchorTarget(context);
        this.anchorTarget.setText(Strings.localize("Link"));
        this.anchorTarget.setEnabled(false);
    }

    public final LinearLayout getContentLayout() {
        return contentLayout;
    }

    /** Lays out the navigation bar, the card, the address column and the button (FragmentCallback's default kind). */
    @Override
    public void showOverlayIfNeeded() {
        super.showOverlayIfNeeded();
        navigationBar = new NavigationBar(context);
        getContainer().addView(navigationBar, new ConstraintLayout.LayoutParams(0, -2));
        getContainer().addView(nftView, new ConstraintLayout.LayoutParams(0, -2));
        getContainer().addView(contentLayout, new ConstraintLayout.LayoutParams(0, -2));
        getContainer().addView(anchorTarget, new ConstraintLayout.LayoutParams(0, -2));
        getContainer().addView(actionButton, new ConstraintLayout.LayoutParams(0, -2));
        getContainer().setConstraints(new FragmentCallback(this, 3));
        // The address entry (FragmentTask kind 3); each address typed gets its draft. Link asks for the passcode (ClickHandler kind 5).
        EditorView editor = (EditorView) new FragmentTask(this, 3).invoke();
        editor.textField.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                checkDraft(s.toString().trim());
            }
        });
        contentLayout.addView(editor, new LinearLayout.LayoutParams(-1, -2));
        anchorTarget.setOnClickListener(new ClickHandler(5, this));
        applyTheme();
    }

    /**
     * The draft of linking the domain to the address (checkDnsChangeWalletDraft, whose result the first commit's
     * adapter reads; the arguments are submitDnsChangeWallet's, less the passcode and the fee): its fee enables Link.
     * Only the answer for the address still typed counts.
     */
    private void checkDraft(String typed) {
        onDraftLoaded(null, null);
        String accountId = AccountRegistry.getAccountId();
        RpcChannel channel = ApiBridge.channel;
        if (typed.isEmpty() || accountId == null || channel == null) {
            this.pendingAddress = null;
            return;
        }
        JsonArgsBuilder argsBuilder = new JsonArgsBuilder();
        argsBuilder.addString(accountId);
        argsBuilder.addValue(nft, ApiNft.class);
        argsBuilder.addString(typed);
        String args = argsBuilder.toJson();
        this.pendingAddress = typed;
        Function2<Object, Object, Unit> onDraft = (result, error) -> {
            if (typed.equals(pendingAddress) && result != null) {
                onDraftLoaded(typed, ((ApiMethod.Domains.CheckDnsChangeWalletDraft.Result) result).realFee);
            }
            return Unit.INSTANCE;
        };
        channel.send("checkDnsChangeWalletDraft", args, new RpcCall(onDraft, "checkDnsChangeWalletDraft", channel, args, ApiMethod.Domains.CheckDnsChangeWalletDraft.Result.class));
    }

    /** Keeps the side margins clear of the window's insets (FragmentCallback kind 2). */
    @Override
    public void onWindowReady() {
        super.onWindowReady();
        getContainer().setConstraints(new FragmentCallback(this, 2));
    }

    @Override
    public String getScreenName() {
        return "LinkDomain";
    }

    /** The passcode's header (ClickHandler kind 5): the domain and the wallet that it is linked to. */
    @Override
    public AmountHeaderView getHeaderView() {
        if (headerView == null) {
            headerView = new AmountHeaderView(new WeakReference(this), app.passcode.ui.PasscodeView.headerRoom(getWindow(), getContainer().getRootView().getHeight()));
        }
        headerView.bindContent(RenewDomainScreen.domainImage(nft), nft.name, Strings.localize("Link to") + " " + TextFormatUtils.trimToLengthMiddle(6, address, 6));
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
        anchorTarget.setEnabled(address != null && fee != null);
    }

    /** Its own background: the domain's page under the sheet doesn't show through. */
    public void applyTheme() {
        getContainer().setBackgroundColor(theme.ThemeColors.color(theme.ColorRole.Background));
        anchorTarget.applyTheme();
    }

    public void perform() {
    }
}
