package app.wallet.assets;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Map;
import activity.AccountRegistry;
import app.selmeza.RpcChainScreen;
import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.moshi.ApiGroupedWalletVariant;
import app.torrerel.air.walletcore.moshi.ApiGroupedWalletVariantEntry;
import app.valtetec.ui.NoSubwalletsView;
import app.valtetec.ui.SubwalletsHeaderView;
import app.valtetec.ui.ValtetecItemView;
import app.valtetec.ui.ValtetecRowData;
import app.wallet.ApiBridge;
import app.wallet.CollectWebView;
import app.wallet.RpcCall;
import callback.Action;
import layout.ConstraintParams;
import localization.Strings;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.camera.TaskRunner;
import app.nav.BaseScreenController;
import app.ui3.Dismissible;
import app.ui3.RoundedShadowView;
import textview.BaseTextView;

/**
 * The subwallets of the current account (Settings > Subwallets, behind the passcode): the account's
 * words come from the SDK (fetchMnemonic with the passcode, see fetchWords), ValteTecResultHandler
 * hands them over and starts the load (ContinuationLambda kind 3), which asks the SDK for the
 * subwallets that hold something (fetchVariants) and ends by clearing isLoading and refreshing the
 * view on the main thread (ResetSuspendLambda): the header, then one row per subwallet or the
 * "no subwallets" cell.
 */
public final class WalletImport extends BaseScreenController {
    /** Shadow drawn behind the sheet; re-aligned to its anchor on every layout (LayoutChangeHandler kind 3). */
    public RoundedShadowView shadowView;
    /** The imported words, null until a word-list result arrives. */
    public String[] words;
    /** The passcode that opened them, which a subwallet added is kept by. */
    private String passcode;
    /** The subwallets found, one for each row. */
    private ApiGroupedWalletVariant[] variants;
    public boolean isLoading;
    public final ArrayList items = new ArrayList();
    /** The running load; a new word list cancels it before starting the next one. */
    public Job loadJob;
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();
    /** The words as shown in the editor; TaskRunner kind 25 applies it. */
    public final MutableStateFlow displayText = StateFlowKt.MutableStateFlow(new SpannableString(""));
    private BaseTextView editor;
    private final ProgressHost progressHost = new ProgressHost();
    /** The header, then the rows (or the empty cell), one below the other. */
    private LinearLayout list;
    private SubwalletsHeaderView header;

    public WalletImport(Context context) {
        super(context);
    }

    @Override
    public final String getScreenName() {
        return "WalletImport";
    }

    @Override
    public final void setupViews() {
        super.setupViews();
        setTitle(Strings.localized("Subwallets"));
        getContainer().addView(getEditor());
        // The words only feed the scan; they are not shown here.
        getEditor().setVisibility(View.GONE);
        list = new LinearLayout(this.context);
        list.setOrientation(LinearLayout.VERTICAL);
        header = new SubwalletsHeaderView(this.context);
        list.addView(header);
        ScrollView scroll = new ScrollView(this.context);
        scroll.addView(list);
        getContainer().addView(scroll, new ConstraintParams(-1, -1));
        onUpdate();
    }

    /** Its own background in the current theme, under the header and the rows, as the other settings screens have. */
    @Override
    public void onUpdate() {
        getContainer().setBackgroundColor(theme.ThemeColors.color(theme.ColorRole.SecondaryBackground));
    }

    /** Asks the SDK for the current account's words, opened by the passcode (ValteTecResultHandler kind 0 takes them). */
    public final void fetchWords(String passcode) {
        this.passcode = passcode;
        CollectWebView webView = ApiBridge.webView;
        String json = new JSONArray().put(String.valueOf(AccountRegistry.activeAccountId)).put(passcode).toString();
        if (webView != null) {
            webView.call("fetchMnemonic", json, new RpcCall(new Action(4, new ValteTecResultHandler(this, 0)), "fetchMnemonic", webView, json, String[].class));
        }
    }

    /**
     * The rows of the subwallets found, one a subwallet: the account's name with the index, the version, the TON held
     * and the value of all that it holds in the base currency.
     */
    public final void setVariants(ApiGroupedWalletVariant[] variants) {
        MAccount account = AccountRegistry.currentAccount;
        String name = account != null ? account.name : "";
        items.clear();
        this.variants = variants;
        for (ApiGroupedWalletVariant variant : variants) {
            ApiGroupedWalletVariantEntry ton = variant.getByChain().get("ton");
            BigInteger nanotons = ton != null ? ton.getBalancesBySlug().get("toncoin") : null;
            String amount = new BigDecimal(nanotons != null ? nanotons : BigInteger.ZERO).movePointLeft(9).stripTrailingZeros().toPlainString() + " TON";
            double total = 0;
            for (ApiGroupedWalletVariantEntry entry : variant.getByChain().values()) {
                for (Map.Entry<String, BigInteger> balance : entry.getBalancesBySlug().entrySet()) {
                    wallet.TokenInfo token = activity.AssetLookup.findToken(balance.getKey(), false);
                    Double value = token != null ? wallet.TokenBalances.createBalance(token, balance.getValue()).toBaseCurrency : null;
                    total += value != null ? value : 0;
                }
            }
            ApiGroupedWalletVariantEntry first = ton != null ? ton : variant.getByChain().values().iterator().next();
            items.add(new ValtetecRowData(first.getWallet().address, buildName(variant.getIndex(), name), first.getWallet().version,
                    account != null ? account.network : null, null, variant.getByChain(), amount,
                    app.display.TextFormatUtils.formatCurrency(total, 9, ApiBridge.baseCurrency.getSign(), ApiBridge.baseCurrency.getDecimals(), true, false, 112)));
        }
    }

    /** A subwallet tapped: added as a wallet of its own (the SDK's addValteTec; DispatchCallback kind 4 keeps and opens it). */
    public final void addVariant(ApiGroupedWalletVariant variant) {
        CollectWebView webView = ApiBridge.webView;
        String json = new JSONArray().put(String.valueOf(AccountRegistry.activeAccountId)).put(passcode).put(variant.getIndex()).toString();
        if (webView != null) {
            getHost().show();
            webView.call("addValteTec", json, new RpcCall(new Action(4, new app.animation2.DispatchCallback(4, this, variant)), "addValteTec", webView, json, app.torrerel.air.walletcore.moshi.ApiAddValteTecResult.class));
        }
    }

    public final BaseTextView getEditor() {
        if (this.editor == null) {
            this.editor = new BaseTextView(this.context, null, android.R.attr.textViewStyle);
        }
        return this.editor;
    }

    /** The progress shown while a sub-wallet is created or added. */
    public final ProgressHost getHost() {
        return this.progressHost;
    }

    public final ProgressHost getSwipeLayout() {
        return this.progressHost;
    }

    /** Tells why adding or creating a sub-wallet failed, in the screen's error dialog. */
    public final void showError(wallet.ErrorCode error) {
        onFailure(error);
    }

    /** Shows the loading state and the current words; the editor takes the text on its next frame. */
    public final void updateView() {
        if (this.isLoading) {
            showLoadingOverlay();
        } else {
            hideLoadingOverlay(false);
        }
        this.displayText.setValue(new SpannableString(this.words != null ? TextUtils.join(" ", this.words) : ""));
        getEditor().post(new TaskRunner(25, this));
        if (list == null) {
            return;
        }
        header.isScanning = this.isLoading;
        header.scanningLabel.setVisibility(this.isLoading ? View.VISIBLE : View.GONE);
        header.applyTheme();
        list.removeViews(1, list.getChildCount() - 1);
        if (!this.isLoading && items.isEmpty()) {
            list.addView(new NoSubwalletsView(this.context));
        }
        for (int i = 0; i < items.size(); i++) {
            ValtetecItemView row = new ValtetecItemView(this.context);
            row.bind((ValtetecRowData) items.get(i));
            ApiGroupedWalletVariant variant = variants[i];
            row.setOnClickListener(v -> addVariant(variant));
            list.addView(row);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CoroutineScopeKt.cancel(this.scope, null);
    }

    /** The title of a sub-wallet: the parent's name and its place by derivation index (index 0 is the first). */
    public static String buildName(Integer index, String name) {
        if (index == null) {
            return name;
        }
        return name + " #" + (index.intValue() + 1);
    }

    public static Object runImport(WalletImport walletImport, Continuation continuation) {
        return load(walletImport, continuation);
    }

    public static Object load(WalletImport walletImport, Continuation continuation) {
        LoadContinuation state;
        if (continuation instanceof LoadContinuation && (((LoadContinuation) continuation).bitmask & Integer.MIN_VALUE) != 0) {
            state = (LoadContinuation) continuation;
            state.bitmask -= Integer.MIN_VALUE;
        } else {
            state = new LoadContinuation(walletImport, (ContinuationImpl) continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (state.label) {
            case 0: {
                ResultKt.throwOnFailure(state.value);
                state.label = 1;
                Object variants = WalletVariantsKt.fetchVariants(walletImport.words, RpcChainScreen.getRpcKey(), state);
                if (variants == suspended) {
                    return suspended;
                }
                state.value = variants;
            }
            // falls through with the subwallets found
            case 1:
                ResultKt.throwOnFailure(state.value);
                walletImport.setVariants((ApiGroupedWalletVariant[]) state.value);
                state.label = 2;
                if (BuildersKt.withContext(Dispatchers.getMain(), new ResetSuspendLambda(walletImport, null, 0), state) == suspended) {
                    return suspended;
                }
                break;
            case 2:
                ResultKt.throwOnFailure(state.value);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }

    /** The screen's loading overlay, as the sub-wallet flows show and dismiss it. */
    public final class ProgressHost implements Dismissible {
        @Override
        public void show() {
            showLoadingOverlay();
        }

        @Override
        public void dismiss() {
            hideLoadingOverlay(true);
        }

        public void hideProgress() {
            dismiss();
        }
    }
}
