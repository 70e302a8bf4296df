package app.home.ui;

import core.NewActivitiesEvent;

import android.content.Context;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import activity.AccountRegistry;
import app.core.WalletEvent;
import app.nav.BaseScreenController;
import app.torrerel.air.walletcore.models.MAccount;
import app.wallet.ApiBridge;
import app.wallet.WalletEventListener;
import wallet.TokenBalances;
import wallet.WalletType;

/**
 * The screen that holds a wallet home: the account it shows, whether the wallet is locked, and
 * the listener that passes the account label to the home. Built by a home for itself, or on a
 * tablet as the wallet's root, where it makes the home and shows it inside.
 */
public final class ContainerFragment extends BaseScreenController implements WalletEventListener {
    public final TokenBalances selectedToken;
    public final WeakReference<HomeScreen> screenRef;
    /** The home this container made itself (tablet root); null when a home made the container. */
    public final HomeScreen ownScreen;
    public final StateDispatcher accountSubscriptionListener = new StateDispatcher(this, 0);
    public boolean locked;

    public ContainerFragment(Context context) {
        super(context);
        this.selectedToken = null;
        this.ownScreen = new HomeScreen(context, WalletType.DEFAULT);
        this.screenRef = new WeakReference<>(this.ownScreen);
    }

    public ContainerFragment(TokenBalances selectedToken, HomeScreen homeScreen) {
        super(homeScreen.context);
        this.selectedToken = selectedToken;
        this.ownScreen = null;
        this.screenRef = new WeakReference<>(homeScreen);
    }

    @Override
    public String getScreenName() {
        return "Wallet";
    }

    @Override
    public void showOverlayIfNeeded() {
        super.showOverlayIfNeeded();
        HomeScreen homeScreen = this.ownScreen;
        // The home's views are added on the first appearance only.
        if (homeScreen != null && homeScreen.getContainer().getParent() == null) {
            homeScreen.navigationController = this.navigationController;
            getContainer().addView(homeScreen.getContainer(), new ViewGroup.LayoutParams(-1, -1));
            homeScreen.showOverlayIfNeeded();
        }
    }

    /** The account the home shows: the active one. */
    public final MAccount getAccount() {
        return AccountRegistry.activeAccount;
    }

    @Override
    public void onWalletEvent(WalletEvent event) {
        this.locked = !ApiBridge.isAvailable();
        HomeScreen homeScreen = this.screenRef.get();
        if (homeScreen != null) {
            if (event instanceof NewActivitiesEvent) {
                homeScreen.contentView.onNewActivities(((NewActivitiesEvent) event).accountId);
            }
            homeScreen.refreshViews();
        }
    }
}
