package ui;

import android.view.View;
import android.view.ViewGroup;

import activity.AccountRegistry;

import app.nav.NavigationController;

import app.wallet.ApiBridge;
import app.wallet.NftsAction;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui4.BlurBackgroundView;

/**
 * Several popup callbacks share this class. Kind 0 pops navigation, 1 builds the content
 * container, 2 closes the popup, and any other value dispatches the NFT action.
 */
public final class UiAction implements Function0 {
    public final int kind;
    public final PopupShape fragment;

    public UiAction(PopupShape fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        PopupShape popupShape = this.fragment;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                NavigationController controller = popupShape.navigationController;
                if (controller != null) {
                    // Back: pops the popup, or dismisses the sheet that it is the root of (a burn over the tabs).
                    controller.navigateBack(true);
                }
                return unit;
            }
            case 1: {
                // The content fills the width and wraps its height, and the container gets a fresh
                // view id.
                // Its background is plain (no blur source): the popup's own screen, blurred, drew its rows under them.
                BlurBackgroundView container = new BlurBackgroundView(popupShape.context, null, false, true);
                container.addView(popupShape.contentView, new ViewGroup.LayoutParams(-1, -2));
                container.setId(View.generateViewId());
                return container;
            }
            case 2:
                popupShape.close();
                return unit;
            default: {
                // Falls back to the active account when the screen has none of its own.
                String accountId = popupShape.accountState.accountId;
                if (accountId == null) {
                    AccountRegistry accountRegistry = AccountRegistry.INSTANCE;
                    accountId = AccountRegistry.currentAccountId();
                    if (accountId == null) {
                        // With neither a screen nor an active account id, nothing is dispatched.
                        return unit;
                    }
                }
                ApiBridge apiBridge = ApiBridge.INSTANCE;
                ApiBridge.dispatch(new NftsAction(popupShape.hostActivity(), accountId, popupShape.nfts));
                return unit;
            }
        }
    }
}
