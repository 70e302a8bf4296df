package app.dapp.connect;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.List;

import activity.AccountRegistry;
import app.nav.BaseScreenController;
import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.moshi.api.ApiUpdate;
import app.wallet.ApiBridge;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The screen that asks the user to connect a dapp: it holds the pending connect update (with the
 * account picked for it), the MFA request the connect may wait on, and the content and footer
 * views that DappConnectHandler lays out.
 */
public class DappSession extends BaseScreenController {

    public final Context context;
    public NavigationController navigation;
    public ApiUpdate.ApiUpdateDappConnect pendingUpdate;
    public PendingMfaConnect pendingMfa;
    public boolean mfaRequired;
    public final FrameLayout contentView;
    public final LinearLayout footerLayout;

    public DappSession(Context context, ApiUpdate.ApiUpdateDappConnect update) {
        super(context);
        this.context = context;
        this.pendingUpdate = update;
        this.mfaRequired = update != null && update.proof != null;
        this.contentView = new FrameLayout(context);
        this.footerLayout = new LinearLayout(context);
        this.footerLayout.setOrientation(LinearLayout.HORIZONTAL);
    }

    @Override
    public String getScreenName() {
        return "DappConnect";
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
