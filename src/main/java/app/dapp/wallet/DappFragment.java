package app.dapp.wallet;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import activity.AccountRegistry;
import activity.AssetLookup;
import app.chain.view.ImageContent;
import app.chain.view.UrlModel;
import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.moshi.ApiTokenWithPrice;
import app.torrerel.air.walletcore.moshi.ApiDappTransfer;
import app.torrerel.air.walletcore.moshi.MApiTransaction;
import chains.Chain;
import wallet.TokenInfo;
import app.torrerel.air.walletcore.moshi.MSignDataPayload$SignDataPayloadText;
import app.torrerel.air.walletcore.moshi.api.ApiUpdate;
import app.ui3.BackgroundColor;
import app.ui3.ConstraintAligner;
import app.ui3.ConstraintAnchorTarget;
import app.wallet.ui2.FontWeight;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import localization.Strings;
import theme.ColorRole;

import app.dapp.cancel.DappTransferViewModel;
import app.nav.BaseScreenController;
import app.nav.DismissAnimation;
import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.ui3.BaseView;
import app.ui3.ChartOverlayView;
import app.ui3.ThemedConstraintLayout;
import app.ui4.BlurBackgroundView;
import app.ui4.HighlightOverlay;
import app.wallet.ui.AmountHeaderView;
import java.lang.ref.WeakReference;
import dapps.DappMethod;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import update.DappUpdate;
import wallet.ErrorCode;

/**
 * The sheet where the user reviews what a dapp asks for (send transactions or sign data) and
 * accepts or declines it. A newer update for the same sheet is stored in pendingUpdate and shown
 * by applyUpdate; the shown one is update, with its transfer view model, whose events
 * (DispatchLambda2 kind 0) close or reset the sheet. The list shows the dapp, then each transfer
 * (amount and recipient) and the fee, or the data to sign; the buttons are those of
 * ButtonConstraints and PositionConstraints: decline (DappActionClickListener mode 0) and accept
 * (any other mode: the passcode, then the signing).
 */
public class DappFragment extends BaseScreenController {

    public final Context context;
    public final NavigationActivity hostActivity;
    public final DappMethod requestType;
    public final boolean replaceable;
    public final Function0<Unit> onClose;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public DappUpdate pendingUpdate;
    public DappUpdate update;
    public DappTransferViewModel transferViewModel;
    public NavigationController navigation;
    public NavigationController navController;
    public String dappUrl;
    public String currentSymbol;
    public boolean accepted;
    public boolean isDestroyed;
    /** Whether onClose has been invoked for this sheet. */
    private boolean closed;
    /** The collection of the shown update's events; cancelled when another update is shown. */
    private Job events;
    /** The collection of the symbols that the account's balances can't cover (DispatchLambda2 kind 2). */
    private Job shortage;
    /** The texts of the list's rows. */
    private final List<String> rows = new ArrayList<>();

    public final ThemedConstraintLayout contentLayout;
    public final RecyclerView recyclerView;
    public final BlurBackgroundView blurBackground;
    public final View anchorView;
    public final View labelView;
    public final View submitButton;
    public final BaseView topBar;
    public final ChartOverlayView chartOverlay;
    public final ChartOverlayView leftLabel;
    public final ChartOverlayView rightLabel;
    public final ChartOverlayView topLeftLabel;
    public final ChartOverlayView bottomRightLabel;
    public final HighlightOverlay highlightOverlay;
    /** The same overlay as highlightOverlay: the skeleton highlights over the content. */
    public final HighlightOverlay highlights;

    public DappFragment(NavigationActivity activity, DappMethod requestType, DappUpdate update, boolean replaceable, Function0<Unit> onClose) {
        super(activity);
        this.context = activity;
        this.hostActivity = activity;
        this.requestType = requestType;
        this.pendingUpdate = update;
        this.replaceable = replaceable;
        this.onClose = onClose;
        this.contentLayout = new ThemedConstraintLayout(activity);
        this.recyclerView = new RecyclerView(activity);
        this.blurBackground = new BlurBackgroundView(activity, this.contentLayout, false, true);
        ConstraintAnchorTarget decline = new ConstraintAnchorTarget(activity, BackgroundColor.SECONDARY);
        decline.setText(Strings.localize("Cancel"));
        decline.setOnClickListener(new DappActionClickListener(this, 0));
        ConstraintAnchorTarget accept = new ConstraintAnchorTarget(activity);
        accept.setText(Strings.localize(requestType == DappMethod.SIGN_DATA ? "Sign" : "Confirm"));
        accept.setOnClickListener(new DappActionClickListener(this, 1));
        this.anchorView = decline;
        this.labelView = accept;
        this.submitButton = accept;
        this.topBar = new BaseView(activity);
        this.topBar.setVisibility(View.GONE);
        this.chartOverlay = new ChartOverlayView(activity);
        this.leftLabel = new ChartOverlayView(activity);
        this.rightLabel = new ChartOverlayView(activity);
        this.topLeftLabel = new ChartOverlayView(activity);
        this.bottomRightLabel = new ChartOverlayView(activity);
        this.highlightOverlay = new HighlightOverlay(activity, false, false);
        this.highlights = this.highlightOverlay;
        for (View view : new View[]{topBar, contentLayout, recyclerView, blurBackground}) {
            view.setId(View.generateViewId());
        }
        this.topBar.setTextColor(ColorRole.Red);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        this.recyclerView.setAdapter(new Rows());
        setTitle(Strings.localize(requestType == DappMethod.SIGN_DATA ? "Sign Data" : "Send Transaction"));
        applyUpdate();
    }

    public DappFragment(NavigationActivity activity, DappMethod requestType, DappUpdate update) {
        this(activity, requestType, update, false, null);
    }

    @Override
    public String getScreenName() {
        return "Dapp";
    }

    /** The sheet's own background in the current theme: the dapp's page under it doesn't show through. */
    @Override
    public void onUpdate() {
        getContainer().setBackgroundColor(theme.ThemeColors.color(ColorRole.Background));
    }

    public final ThemedConstraintLayout getContentLayout() {
        return this.contentLayout;
    }

    public final NavigationActivity getActivity() {
        NavigationController window = getWindow();
        return window != null ? window.getActivity() : this.hostActivity;
    }

    @Override
    public void showOverlayIfNeeded() {
        super.showOverlayIfNeeded();
        if (this.recyclerView.getParent() != null) {
            return;
        }
        showNavBar(64);
        onUpdate();
        this.contentLayout.setVisibility(View.GONE); // no skeleton: the rows are there from the start
        getContainer().addView(this.recyclerView, new ViewGroup.LayoutParams(0, 0));
        getContainer().addView(this.contentLayout, new ViewGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT));
        getContainer().addView(this.blurBackground, new ViewGroup.LayoutParams(0, 0));
        getContainer().addView(this.topBar, new ViewGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT));
        getContainer().addView(this.anchorView, new ViewGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT));
        getContainer().addView(this.labelView, new ViewGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT));
        getContainer().setConstraints(new ButtonConstraints(this, 0));
        getContainer().setConstraints(new PositionConstraints(this, 0, 0, 0));
        getContainer().setConstraints((ConstraintAligner aligner) -> {
            aligner.connectTopToBottom(this.recyclerView, this.margin, 0.0f);
            aligner.alignStartAndEnd(this.recyclerView, 0.0f);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onWillAppear() {
        super.onWillAppear();
        this.navigation = getWindow();
        this.navController = getWindow();
        v9.DappSession.setCurrent(this);
    }

    /**
     * The header of the confirm and passcode screens: what is confirmed (the TON sent, to whom; or the data signed, for
     * whom), scaled to the room that the passcode screen leaves it in this sheet (PasscodeView.headerRoom).
     */
    public final AmountHeaderView createHeaderInfo() {
        AmountHeaderView header = new AmountHeaderView(new WeakReference<>(this), app.passcode.ui.PasscodeView.headerRoom(getWindow(), getContainer().getHeight()));
        DappUpdate request = this.update;
        if (request instanceof ApiUpdate.ApiUpdateDappSendTransactions) {
            List<ApiDappTransfer> transfers = ((ApiUpdate.ApiUpdateDappSendTransactions) request).transactions;
            BigInteger total = BigInteger.ZERO;
            for (ApiDappTransfer transfer : transfers) {
                total = total.add(transfer.amount != null ? transfer.amount : BigInteger.ZERO);
            }
            TokenInfo info = AssetLookup.find(Chain.ton.getNativeSlug(), false);
            ApiTokenWithPrice token = new ApiTokenWithPrice();
            token.slug = Chain.ton.getNativeSlug();
            token.chain = Chain.ton;
            token.image = info != null ? info.image : null;
            MAccount account = AccountRegistry.currentAccount;
            ApiDappTransfer only = transfers.get(0);
            if (transfers.size() == 1) {
                header.bindToken(token, ton(total), account != null ? account.network : chain.Chain.MAINNET,
                        only.displayedToAddress != null ? only.displayedToAddress : only.toAddress);
            } else {
                // Several recipients: the total, asked for by the dapp (its rows name each).
                header.bindContent(app.core.TokenImages.forToken(token, false), ton(total), request.getDapp().name);
            }
        } else if (request != null) {
            header.bindContent(new ImageContent(new UrlModel(request.getDapp().iconUrl != null ? request.getDapp().iconUrl : ""), 0, 0, null, null, 62),
                    Strings.localize("Sign Data"), request.getDapp().name);
        }
        return header;
    }

    /** Shows the pending update: it becomes the current one, with a new transfer view model. */
    public final void applyUpdate() {
        DappUpdate next = this.pendingUpdate;
        if (next == null) {
            return;
        }
        this.pendingUpdate = null;
        this.update = next;
        this.dappUrl = next.getDappUrl();
        this.accepted = false;
        this.transferViewModel = new DappTransferViewModel(next);
        if (this.events != null) {
            this.events.cancel(null);
        }
        this.events = FlowKt.launchIn(FlowKt.onEach(this.transferViewModel.eventFlow,
                new DispatchLambda2(2, this, DappFragment.class, "onEvent", "onEvent(Lapp/dapp/cancel/DappEvent;)V", 0)),
                LifecycleOwnerKt.getLifecycleScope(this.hostActivity));
        this.currentSymbol = null;
        this.topBar.setVisibility(View.GONE);
        this.submitButton.setEnabled(true);
        if (this.shortage != null) {
            this.shortage.cancel(null);
        }
        // The symbols that the balances can't cover, once now (the collection may start at once) and on each change.
        this.shortage = FlowKt.launchIn(FlowKt.onEach(this.transferViewModel.stateFlow,
                new DispatchLambda2(2, this, DappFragment.class, "onNotEnough", "onNotEnough(Ljava/lang/String;)V", 2)),
                LifecycleOwnerKt.getLifecycleScope(this.hostActivity));
        showRows(next);
    }

    /** The rows of a request: the dapp, then each transfer and the fee, or the data to sign. */
    private void showRows(DappUpdate request) {
        this.rows.clear();
        this.rows.add(request.getDapp().name + "\n" + request.getDappUrl());
        if (request instanceof ApiUpdate.ApiUpdateDappSendTransactions) {
            BigInteger fee = BigInteger.ZERO;
            for (ApiDappTransfer transfer : ((ApiUpdate.ApiUpdateDappSendTransactions) request).transactions) {
                String to = transfer.displayedToAddress != null ? transfer.displayedToAddress : transfer.toAddress;
                this.rows.add(ton(transfer.amount) + "\n" + Strings.localize("to") + " " + to);
                fee = fee.add(transfer.networkFee != null ? transfer.networkFee : BigInteger.ZERO);
            }
            ApiUpdate.ApiUpdateDappSendTransactions.Emulation emulation = ((ApiUpdate.ApiUpdateDappSendTransactions) request).emulation;
            this.rows.add(Strings.localize("Fee") + ": " + ton(emulation != null ? emulation.realFee : fee));
            if (emulation != null) {
                this.rows.add(Strings.localize("Balance change") + ": " + emulatedChange(emulation));
            }
        } else if (request instanceof ApiUpdate.ApiUpdateDappSignData) {
            Object payload = ((ApiUpdate.ApiUpdateDappSignData) request).payloadToSign;
            this.rows.add(payload instanceof MSignDataPayload$SignDataPayloadText ? ((MSignDataPayload$SignDataPayloadText) payload).getText() : String.valueOf(payload));
        }
        RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** What the emulated activities do to the wallet's balances: each token's signed amount (TON's with the fees). */
    private static String emulatedChange(ApiUpdate.ApiUpdateDappSendTransactions.Emulation emulation) {
        java.util.Map<String, BigInteger> change = new java.util.LinkedHashMap<>();
        for (MApiTransaction activity : emulation.activities) {
            if (activity instanceof MApiTransaction.Transaction) {
                MApiTransaction.Transaction transfer = (MApiTransaction.Transaction) activity;
                change.merge(transfer.slug, transfer.amount, BigInteger::add);
                change.merge(Chain.ton.getNativeSlug(), transfer.fee.negate(), BigInteger::add);
            }
        }
        List<String> amounts = new ArrayList<>();
        for (java.util.Map.Entry<String, BigInteger> entry : change.entrySet()) {
            TokenInfo token = AssetLookup.findToken(entry.getKey(), false);
            String amount = new BigDecimal(entry.getValue()).movePointLeft(token != null ? token.decimals : 9).stripTrailingZeros().toPlainString();
            amounts.add((entry.getValue().signum() > 0 ? "+" : "") + amount + " " + (token != null ? token.symbol : entry.getKey()));
        }
        return String.join(", ", amounts);
    }

    private static String ton(BigInteger nanotons) {
        return new BigDecimal(nanotons != null ? nanotons : BigInteger.ZERO).movePointLeft(9).stripTrailingZeros().toPlainString() + " TON";
    }

    /**
     * After a decline (the SDK told the dapp so, CancelSendTransactionsCoroutine): the request is
     * answered, and the sheet closes.
     */
    public final void reset() {
        DappTransferViewModel viewModel = this.transferViewModel;
        if (viewModel != null) {
            viewModel.finished = true;
        }
        NavigationActivity activity = getActivity();
        if (activity != null) {
            activity.dismissTopNavigation(DismissAnimation.DEFAULT, true, null);
        }
    }

    /** The update is answered: a failure leaves the sheet, with the error shown by the caller. */
    public final void onCompleted(ErrorCode err) {
        DappTransferViewModel viewModel = this.transferViewModel;
        if (viewModel != null) {
            viewModel.finished = true;
        }
        closeSession();
        NavigationActivity activity = getActivity();
        if (activity != null) {
            activity.dismissTopNavigation(DismissAnimation.DEFAULT, true, null);
        }
    }

    /** Declines a request the user did not accept and drops the queued work. */
    public final void closeSession() {
        this.handler.removeCallbacksAndMessages(null);
        DappTransferViewModel viewModel = this.transferViewModel;
        if (viewModel != null && !this.accepted && !viewModel.finished) {
            viewModel.complete(false, null);
        }
        Function0<Unit> onClose = this.onClose;
        if (onClose != null && !this.closed) {
            this.closed = true;
            onClose.invoke();
        }
    }

    @Override
    public void onDestroy() {
        closeSession();
        if (this.events != null) {
            this.events.cancel(null);
        }
        if (this.shortage != null) {
            this.shortage.cancel(null);
        }
        this.isDestroyed = true;
        super.onDestroy();
    }

    @Override
    public void applyTheme() {
        this.highlightOverlay.applyTheme();
    }

    @Override
    public void perform() {
        closeSession();
    }

    /** A row of the dapp sheets' lists (this one's, the connect's accounts): 16sp text in the primary colour, 16dp padding. */
    public static RecyclerView.ViewHolder textRow(ViewGroup parent) {
        BaseView row = new BaseView(parent.getContext());
        row.setFont(16.0f, FontWeight.Medium);
        row.setTextColor(ColorRole.PrimaryText);
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    private final class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return textRow(parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((BaseView) holder.itemView).setText((CharSequence) rows.get(position));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
