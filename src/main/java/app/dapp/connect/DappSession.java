package app.dapp.connect;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwnerKt;

import java.util.List;

import activity.AccountRegistry;
import app.nav.BaseScreenController;
import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.moshi.api.ApiUpdate;
import app.gatt.ContinuationLambda;
import app.passcode.CustomHeader;
import app.passcode.PasscodeConfirmScreen;
import app.ui3.BackgroundColor;
import app.ui3.BaseView;
import app.ui3.ConstraintAnchorTarget;
import app.wallet.ApiBridge;
import app.walletconnect.pay.PasscodeCallback;
import app.wallet.ui2.FontWeight;
import dapps.DappRowHolder;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import localization.Strings;
import runtime.AnimatorHolder;
import theme.ColorRole;
import kotlin.jvm.functions.Function2;

/**
 * The screen that asks the user to connect a dapp: it holds the pending connect update (with the
 * account picked for it), the MFA request the connect may wait on, and the content and footer
 * views that DappConnectHandler lays out: the dapp (icon, name, url: a tap tells about the url,
 * DappConnectRunnable kind 2), the account (a tap picks another, kind 3), then Cancel
 * (cancelDappRequest) and Connect (the passcode, then PasscodeCallback's connect kind).
 */
public class DappSession extends BaseScreenController {

    public final Context context;
    public NavigationController navigation;
    public ApiUpdate.ApiUpdateDappConnect pendingUpdate;
    public PendingMfaConnect pendingMfa;
    public boolean mfaRequired;
    public final FrameLayout contentView;
    public final LinearLayout footerLayout;
    public final DappRowHolder dappView;
    public final BaseView accountView;

    public DappSession(Context context, ApiUpdate.ApiUpdateDappConnect update) {
        super(context);
        this.context = context;
        this.pendingUpdate = update;
        this.mfaRequired = update != null && update.proof != null;
        this.contentView = new FrameLayout(context);
        this.footerLayout = new LinearLayout(context);
        this.footerLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.contentView.setId(View.generateViewId());
        this.footerLayout.setId(View.generateViewId());
        setTitle(Strings.localize("Connect Dapp"));
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        this.dappView = new DappRowHolder(context);
        if (update != null) {
            this.dappView.bind(update.dapp.name, update.dapp.url);
            this.dappView.avatar.loadImage(update.dapp.iconUrl, null);
        }
        this.dappView.setOnClickListener(v -> new DappConnectRunnable(this, 2).invoke());
        this.accountView = new BaseView(context);
        this.accountView.setFont(16.0f, FontWeight.Medium);
        this.accountView.setTextColor(ColorRole.PrimaryText);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        this.accountView.setPadding(padding, padding, padding, padding);
        this.accountView.setOnClickListener(v -> new DappConnectRunnable(this, 3).invoke());
        column.addView(this.dappView);
        column.addView(this.accountView);
        this.contentView.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        ConstraintAnchorTarget cancel = new ConstraintAnchorTarget(context, BackgroundColor.SECONDARY);
        cancel.setText(Strings.localize("Cancel"));
        cancel.setOnClickListener(v -> cancel());
        ConstraintAnchorTarget connect = new ConstraintAnchorTarget(context);
        connect.setText(Strings.localize("Connect"));
        connect.setOnClickListener(v -> askPasscode());
        this.footerLayout.setPadding(padding, padding, padding, padding);
        this.footerLayout.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        this.footerLayout.addView(connect, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        ((LinearLayout.LayoutParams) connect.getLayoutParams()).setMarginStart(padding);
    }

    @Override
    public void showOverlayIfNeeded() {
        super.showOverlayIfNeeded();
        onUpdate();
        if (this.contentView.getParent() == null) {
            getContainer().addView(this.contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            getContainer().addView(this.footerLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            getContainer().setConstraints(new DappConnectHandler(this, 2));
            // Its title in the navigation bar, the dapp and the account under it.
            showNavBar(64);
            this.contentView.setPadding(0, getNavBar().getCalculatedMinHeight(), 0, 0);
        }
    }

    /** Declines the connect (the SDK tells the dapp: user reject) and closes the sheet. */
    public final void cancel() {
        NavigationActivity host = getHostActivity();
        if (this.pendingUpdate != null && host != null) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(host), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new ContinuationLambda(this.pendingUpdate, null, 9));
            this.pendingUpdate = null;
        }
        new DappConnectRunnable(this, 0).invoke();
    }

    /** Connect: the passcode, which confirms the connect for the selected account (PasscodeCallback). */
    public final void askPasscode() {
        NavigationActivity host = getHostActivity();
        if (this.pendingUpdate == null || host == null) {
            return;
        }
        AnimatorHolder screenRef = new AnimatorHolder(0);
        PasscodeConfirmScreen passcode = new PasscodeConfirmScreen(this.context, new CustomHeader(null, Strings.localize("Connect Dapp"), false, 12),
                new PasscodeCallback(this.pendingUpdate, this, host, screenRef, 6), false, null, 56);
        screenRef.value = passcode;
        // Over the connect sheet, in a sheet of its own: once confirmed, PasscodeCallback closes both.
        NavigationController sheet = new NavigationController(host, app.nav.SheetConfig.DEFAULT);
        sheet.setRoot(passcode);
        host.presentNavigation(sheet, app.nav.PresentAnimation.DEFAULT, true, null);
    }

    @Override
    public String getScreenName() {
        return "DappConnect";
    }

    /** The sheet's own background in the current theme: the dapp's page under it doesn't show through. */
    @Override
    public void onUpdate() {
        getContainer().setBackgroundColor(theme.ThemeColors.color(theme.ColorRole.Background));
    }

    @Override
    public void onWillAppear() {
        super.onWillAppear();
        this.navigation = getWindow();
        updateAccountView();
        updateButtons();
    }

    /** The activity of the navigation that shows this screen, or null before it is shown. */
    public final NavigationActivity getHostActivity() {
        NavigationController window = getWindow();
        if (window == null) {
            window = this.navigation;
        }
        return window != null ? window.getActivity() : null;
    }

    /** The accounts the user can connect the dapp with. */
    public final List<MAccount> getAccounts() {
        return ApiBridge.getAccounts();
    }

    public final PendingMfaConnect getMfaState() {
        return this.pendingMfa;
    }

    public final void setMfaState(PendingMfaConnect state) {
        this.pendingMfa = state;
        this.mfaRequired = state != null;
    }

    /** The account the pending update will connect. */
    public final MAccount getSelectedAccount() {
        ApiUpdate.ApiUpdateDappConnect update = this.pendingUpdate;
        return update != null ? AccountRegistry.findAccount(update.accountId) : null;
    }

    public void updateAccountView() {
        this.contentView.setVisibility(this.pendingUpdate != null ? View.VISIBLE : View.GONE);
        MAccount account = getSelectedAccount();
        if (account != null) {
            String address = account.address("ton");
            this.accountView.setText((CharSequence) (address != null ? account.name + "\n" + address : account.name));
        }
    }

    public void updateButtons() {
        // The buttons only act while an update is pending and no MFA request is in flight.
        boolean enabled = this.pendingUpdate != null && this.pendingMfa == null;
        for (int i = 0; i < this.footerLayout.getChildCount(); i++) {
            this.footerLayout.getChildAt(i).setEnabled(enabled);
        }
    }

    /**
     * Confirms the pending connect with the entered passcode: the connect is submitted for the
     * selected account, and the callback hears whether it went through and, for an MFA account,
     * the request it now waits on.
     */
    public final void confirmConnect(String promiseId, String password, Function2<? super Boolean, ? super String, Unit> callback) {
        ApiUpdate.ApiUpdateDappConnect update = this.pendingUpdate;
        if (update == null) {
            callback.invoke(false, null);
            return;
        }
        new DappConnectAccountSelected(this, update, password, callback, promiseId).invoke(getSelectedAccount(), null);
    }

    @Override
    public void applyTheme() {
        updateButtons();
    }

    @Override
    public void perform() {
        NavigationActivity host = getHostActivity();
        if (host != null) {
            host.dismissTopNavigation(app.nav.DismissAnimation.DEFAULT, true, null);
        }
    }
}
