package app.dapp.wallet;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
 * by applyUpdate; the shown one is update, with its transfer view model.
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
        this.anchorView = new View(activity);
        this.labelView = new View(activity);
        this.submitButton = new View(activity);
        this.topBar = new BaseView(activity);
        this.topBar.setVisibility(View.GONE);
        this.chartOverlay = new ChartOverlayView(activity);
        this.leftLabel = new ChartOverlayView(activity);
        this.rightLabel = new ChartOverlayView(activity);
        this.topLeftLabel = new ChartOverlayView(activity);
        this.bottomRightLabel = new ChartOverlayView(activity);
        this.highlightOverlay = new HighlightOverlay(activity, false, false);
        this.highlights = this.highlightOverlay;
        for (View view : new View[]{anchorView, labelView, submitButton, topBar}) {
            view.setId(View.generateViewId());
        }
        applyUpdate();
    }

    public DappFragment(NavigationActivity activity, DappMethod requestType, DappUpdate update) {
        this(activity, requestType, update, false, null);
    }

    @Override
    public String getScreenName() {
        return "Dapp";
    }

    public final ThemedConstraintLayout getContentLayout() {
        return this.contentLayout;
    }

    public final NavigationActivity getActivity() {
        NavigationController window = getWindow();
        return window != null ? window.getActivity() : this.hostActivity;
    }

    @Override
    public void onWillAppear() {
        super.onWillAppear();
        this.navigation = getWindow();
        this.navController = getWindow();
        v9.DappSession.setCurrent(this);
    }

    /** The header of the confirm and passcode screens: the request's amounts, sized to this sheet. */
    public final AmountHeaderView createHeaderInfo() {
        return new AmountHeaderView(new WeakReference<>(this), getContainer().getHeight());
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
        reset();
    }

    /** Back to the first state of the current update: no warning, submit enabled, skeleton shown. */
    public final void reset() {
        this.currentSymbol = null;
        this.topBar.setVisibility(View.GONE);
        this.submitButton.setEnabled(true);
        this.highlightOverlay.setVisibility(View.VISIBLE);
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
        if (onClose != null) {
            onClose.invoke();
        }
    }

    @Override
    public void onDestroy() {
        closeSession();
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
}
