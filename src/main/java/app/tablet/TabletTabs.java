package app.tablet;

import android.content.Context;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

import accountpopup.CollectionViewModel;
import accounts.AccountsListView;
import accounts.TabDef;
import account.AccountIds;
import app.core.Dimens;
import app.core.RangeUtils;
import app.explore.ExploreFragment;
import app.home.ui.ContainerFragment;
import app.nav.BaseScreenController;
import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.tabs.TabHostController;
import app.ui3.ThemedConstraintLayout;
import app.core.WalletEvent;
import app.wallet.AccountChangedEvent;
import app.wallet.ApiBridge;
import app.wallet.WalletAddedEvent;
import app.wallet.WalletEventListener;
import com.tonorganizationae.wallet.R;
import app.browser.header.FloatValueAction;
import kotlin.collections.CollectionsKt;
import layout.PanelLayout;
import runtime.LazyHolder;
import search.SearchController;

/**
 * The tab host of the wide-screen (tablet) layout. The accounts column with the tab items
 * ({@link #getTabBar()}) stays on the start side, a gutter lets the user drag its width between
 * 270 and 360 dp, and {@link #tabletPanel} shows the selected tab on the rest of the width. Tab 1
 * is the navigator rooted at {@link #contentContainer}; tabs 3 and 4 are the host's cached tabs.
 */
public final class TabletTabs extends TabHostController implements WalletEventListener {

    /** The tabs shown in the accounts column: Wallet (1), Explore (3) and Settings (4). */
    public static final List<TabDef> tabItems = CollectionsKt.listOf(
            new TabDef(1, R.drawable.ic_tab_wallet, R.drawable.ic_tab_wallet_filled, "Wallet"),
            new TabDef(3, R.drawable.ic_tab_explore, R.drawable.ic_tab_explore_filled, "Explore"),
            new TabDef(4, R.drawable.ic_tab_settings, R.drawable.ic_tab_settings_filled, "Settings"));

    public final ThemedConstraintLayout contentLayout;
    public final PanelLayout tabletPanel;
    public final View gutterView;
    /** The wallet screen that tab 1's navigator starts from. */
    public final ContainerFragment contentContainer;
    public final LazyHolder tabBarLazy;
    public final LazyHolder navigatorLazy;
    public final LazyHolder searchFieldLazy;

    public int selectedTab = 1;
    /** Width of the accounts column in px, as dragged; clampPanelWidth applies it. */
    public int panelWidth;
    /** Width of the accounts column when the current drag started. */
    public int pendingTab;
    public boolean isDragging;
    /** Set once a gesture turned out vertical, so it can no longer become a drag. */
    public boolean isAnimating;
    public float dragStartX;
    public float dragStartY;
    /** The view a gesture on the gutter is forwarded to: the accounts column or the panel. */
    public View touchTarget;
    public NavigationController presentedNav;
    public boolean blurPaused;

    public TabletTabs(Context context) {
        super(context);
        this.contentLayout = new ThemedConstraintLayout(context);
        this.tabletPanel = new PanelLayout(context);
        this.tabletPanel.setId(View.generateViewId());
        this.gutterView = new View(context);
        this.gutterView.setId(View.generateViewId());
        this.contentContainer = new ContainerFragment(context);
        this.tabBarLazy = new LazyHolder(new ControllerFactory(this, 6));
        this.navigatorLazy = new LazyHolder(new ControllerFactory(this, 5));
        this.searchFieldLazy = new LazyHolder(new CollectionViewModel(7, context, this));
        // The stored width is in dp; without one the column starts at its narrowest.
        Object stored = AccountIds.globalStorageProvider != null
                ? AccountIds.globalStorageProvider.get("settings.tabletPanelWidth") : null;
        int widthDp = stored instanceof Number ? ((Number) stored).intValue() : 270;
        this.panelWidth = Dimens.dp(widthDp);
    }

    @Override
    public String getScreenName() {
        return "TabletTabs";
    }

    public final AccountsListView getTabBar() {
        return (AccountsListView) this.tabBarLazy.getValue();
    }

    /** The accounts column, which also holds the account header. */
    public final AccountsListView getAccountHeader() {
        return getTabBar();
    }

    public final NavigationController getNavigator() {
        return (NavigationController) this.navigatorLazy.getValue();
    }

    public final SearchController getSearchField() {
        return (SearchController) this.searchFieldLazy.getValue();
    }

    /** Selects a tab: its navigation replaces the one shown in the panel. */
    public final void selectTab(Integer tabId) {
        int id = tabId;
        this.selectedTab = id;
        getTabBar().setSelectedTab(id);
        NavigationController nav = id == 1 ? getNavigator() : getOrCreateTab(id);
        if (nav.getParent() != this.tabletPanel) {
            ViewParent parent = nav.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(nav);
            }
            this.tabletPanel.removeAllViews();
            this.tabletPanel.addView(nav, new ViewGroup.LayoutParams(-1, -1));
        }
        updateSearchFieldPosition();
    }

    /** Marks the active account in the accounts column again. */
    public final void refreshAccountSelection() {
        getTabBar().refreshAccountRows();
    }

    /**
     * Applies panelWidth to the accounts column, kept within 270 to 360 dp and never wider than
     * half of the screen.
     */
    public final void clampPanelWidth() {
        int max = Dimens.dp(360);
        int half = getContainer().getWidth() / 2;
        if (half > 0) {
            max = Math.max(Dimens.dp(270), Math.min(max, half));
        }
        this.panelWidth = RangeUtils.clamp(this.panelWidth, Dimens.dp(270), max);
        AccountsListView tabBar = getTabBar();
        ViewGroup.LayoutParams params = tabBar.getLayoutParams();
        if (params != null && params.width != this.panelWidth) {
            params.width = this.panelWidth;
            tabBar.setLayoutParams(params);
        }
        updateSearchFieldPosition();
    }

    /** Keeps the search field above the panel, so it follows the panel's start edge. */
    public final void updateSearchFieldPosition() {
        SearchController field = getSearchField();
        field.setTranslationX(this.tabletPanel.getX());
    }

    /**
     * Hands a touch on the gutter to the current touch target, moved into the target's
     * coordinates.
     */
    public final void forwardTouchEvent(View view, MotionEvent event) {
        View target = this.touchTarget;
        if (target == null) {
            return;
        }
        MotionEvent copy = MotionEvent.obtain(event);
        copy.offsetLocation(view.getX() - target.getX(), view.getY() - target.getY());
        target.dispatchTouchEvent(copy);
        copy.recycle();
    }

    // TabHostController

    @Override
    public int getSavedIndex() {
        return this.selectedTab;
    }

    /** The screens pushed on the navigator above its root; a restored host pushes them again. */
    @Override
    public List getSavedItems() {
        ArrayList<BaseScreenController> stack = getNavigator().getViewControllers();
        return stack.size() > 1 ? new ArrayList<>(stack.subList(1, stack.size())) : CollectionsKt.emptyList();
    }

    @Override
    public String getSavedTitle() {
        return getAddressText();
    }

    @Override
    public void onBarAttached(ExploreFragment bar) {
        // The tablet layout has no explore bar of its own; the tab items are in the accounts column.
    }

    @Override
    public void onBeforeSave() {
        this.tabletPanel.removeAllViews();
    }

    @Override
    public void restoreSelectedTab(int selectedIndex) {
        this.selectedTab = selectedIndex;
    }

    // TabBarController

    @Override
    public NavigationController getActiveNav() {
        return this.selectedTab == 1 ? getNavigator() : getTab(this.selectedTab);
    }

    @Override
    public NavigationController getNavController() {
        return getNavigator();
    }

    @Override
    public List getStackControllers() {
        return getNavigator().getViewControllers();
    }

    /** Any tab other than 1 goes back to tab 1 and consumes the press. */
    @Override
    public boolean handleBack() {
        if (this.selectedTab != 1) {
            selectTab(1);
            return true;
        }
        return false;
    }

    @Override
    public void fadeOut() {
        // The accounts column stays on screen while content scrolls.
    }

    @Override
    public void fadeIn() {
        // The accounts column is always shown.
    }

    @Override
    public void presentNav(NavigationController navController, FloatValueAction childrenCaller, FloatValueAction progressInbound) {
        NavigationActivity activity = getNavigationActivity();
        if (activity == null) {
            return;
        }
        this.presentedNav = navController;
        activity.presentWithAnimation(navController);
    }

    @Override
    public void dismissNav(boolean animated) {
        NavigationController nav = this.presentedNav;
        if (nav != null) {
            this.presentedNav = null;
            nav.dismiss(animated);
        }
    }

    @Override
    public boolean isExploreSelected() {
        return this.selectedTab == 3;
    }

    @Override
    public void onExploreAttached(ExploreFragment exploreVC) {
        this.tabBar = exploreVC;
    }

    /** Switches to tab 3 and, with a uri, opens it there. */
    @Override
    public void openExplore(Uri uri) {
        selectTab(3);
        NavigationActivity activity = getNavigationActivity();
        if (activity != null) {
            activity.dismissToRoot(null);
        }
        ExploreFragment explore = this.tabBar;
        if (uri != null && explore != null) {
            explore.loadUrl(uri);
        }
    }

    @Override
    public boolean isBlurPaused() {
        return this.blurPaused;
    }

    @Override
    public void pauseViews() {
        this.blurPaused = true;
    }

    @Override
    public void resumeViews() {
        this.blurPaused = false;
    }

    @Override
    public void onChildPushed(BaseScreenController top) {
        updateSearchFieldPosition();
    }

    @Override
    public void onWalletSync() {
        refreshAccountSelection();
        getTabBar().setAccounts(ApiBridge.getAccounts());
    }

    /** An account switch or a new wallet reloads the accounts column and its selection. */
    @Override
    public void onWalletEvent(WalletEvent event) {
        if (event instanceof AccountChangedEvent || event instanceof WalletAddedEvent) {
            onWalletSync();
        }
    }

    @Override
    public void notifyDisappeared() {
        NavigationController nav = getActiveNav();
        if (nav != null) {
            nav.willDisappear();
        }
    }

    @Override
    public ViewGroup getContentContainer() {
        return this.contentLayout;
    }

    /** No bar runs along the bottom in the tablet layout. */
    @Override
    public int getBottomBarHeight() {
        return 0;
    }

    /**
     * Lays out the accounts column, the gutter and the panel side by side, then shows the tab
     * that was selected (or restored).
     */
    @Override
    public void setupViews() {
        ApiBridge.register(this);
        getContainer().addView(this.contentLayout, new ViewGroup.LayoutParams(-1, -1));
        AccountsListView tabBar = getTabBar();
        tabBar.setId(View.generateViewId());
        this.contentLayout.addView(tabBar, new ViewGroup.LayoutParams(this.panelWidth, -1));
        this.contentLayout.addView(this.tabletPanel, new ViewGroup.LayoutParams(0, -1));
        this.contentLayout.addView(this.gutterView, new ViewGroup.LayoutParams(Dimens.dp(24), -1));
        this.contentLayout.addView(getSearchField(), new ViewGroup.LayoutParams(-1, -2));
        // The accounts column runs from the top to the bottom along the start edge; the panel and
        // the gutter follow it.
        this.contentLayout.setConstraints(new ConstraintsUpdater(this, 0, 0));
        this.contentLayout.setConstraints(new ConstraintsUpdater(this, 0, 1));
        this.contentLayout.setConstraints(new PanelActionHandler(this, 2));
        int touchSlop = ViewConfiguration.get(this.context).getScaledTouchSlop();
        this.gutterView.setOnTouchListener(new PanelTouchListener(this, touchSlop));
        selectTab(this.selectedTab);
        // Clamped again once the container has its size.
        this.contentLayout.post(this::clampPanelWidth);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void clearContent() {
        this.contentLayout.removeAllViews();
    }

    @Override
    public String getAddressText() {
        CharSequence text = getSearchField().getEditText().getText();
        return text != null ? text.toString() : "";
    }

    @Override
    public void recycleViews() {
        this.tabletPanel.removeAllViews();
    }

    @Override
    public boolean shouldShowNavigationBar() {
        return false;
    }

    @Override
    public boolean isTabBarVisible() {
        return true;
    }
}
