package app.home.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import account.AccountIds;
import activity.AccountRegistry;
import app.collectibles.ui.CollectionFragment;
import app.collectibles.ui.GridMode;
import app.core.AutoLock;
import app.nav.ContainerView;
import gestures.SheetGestureHandler;
import kotlin.jvm.functions.Function0;
import app.nav.TabBarController;
import app.ui.tabs.ReceiveTokenPage;
import app.ui4.ActionBarView;
import app.wallet.action.MenuItem2;
import kotlin.Unit;
import app.assets.list.ActivityListView;
import app.assets.list.ListDelegate;
import app.nav.BaseScreenController;
import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.nav.PresentAnimation;
import app.nav.SheetConfig;
import app.nav.SheetStyle;
import app.nav.TransitionType;
import app.torrerel.air.walletcore.moshi.MApiTransaction;
import app.torrerel.air.walletcore.moshi.api.ApiUpdate;
import app.wallet.ApiBridge;
import app.walletconnect.pay.WalletConnectPayController;
import app.ui.actions.TransactionDetailsScreen;
import app.ui4.BlurConfig;
import app.ui4.BlurOverlayView;
import app.ui4.WalletAction;
import app.wallet.action.ActionItemView;
import header.ListMode;
import header.SelectionController;
import header.SheetLayout;
import header.SheetMode;
import kotlin.Lazy;
import kotlin.LazyKt;
import labels.AccountLabelState;
import panel.HomeLayout;
import panel.PanelMode;
import panel.ScreenMode;
import panel.SheetPanel;
import views.ConstraintTarget;
import wallet.TokenBalances;
import wallet.state.WalletState;

/**
 * The wallet's home: the root screen of the wallet tab once a wallet exists. It shows the home
 * layout with the account label at the top, the account's activity list, and the sheet panel over
 * it, which is collapsed or expanded by taps and drags.
 */
public class HomeScreen extends BaseScreenController implements ListDelegate, MenuItem2.ScreenHost, MenuItem2.TransitionHandler {
    /** The token the screen was opened for; null on the wallet's own home. */
    public TokenBalances selectedToken;
    public final ConstraintTarget anchor;
    public final HomeLayout homeLayout;
    public final BlurOverlayView overlayView;
    public final ActivityListView contentView;
    public final SheetLayout sheetLayout;
    public final List<ActivityListView> activityLists = new ArrayList<>();
    public final SelectionController selectionController = new SelectionController();
    public final Lazy panel = LazyKt.lazy(new HomeFactory(this, 0));
    public final Lazy accountContainer = LazyKt.lazy(new HomeFactory(this, 7));
    public final Lazy tabBarHolder = LazyKt.lazy(new HomeFactory(this, 8));
    public final Lazy touchHandler = LazyKt.lazy(new HomeFactory(this, 10));
    /** The screen's root: HomeTouchInterceptView (HomeFactory's default kind), which gives the expanded panel's drags to touchHandler. */
    public final Lazy rootView = LazyKt.lazy(new HomeFactory(this, 11));
    /** The selection's actions (selectionController), over the top layout while collectibles are selected. */
    public LinearLayout selectionBar;
    public TextView selectedCountView;
    /** Shows the WalletConnect Pay requests (the SDK's walletConnectPay* updates) in this home's window. */
    public final Lazy payController = LazyKt.lazy(new HomeFactory(this, 9));
    /** The pay updates that the controller shows, and the controller that gets them: the last home shown's. */
    private static final List<Class<? extends ApiUpdate>> PAY_UPDATES = Arrays.asList(ApiUpdate.ApiUpdateWalletConnectPayOptionSelection.class,
            ApiUpdate.ApiUpdateWalletConnectPaySignTransaction.class, ApiUpdate.ApiUpdateWalletConnectPaySignData.class,
            ApiUpdate.ApiUpdateWalletConnectPayDataCollection.class, ApiUpdate.ApiUpdateWalletConnectPayProcessing.class,
            ApiUpdate.ApiUpdateWalletConnectPayPaymentComplete.class, ApiUpdate.ApiUpdateWalletConnectPayLoading.class,
            ApiUpdate.ApiUpdateWalletConnectPayCloseLoading.class, ApiUpdate.ApiUpdateWalletConnectPayDataCollectionComplete.class);
    private static WalletConnectPayController payListener;
    /** The panel mode when the panel last settled; a change from it is a bounce the list skips. */
    public PanelMode lastMode = SheetPanel.DEFAULT;
    public WalletAction selectedAction;
    public boolean searchActive;
    public boolean accountListVisible;
    public boolean headerHidden;

    public HomeScreen(Context context, TokenBalances selectedToken) {
        super(context);
        this.selectedToken = selectedToken;
        this.anchor = new ConstraintTarget(context);
        this.homeLayout = new HomeLayout(context);
        this.homeLayout.setId(ViewGroup.generateViewId());
        this.sheetLayout = new SheetLayout(context);
        this.contentView = new ActivityListView(context, this, this);
        this.contentView.setId(ViewGroup.generateViewId());
        this.activityLists.add(this.contentView);
        this.overlayView = new BlurOverlayView(context, new BlurConfig(this.contentView, false, 61));
        this.overlayView.setId(ViewGroup.generateViewId());
        this.selectionController.onChange = this::updateSelectionBar;
    }

    @Override
    public ContainerView getContainer() {
        return (ContainerView) this.rootView.getValue();
    }

    @Override
    public String getScreenName() {
        return "Home";
    }

    /** The home's own background in the current theme (the window's shows through a screen that has none). */
    @Override
    public void onUpdate() {
        getContainer().setBackgroundColor(theme.ThemeColors.color(theme.ColorRole.Background));
        // The theme walk refreshes the list's rows through its adapter, which leaves the actions' and the assets cell's labels
        // (its tabs and token rows) as they were: they are walked here.
        app.core.ViewExtensionsKt.refreshTree(this.contentView.actionsCell, false);
        if (this.contentView.assetsCell instanceof ViewGroup) {
            app.core.ViewExtensionsKt.refreshTree((ViewGroup) this.contentView.assetsCell, false);
        }
    }

    @Override
    public void showOverlayIfNeeded() {
        super.showOverlayIfNeeded();
        // The views are built on the first appearance only; later appearances keep them.
        if (this.contentView.getParent() != null) {
            return;
        }
        onUpdate();
        // List at the bottom, then the panel, the blur over them and the top layout.
        getContainer().addView(this.contentView, new ViewGroup.LayoutParams(-1, -1));
        SheetPanel sheetPanel = getPanel();
        sheetPanel.setId(ViewGroup.generateViewId());
        getContainer().addView(sheetPanel, new ConstraintLayout.LayoutParams(-1, -2));
        getContainer().addView(this.overlayView, new ConstraintLayout.LayoutParams(-1, 0));
        getContainer().addView(this.homeLayout, new ConstraintLayout.LayoutParams(-1, -2));
        // On a wide screen the top layout also takes the full height, with the blur centred.
        getContainer().setConstraints(new HomeActionHandler(this, isWideScreen() ? 4 : 0));
        getContainer().setConstraints(new HomeActionHandler(this, 8));
        // The panel (the balance header) sits under the top layout; the list starts under the panel.
        getContainer().setConstraints(aligner -> {
            aligner.topToBottom(sheetPanel, this.homeLayout, 0.0f);
            aligner.verticalBias(sheetPanel, 0.0f);
            // The blur lies behind the top layout only.
            aligner.alignTop(this.overlayView, 0.0f);
            aligner.bottomToBottom(this.overlayView, this.homeLayout, 0.0f);
            return Unit.INSTANCE;
        });
        sheetPanel.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            ViewGroup list = this.contentView.getRecyclerView();
            if (list.getPaddingTop() != bottom) {
                list.setClipToPadding(false);
                list.setPadding(0, bottom, 0, getBottomBarHeight());
            }
        });
        // While the panel is collapsed, a drag on it goes to the gesture handler that takes the expanded panel's
        // drags (HomeTouchInterceptView): a drag down expands it. A tap, which changes no mode, goes on to its click.
        sheetPanel.setOnTouchListener((v, event) -> {
            if (getPanel().getMode() != PanelMode.Collapsed) {
                return false;
            }
            ((SheetGestureHandler) this.touchHandler.getValue()).handleTouch(v, event);
            return getPanel().getMode() != PanelMode.Collapsed;
        });
        createSelectionBar();
        this.homeLayout.lockButton.setOnClickListener(v -> new HomeActionHandler(this, 10).invoke(WalletAction.LOCK_APP));
        this.homeLayout.eyeButton.setOnClickListener(v -> new HomeActionHandler(this, 10).invoke(WalletAction.TOGGLE_SENSITIVE_DATA_PROTECTION));
        this.homeLayout.updateStatusView.setOnClickListener(v -> new HomeFactory(this, 5).invoke());
        this.contentView.setAccount(AccountRegistry.activeAccountId);
        ((ActionBarView) this.contentView.actionItem).setAccount(AccountRegistry.activeAccount, null);
        getContainer().post(new HomeDeferredTask(this, 1));
        sheetPanel.bind(AccountRegistry.activeAccount);
        // The account container starts listening for the label state.
        new HomeFactory(this, 6).invoke();
        getContainer().post(new HomeDeferredTask(this, 3));
        subscribePay();
    }

    /** Coming back to this home (a pop) takes the pay updates back from the home that was over it. */
    @Override
    public void onDidAppear() {
        super.onDidAppear();
        if (payListener != null && payListener != this.payController.getValue()) {
            subscribePay();
        }
    }

    /** Routes the pay updates to this home's controller, taking them from the last home's. */
    private void subscribePay() {
        WalletConnectPayController controller = (WalletConnectPayController) this.payController.getValue();
        for (Class<? extends ApiUpdate> type : PAY_UPDATES) {
            if (payListener != null) {
                ApiBridge.unsubscribe(type, payListener);
            }
            ApiBridge.subscribe(type, controller);
        }
        payListener = controller;
    }

    @Override
    public void updateLayout() {
        super.updateLayout();
        relayout();
    }

    public final SheetPanel getPanel() {
        return (SheetPanel) this.panel.getValue();
    }

    public final SheetLayout getSheetLayout() {
        return this.sheetLayout;
    }

    public final ContainerFragment getAccountContainer() {
        return (ContainerFragment) this.accountContainer.getValue();
    }

    public final ContainerFragment getContainerFragment() {
        return getAccountContainer();
    }

    public final ActionItemView getActionItem() {
        return (ActionItemView) this.contentView.actionItem;
    }

    public final boolean isWideScreen() {
        NavigationActivity activity = getActivity();
        return activity != null && activity.getWideScreenMode();
    }

    public final ScreenMode getScreenMode() {
        return isWideScreen() ? ScreenMode.WideScreen : ScreenMode.Default;
    }

    /** Touches above this y, while the panel is expanded, belong to the panel's gestures. */
    public final float getTouchLimitY() {
        SheetPanel sheetPanel = getPanel();
        return sheetPanel.getY() + sheetPanel.getHeight();
    }

    public final int getBottomBarHeight() {
        return computeBottomSheetHeight();
    }

    public final boolean isHeaderHidden() {
        return this.headerHidden;
    }

    public final boolean isSheetExpanded() {
        return this.sheetLayout.getMode() == SheetMode.Expanded;
    }

    public final void showSheet() {
        this.sheetLayout.setMode(SheetMode.Expanded);
    }

    public final void hideSheet(boolean animated) {
        this.sheetLayout.setMode(SheetMode.Collapsed);
    }

    public final void expandSheet() {
        getPanel().setMode(PanelMode.Expanded, false);
        this.lastMode = PanelMode.Expanded;
    }

    public final void collapseSheet() {
        getPanel().setMode(PanelMode.Collapsed, false);
        this.lastMode = PanelMode.Collapsed;
    }

    /** Shows or hides the panel; animated, it fades. */
    public final void setPanelState(boolean visible, boolean animated) {
        animatePanel(visible, animated);
    }

    public final void animatePanel(boolean visible, boolean animated) {
        SheetPanel sheetPanel = getPanel();
        // 0 is View.VISIBLE, 4 View.INVISIBLE.
        if (visible || !animated) {
            sheetPanel.setVisibility(visible ? 0 : 4);
        }
        if (animated) {
            sheetPanel.setAlpha(visible ? 0.0f : 1.0f);
            sheetPanel.animate().alpha(visible ? 1.0f : 0.0f).setDuration(300L)
                    .withEndAction(visible ? null : () -> sheetPanel.setVisibility(4)).start();
        } else {
            sheetPanel.setAlpha(visible ? 1.0f : 0.0f);
        }
    }

    public final void setSearchActive(boolean active) {
        this.searchActive = active;
    }

    public final void resetSearch() {
        setSearchActive(false);
    }

    public final void setAccountListVisible(boolean visible) {
        this.accountListVisible = visible;
    }

    /** Shows the label state in the top layout. */
    public final void applyState(AccountLabelState state, boolean animated) {
        this.homeLayout.applyState(getScreenMode(), state, animated);
    }

    public final void resetAccountHeader() {
        this.homeLayout.applyState(getScreenMode(), WalletState.currentState, false);
    }

    public final void relayout() {
        this.homeLayout.applyState(getScreenMode(), null, false);
        getContainer().requestLayout();
    }

    public final void refreshLayout() {
        relayout();
        this.contentView.requestLayout();
    }

    public final void finishLayout() {
        this.lastMode = getPanel().getMode();
        refreshLayout();
    }

    /** The selection's end (endSelectionMode, ActionTask 2/7): the collectibles leave SELECTION mode, and the views are redrawn. */
    public final void refresh() {
        CollectionFragment grid = getCollectibles();
        if (grid != null && grid.getViewModel().mode == GridMode.SELECTION) {
            grid.dismiss();
        }
        refreshViews();
    }

    /**
     * Shows the account's state again: the panel, the eye button and the lists. Once another account is the
     * active one (picked in the selector, or a wallet added over the tabs), the lists and actions move to it.
     */
    public final void refreshViews() {
        String activeId = AccountRegistry.activeAccountId;
        if (activeId != null && this.contentView.accountId != null && !activeId.equals(this.contentView.accountId)) {
            this.contentView.setAccount(activeId);
            ((ActionBarView) this.contentView.actionItem).setAccount(AccountRegistry.activeAccount, null);
        }
        getPanel().bind(AccountRegistry.activeAccount);
        this.homeLayout.updateEyeButton();
        for (ActivityListView activityListView : this.activityLists) {
            activityListView.refresh(false);
        }
    }

    /**
     * Runs an action of the home: opens Receive, Send (in a sheet), Multisend (its page in a browser
     * sheet) or Swap, locks the app, hides or shows the balances, scrolls the list to its top, or
     * shows the wallet's settings. Scan QR opens nothing: there is no scanner here.
     */
    public final void selectTab(WalletAction action) {
        this.selectedAction = action;
        switch (action) {
            case RECEIVE:
                presentSheet(new ReceiveTokenPage(this.context, null));
                return;
            case SEND:
                presentSheet(new app.dapp.ui.SwapFragment(this.context, null, null));
                return;
            case MULTISEND:
                app.core.MultisendLauncher.launchMultisend(this);
                return;
            case SWAP:
                presentSheet(new app.swap.SwapFragment(this.context, null, null, null));
                return;
            case LOCK_APP:
                AutoLock.lock();
                return;
            case TOGGLE_SENSITIVE_DATA_PROTECTION:
                AccountIds.hideBalances = !AccountIds.hideBalances;
                refreshViews();
                if (this.contentView.assetsCell instanceof MenuItem2 && ((MenuItem2) this.contentView.assetsCell).coinsFragment != null) {
                    ((MenuItem2) this.contentView.assetsCell).coinsFragment.getAdapter().notifyDataSetChanged();
                }
                this.contentView.adapter.refresh();
                return;
            case SCROLL_TO_TOP:
                this.contentView.resetScroll();
                return;
            case SCAN_QR:
                presentSheet(new app.scanner.ScannerScreen(this.context, new HomeActionHandler(this, 5)));
                return;
            case WALLET_SETTINGS:
            case WALLET_MENU:
                NavigationController window = getWindow();
                TabBarController tabs = window != null ? window.getTabBarController() : null;
                if (tabs != null) {
                    tabs.onChildPushed(null);
                }
                return;
            default:
        }
    }

    /** Presents the screen in a sheet over the tabs. */
    public final void presentSheet(BaseScreenController screen) {
        NavigationActivity activity = getActivity();
        if (activity != null) {
            presentSheet(activity, screen);
        }
    }

    /** Presents the screen in a sheet over what the activity shows (the home's actions, a token's, a link's). */
    public static void presentSheet(NavigationActivity activity, BaseScreenController screen) {
        NavigationController navigationController = new NavigationController(activity, SheetConfig.DEFAULT);
        navigationController.setRoot(screen);
        activity.presentNavigation(navigationController, PresentAnimation.DEFAULT, true, null);
    }

    @Override
    public BaseScreenController getController() {
        return this;
    }

    /** A grid of the assets cell moved: the list lays its rows out again. */
    @Override
    public void onTransition(int position, TransitionType transitionType, boolean animated, int contentId) {
        this.contentView.refresh(false);
    }

    public final void onActionClicked(WalletAction action) {
        selectTab(action);
    }

    /** Mode 0 leaves selection, 1 starts it (the ListMode ordinals). */
    public final void updateMode(int mode, TransitionType transitionType, boolean animated) {
        if (ListMode.values()[mode] == ListMode.SELECT) {
            this.selectionController.startSelection();
        } else {
            clearSelection();
        }
    }

    public final void clearSelection() {
        this.selectionController.endSelection();
        this.contentView.refresh(false);
    }

    public final void openTransaction(String accountId, MApiTransaction transaction) {
        NavigationActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // A bottom sheet, as the first commit presents the details (TabHostController's TransactionDetailsEvent).
        NavigationController navigationController = new NavigationController(activity, new SheetConfig(SheetStyle.BottomSheet));
        navigationController.setRoot(new TransactionDetailsScreen(this.context, accountId, transaction, true));
        activity.presentNavigation(navigationController, PresentAnimation.DEFAULT, true, null);
    }

    /** The collectibles' grid of the assets cell, or null before the cell is made. */
    public final CollectionFragment getCollectibles() {
        return this.contentView.assetsCell instanceof MenuItem2 ? ((MenuItem2) this.contentView.assetsCell).collectionFragment : null;
    }

    /** The selection's send (sendSelectedAssets, ActionTask 5/10): the send screen of the selected collectibles. */
    public static void onPrimaryAction(HomeScreen homeScreen) {
        CollectionFragment grid = homeScreen.getCollectibles();
        if (grid != null) {
            grid.sendSelected();
        }
    }

    /** The selection's burn (burnSelectedAssets, ActionTask 6/11): the burn of the selected collectibles. */
    public static void onSecondaryAction(HomeScreen homeScreen) {
        CollectionFragment grid = homeScreen.getCollectibles();
        if (grid != null) {
            grid.burnSelected();
        }
    }

    /** The bar of the selection's actions: the count, then Cancel, Hide, Select All, Send and Burn, each the controller's. */
    private void createSelectionBar() {
        this.selectedCountView = new TextView(this.context);
        Runnable[] actions = new Runnable[5];
        for (int i = 0; i < actions.length; i++) {
            int index = i;
            actions[i] = () -> {
                SelectionController c = this.selectionController;
                Function0 action = new Function0[] {c.onEnd, c.onHide, c.onSelectAll, c.onSend, c.onBurn}[index];
                if (action != null) {
                    action.invoke();
                }
            };
        }
        this.selectionBar = CollectionFragment.selectionBar(this.context, this.selectedCountView, new String[] {"Cancel", "Hide", "Select All", "Send", "Burn"}, actions);
    }

    /** Puts the bar over the screen while the selection has its actions, with the count selected; takes it away after. */
    public final void updateSelectionBar() {
        if (this.selectionBar == null) {
            return;
        }
        CollectionFragment.showSelectionBar(getContainer(), this.selectionBar, this.selectionController.onEnd != null, this.selectionController.selectedCount,
                new ConstraintLayout.LayoutParams(-1, -2));
    }
}
