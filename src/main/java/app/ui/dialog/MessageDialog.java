package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.json.JSONArray;

import activity.AccountRegistry;

import app.actions.ClickHandler;
import app.camera.TaskRunner;
import app.core.DensityUtils;
import app.nav.BaseScreenController;
import app.nav.DismissAnimation;
import app.nav.NavigationController;
import app.torrerel.air.walletcore.moshi.api.ApiMethod;
import app.ui3.BaseView;
import app.ui3.ConstraintAnchorTarget;
import app.wallet.ApiBridge;
import app.wallet.CollectWebView;
import app.wallet.RpcCall;
import app.wallet.ui2.DeferredAction;

import functions.ActionCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import localization.Strings;

import theme.ColorResolver;
import theme.ColorRole;

/**
 * The sheet shown while an operation waits for its second factor in Telegram: the title (the
 * request hash), what is being confirmed (an AmountText, with its token's symbol) and a button that
 * opens the Telegram 2FA bot for the request (ClickHandler kind 18). While shown it asks the wallet
 * core for the request every 2 s; once it is confirmed the sheet closes and then hands the
 * transaction hash to the callback (DeferredAction kind 5). Closed before that, the callback gets
 * null.
 */
public final class MessageDialog extends BaseScreenController {
    private static final long POLL_INTERVAL_MS = 2000;

    public final String requestId;
    public final AmountText amountText;
    public final ActionCallback callback;
    // Whether the confirmed transaction is opened afterwards. Flag bit 64 (set by every caller)
    // leaves it off.
    public final boolean selectable;
    // A dismiss asked for before the sheet appeared; it is carried out once it has (TaskRunner
    // kind 26).
    public boolean dismissPending;
    private boolean finished;
    private boolean destroyed;
    private final Runnable poll = this::fetchRequest;

    public MessageDialog(Context context, String requestId, AmountText amountText, ActionCallback callback, int i) {
        super(context);
        this.requestId = requestId;
        this.amountText = amountText;
        this.callback = callback;
        this.selectable = (i & 64) == 0;
    }

    @Override
    public String getScreenName() {
        return "MessageDialog";
    }

    @Override
    public void showOverlayIfNeeded() {
        super.showOverlayIfNeeded();
        showTitle(Strings.localize("Confirm in Telegram"), true);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtils.dp(20);
        content.setPadding(padding, padding, padding, padding);
        BaseView title = new BaseView(context);
        title.setText(requestId);
        title.setTextColor(ColorResolver.resolve(ColorRole.SecondaryText));
        content.addView(title);
        if (amountText != null) {
            BaseView amount = new BaseView(context);
            amount.setText(amountText.token != null && amountText.token.getSymbol() != null && !amountText.text.contains(amountText.token.getSymbol())
                ? amountText.text + " " + amountText.token.getSymbol() : amountText.text);
            amount.setTextColor(ColorResolver.resolve(ColorRole.PrimaryText));
            content.addView(amount);
        }
        ConstraintAnchorTarget button = new ConstraintAnchorTarget(context);
        button.setText(Strings.localize("Open Telegram"));
        button.setOnClickListener(new ClickHandler(18, this));
        content.addView(button, new LinearLayout.LayoutParams(-1, DensityUtils.dp(50)));
        getContainer().addView(content, new ConstraintLayout.LayoutParams(-1, -2));
        getContainer().setBackgroundColor(ColorResolver.resolve(ColorRole.SecondaryBackground));
    }

    @Override
    public void onDidAppear() {
        super.onDidAppear();
        getContainer().post(new TaskRunner(26, this));
        getContainer().removeCallbacks(poll);
        getContainer().postDelayed(poll, POLL_INTERVAL_MS);
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        getContainer().removeCallbacks(poll);
        super.onDestroy();
        if (!finished) {
            finished = true;
            if (callback != null) {
                callback.invoke(null);
            }
        }
    }

    /** Closes the sheet, then runs completion; before the sheet is shown this only marks the dismiss as pending. */
    public void dismiss(Function0 completion) {
        NavigationController navigationController = this.navigationController;
        if (navigationController == null) {
            dismissPending = true;
            if (completion != null) {
                completion.invoke();
            }
            return;
        }
        dismissPending = false;
        navigationController.getActivity().dismissTopNavigation(DismissAnimation.DEFAULT, true, completion);
    }

    private void fetchRequest() {
        CollectWebView webView = ApiBridge.webView;
        if (destroyed || finished || webView == null || requestId == null) {
            return;
        }
        String args = new JSONArray().put(requestId).toString();
        Function2 onResult = (result, error) -> {
            onRequestFetched((ApiMethod.Mfa.FetchMfaRequest.ApiMfaRequest) result);
            return Unit.INSTANCE;
        };
        webView.call("fetchMfaRequest", args, new RpcCall(onResult, "fetchMfaRequest", webView, args, ApiMethod.Mfa.FetchMfaRequest.ApiMfaRequest.class));
    }

    private void onRequestFetched(ApiMethod.Mfa.FetchMfaRequest.ApiMfaRequest request) {
        if (destroyed || finished) {
            return;
        }
        // A failed fetch or an unconfirmed request is asked again after the interval.
        if (request == null || !request.isConfirmed) {
            getContainer().postDelayed(poll, POLL_INTERVAL_MS);
            return;
        }
        finished = true;
        dismiss(new DeferredAction(this, null, AccountRegistry.getCurrentId(), request.txHash, 5));
    }
}
