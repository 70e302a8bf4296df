package app.selmeza;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.List;

import activity.AccountRegistry;
import addaccount.AccountLoadingCallback;
import api.JsonArgsBuilder;
import app.core.DensityUtils;
import app.nav.BaseScreenController;
import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.moshi.MRpcResetResult;
import app.torrerel.air.walletcore.moshi.MRpcTestResult;
import app.ui3.ConstraintAnchorTarget;
import app.wallet.ApiBridge;
import app.wallet.CollectWebView;
import app.wallet.RpcCall;
import callback.Action;
import chain.Chain;
import chains.ChainCompanion;
import kotlin.Lazy;
import kotlin.LazyKt;
import localization.Strings;
import nft.sheet.ViewActionRunnable;
import ui.Label;

/**
 * The RPC settings of one chain: a switch for the chain's own RPC, a notice, one row per RPC field
 * and the save button. The config reply (LambdaDispatcher kind 13) fills the container; the
 * per-field replies (RpcResultHandler) report back through the flags below.
 */
public class RpcChainScreen extends BaseScreenController {
    /** The chain whose RPC fields are shown. */
    public final String chain;
    /** The chain the config reply is searched for; the same as chain. */
    public final String selectedChain;
    /** The chain's entry is hidden in the config. */
    public boolean itemHidden;
    /**
     * The chain can be shown or hidden (LambdaDispatcher kind 13 enables the switch by it): the entry is hidden, or
     * more than one entry is visible, so hiding it leaves a chain shown.
     */
    public boolean locked;
    /** The chain is shown in the wallet: the opposite of itemHidden, as of the last refresh. */
    public boolean showInWallet;
    /** The current account has an address on the chain, so a hidden chain can be shown. */
    public final boolean walletReady;
    public final SwitchCompat rpcSwitch;
    public final Label notice;
    public final View divider;
    public final LinearLayout container;
    /** The screen's content (the container), wrapped by RpcViewFactory kind 1. */
    public final View rootView;
    /** The themed wrapper of rootView (RpcViewFactory kind 1). */
    public final Lazy contentLazy;
    /** The host of the wrapper, holding the screen only weakly (ViewActionRunnable kind 20). */
    public final Lazy hostLazy;
    public final ConstraintAnchorTarget actionButton;
    /** The save button, whose spinner runs while endpoint tests are pending. */
    public final ConstraintAnchorTarget progressView;
    /** Shown when a test reply is unexpected and nothing was saved. */
    public final Label warningView;
    /** The field rows, rebuilt on each config reply. */
    public List rows = new ArrayList();
    /** Endpoint tests not answered yet. */
    public int pendingCount;
    /** Some test reply of the last save saved its endpoint. */
    public boolean saveSucceeded;
    /** Some test reply of the last save failed. */
    public boolean hasError;

    public RpcChainScreen(Context context, String chain) {
        super(context);
        this.chain = chain;
        this.selectedChain = chain;
        this.rpcSwitch = new SwitchCompat(context);
        this.rpcSwitch.setText(Strings.get("Show in wallet"));
        this.notice = new Label(context);
        this.notice.setText(Strings.get("The only network shown can't be hidden"));
        this.divider = new View(context);
        this.container = new LinearLayout(context);
        this.container.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtils.dp(16);
        this.container.setPadding(padding, 0, padding, padding);
        this.rootView = this.container;
        chains.Chain walletChain = ChainCompanion.find(chain);
        MAccount account = AccountRegistry.current;
        this.walletReady = walletChain != null && account != null && account.address(walletChain.name()) != null;
        // Only a tap on the switch asks for a change; the config reply sets it without asking.
        this.rpcSwitch.setOnClickListener(view -> setShowInWallet(this.rpcSwitch.isChecked()));
        this.actionButton = new ConstraintAnchorTarget(context);
        this.actionButton.setText(Strings.get("Save"));
        this.actionButton.setOnClickListener(view -> save());
        this.progressView = this.actionButton;
        this.warningView = new Label(context);
        this.warningView.setVisibility(View.GONE);
        this.container.addView(this.warningView);
        this.contentLazy = LazyKt.lazy(new RpcViewFactory(context, this, 1));
        this.hostLazy = LazyKt.lazy(new ViewActionRunnable(20, this));
        getContainer().addView((View) hostLazy.getValue(), new ConstraintLayout.LayoutParams(-1, -2));
        onUpdate();
        // The config reply (LambdaDispatcher kind 13) builds the switch and the field rows.
        SelmeZaPresenter.loadConfig(new app.mnemonic.check.LambdaDispatcher(13, this));
    }

    @Override
    public String getScreenName() {
        return "RpcChainSettings";
    }

    /** Its own background in the current theme: the networks' list under it doesn't show through. */
    @Override
    public void onUpdate() {
        getContainer().setBackgroundColor(theme.ThemeColors.color(theme.ColorRole.SecondaryBackground));
        rpcSwitch.setTextColor(theme.ThemeColors.color(theme.ColorRole.PrimaryText));
        notice.setTextColor(theme.ThemeColors.color(theme.ColorRole.SecondaryText));
    }

    public final SwitchCompat getSwitch() {
        return rpcSwitch;
    }

    /** The network the RPC settings are kept for: the current account's, else mainnet. */
    public static String getRpcKey() {
        MAccount account = AccountRegistry.current;
        Chain network = account != null ? account.network : null;
        return network != null ? network.label : "mainnet";
    }

    /** The same network key as getRpcKey(). */
    public static String defaultName() {
        return getRpcKey();
    }

    /**
     * Takes the shown state from itemHidden, and shows the rows as editable only while the chain
     * is shown, with the save button.
     */
    public final void refresh() {
        showInWallet = !itemHidden;
        boolean editable = !itemHidden;
        for (Object row : rows) {
            ((RpcFieldRow) row).setEditable(editable);
        }
        actionButton.setVisibility(editable ? View.VISIBLE : View.GONE);
        divider.setVisibility(View.GONE);
    }

    /**
     * Asks the SDK to show or hide the chain in the wallet (setChainVisibility). The answer
     * (AccountLoadingCallback, flag = hidden) stores the new state; a failed call puts the switch back.
     */
    public final void setShowInWallet(boolean show) {
        JsonArgsBuilder args = new JsonArgsBuilder();
        args.addString(chain);
        args.addString(getRpcKey());
        args.addBoolean(Boolean.valueOf(show));
        String json = args.toJson();
        Action action = new Action(4, new AccountLoadingCallback(3, this, !show));
        CollectWebView webView = ApiBridge.webView;
        // With no web view the request is dropped and the switch keeps the stored state.
        if (webView == null) {
            rpcSwitch.setChecked(showInWallet);
            return;
        }
        webView.call("setChainVisibility", json, new RpcCall(action, "setChainVisibility", webView, json, MRpcResetResult.class));
    }

    /**
     * Saves the endpoints typed: the SDK tests each field's URL (with its API key, null while the key stays locked or
     * is left empty) and keeps it when it answers (setRpcOverride: the tree names no call for it). Each reply comes
     * to its row (RpcResultHandler mode 1); the screen closes once every field is saved.
     */
    public final void save() {
        CollectWebView webView = ApiBridge.webView;
        if (webView == null || rows.isEmpty()) {
            return;
        }
        pendingCount = rows.size();
        saveSucceeded = false;
        hasError = false;
        warningView.setVisibility(View.GONE);
        progressView.setLoading(true);
        for (Object each : rows) {
            RpcFieldRow row = (RpcFieldRow) each;
            String apiKey = row.apiKeyInput.getText().toString().trim();
            JsonArgsBuilder args = new JsonArgsBuilder();
            args.addString(chain);
            args.addString(getRpcKey());
            args.addString(row.item.getField());
            args.addString(row.urlInput.getText().toString().trim());
            args.addString(apiKey.isEmpty() ? null : apiKey);
            String json = args.toJson();
            webView.call("setRpcOverride", json, new RpcCall(new Action(4, new RpcResultHandler(this, row)), "setRpcOverride", webView, json, MRpcTestResult.class));
        }
    }

    /** Leaves the screen. */
    public final void finish() {
        close();
    }
}
