/*
 * Zero-argument factories and actions for the home screen, with the int from construction choosing
 * a branch. Some branches build parts of the screen, such as the sheet panel, account container,
 * tab navigator, pay controller, gesture handler and touch-intercept view. These parts are wired
 * back to the screen through HomeActionHandler, HomeAsyncCallback and further HomeFactory
 * instances. The other branches perform a single screen action and return Unit. Branches that need
 * the activity throw through checkNotNull when it is absent.
 */
package app.home.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

import kotlin.Unit;

import app.wallet.ApiBridge;

import wallet.TokenBalances;
import wallet.TonTokenBalance;

import views.ConstraintTarget;
import app.ui3.ContainerView;

import app.nav.NavigationActivity;

import app.ui4.BlurOverlayView;
import app.ui4.WalletAction;

import swipe.AnimationState;
import swipe.SwipeController;

import panel.PanelMode;
import panel.SheetPanel;

import java.util.List;
import kotlin.collections.CollectionsKt;


import callback.Action;

import wallet.state.WalletState;

import app.walletconnect.pay.WalletConnectPayController;

import tabs.TabBarNavigator;

import gestures.SheetGestureHandler;

public final class HomeFactory implements Function0 {
    public final int kind;
    public final HomeScreen screen;

    public HomeFactory(HomeScreen homeScreen, int i) {
        this.kind = i;
        this.screen = homeScreen;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        HomeScreen homeScreen = this.screen;
        switch (i) {
            case 0:
                Object panel = SheetPanel.DEFAULT;
                NavigationActivity activityRef = homeScreen.getActivity();
                Intrinsics.checkNotNull(activityRef);
                // Only a TonTokenBalance selection passes its id to the panel, as a one-element
                // array; any other token, or none, gives null.
                TokenBalances tokenBalances = homeScreen.selectedToken;
                TonTokenBalance tonTokenBalance = tokenBalances instanceof TonTokenBalance ? (TonTokenBalance) tokenBalances : null;
                String[] tokenIds = tonTokenBalance != null ? new String[]{tonTokenBalance.id} : null;
                // The panel is wired back to this screen. Panel moves go to HomeActionHandler
                // branch 3, and two callbacks go to factory branches 2 (programmatic expand) and 3
                // (search reset). A layout recalculation resets the content scroll through branch
                // 4.
                SheetPanel sheetPanel = new SheetPanel(activityRef, tokenIds, homeScreen.homeLayout.getUpdateStatusView(), new HomeActionHandler(homeScreen, 3), new HomeFactory(homeScreen, 2), new HomeFactory(homeScreen, 3), new Action(1, homeScreen), false, null);
                sheetPanel.setBackground(null);
                sheetPanel.setOnLayoutRecalculated(new HomeFactory(homeScreen, 4));
                return sheetPanel;
            case 1:
                homeScreen.relayout();
                return unit;
            case 2:
                BlurOverlayView blurOverlayView = homeScreen.overlayView;
                // Programmatic expand runs only on a narrow screen, with the panel not yet
                // expanded and tall enough to expand; otherwise it does nothing.
                if (!homeScreen.isWideScreen() && homeScreen.getPanel().getMode() != PanelMode.Expanded && homeScreen.getPanel().getCanExpandForHeight()) {
                    // The blur overlay is hidden, with 8 being View.GONE, before the list
                    // animates.
                    homeScreen.contentView.setExpandingProgrammatically(true);
                    blurOverlayView.setBlurVisible(false);
                    blurOverlayView.setVisibility(8);
                    ContainerView recyclerView = homeScreen.contentView.getRecyclerView();
                    // The swipe animation starts from the gap between expanded content height and
                    // collapsed height, truncated to int, so 900.5 minus 300 gives 600. It runs
                    // for 250 ms. With no swipe controller, only the flag and the overlay change.
                    int expandedContentHeight = (int) (homeScreen.getPanel().getExpandedContentHeight() - homeScreen.getPanel().getCollapsedHeight());
                    SwipeController swipeController = recyclerView.swipeController;
                    if (swipeController != null) {
                        AnimationState animationState = swipeController.animation;
                        animationState.startOffset = expandedContentHeight;
                        animationState.duration = 250L;
                        animationState.running = true;
                        swipeController.start(animationState);
                    }
                }
                return unit;
            case 3:
                homeScreen.resetSearch();
                return unit;
            case 4:
                homeScreen.contentView.resetScroll();
                return unit;
            case 5:
                homeScreen.selectTab(WalletAction.WALLET_SETTINGS);
                return unit;
            case 6:
                // Re-activates the account container. It prepares the container in the bridge,
                // locks it when the bridge is not available and subscribes its listener to wallet
                // state. It then closes search and the account list and sets the panel state.
                ContainerFragment accountContainer = homeScreen.getAccountContainer();
                accountContainer.getClass();
                ApiBridge apiBridge = ApiBridge.INSTANCE;
                ApiBridge.prepareAccount(accountContainer);
                accountContainer.locked = !ApiBridge.isAvailable();
                WalletState.INSTANCE.addListener(accountContainer.accountSubscriptionListener);
                homeScreen.setSearchActive(false);
                homeScreen.setAccountListVisible(false);
                homeScreen.setPanelState(true, false);
                return unit;
            case 7:
                return new ContainerFragment(homeScreen.selectedToken, homeScreen);
            case 8:
                NavigationActivity activityRef2 = homeScreen.getActivity();
                Intrinsics.checkNotNull(activityRef2);
                return new TabBarNavigator(activityRef2);
            case 9:
                NavigationActivity activityRef3 = homeScreen.getActivity();
                Intrinsics.checkNotNull(activityRef3);
                return new WalletConnectPayController(activityRef3);
            case 10:
                ConstraintTarget constraintTarget = homeScreen.anchor;
                SheetPanel panel2 = homeScreen.getPanel();
                HomeAsyncCallback asyncCallback = new HomeAsyncCallback(homeScreen, 0);
                List emptyList = CollectionsKt.emptyList();
                // The gesture handler uses HomeAsyncCallback branch 0 as its touch filter and gets
                // empty lists for both list arguments.
                SheetGestureHandler sheetGestureHandler = new SheetGestureHandler(constraintTarget, panel2, emptyList, emptyList, asyncCallback, 70.0d);
                // Expanded changes and drag releases come back to HomeActionHandler branches 6 and
                // 7, which collapse or expand the sheet.
                sheetGestureHandler.onExpandedChanged = new HomeActionHandler(homeScreen, 6);
                sheetGestureHandler.onDragReleased = new HomeActionHandler(homeScreen, 7);
                return sheetGestureHandler;
            default:
                // The intercept view gets the screen both directly and through a weak reference
                // for its SwipeBackLayout base.
                WeakReference systemView = new WeakReference<>(homeScreen);
                return new HomeTouchInterceptView(homeScreen, systemView);
        }
    }
}
