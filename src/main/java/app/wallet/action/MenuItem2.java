package app.wallet.action;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import accounts.AccountFragment;
import app.collectibles.ui.CollectionFragment;
import app.collectibles.ui.CollectionTab;
import app.collectibles.ui.ThumbMode;

import app.core.DensityUtils;

import app.core2.NftHelper;

import app.nav.BaseScreenController;
import app.nav.NavigationController;
import app.nav.TransitionType;

import app.ui3.ConstraintAligner;

import assets.AssetsCellView;

import functions.Action;

import h5.AccountTab;

import localization.Strings;

import popup.DraggablePopup;

/**
 * The collectibles cell of the home list: a bar of tabs (all collectibles first, then the pinned
 * collections) over the grid of the tab selected. Each tab's grid is a {@link CollectionFragment} in
 * THUMB mode, embedded in this cell. The tab bar has an add button (a draggable popup listing the
 * tabs to pick from) and an overflow button (the menu of the tab shown).
 */
public final class MenuItem2 extends AssetsCellView implements app.wallet.WalletEventListener {
    /** The id of the first tab, the grid of all the account's collectibles. */
    public static final String COLLECTIBLES_TAB_ID = "app:collectibles";
    /** The id of the tokens tab, the account's token list; the cell starts on it. */
    public static final String COINS_TAB_ID = "app:coins";
    /** The id of the activity tab, whose transactions the home list shows under the cell. */
    public static final String ACTIVITY_TAB_ID = "app:activity";

    /** The screen hosting this cell, for dialogs. */
    public interface ScreenHost {
        BaseScreenController getController();
    }

    /** Told when the current grid moves (a selection or reorder transition), with the grid's view id. */
    public interface TransitionHandler {
        void onTransition(int position, TransitionType transitionType, boolean animated, int contentId);
    }

    /** Events that never suspend the poster: collectors that fall behind lose the oldest. */
    public static final class Events {
        public final MutableSharedFlow<Object> flow = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);
        public final SharedFlow<Object> events = FlowKt.asSharedFlow(this.flow);

        public final void post(Object event) {
            this.flow.tryEmit(event);
        }
    }

    public final Context hostContext;
    public final ScreenHost screenHost;
    public final TransitionHandler transitionHandler;
    /** The view popups and menus of this cell are shown over. */
    public final ViewGroup popupHost;
    public final String accountId;
    public final NavigationController navigationController;
    /** The pinned collections, in the order of the tab bar (after the collectibles tab). */
    public final ArrayList<CollectionTab> tabs = new ArrayList<>();
    /** The grid of all collectibles. */
    public final CollectionFragment collectionFragment;
    /** Told of a grid's selection: (count, transition, selecting, animated). */
    public kotlin.jvm.functions.Function4 onSelectionChanged;
    /** The grid shown now. */
    public CollectionFragment currentFragment;
    public String selectedTabId = COINS_TAB_ID;
    /** The token list of the tokens tab, made when it is first shown. */
    public AccountFragment coinsFragment;
    /** The tab picked in the add popup, until the popup settles. */
    public String pendingTabId;
    /** Posts the id of each newly selected tab. */
    public final Events selectedTabChanges = new Events();
    /** Posts true each time a popup or menu of this cell goes away. */
    public final Events popupDismissed = new Events();
    /** Run when the current grid reports it is ready. */
    public Runnable onCurrentFragmentReady;
    /** Run when the add popup is closed. */
    public Runnable onPopupClosed;
    /** Asks the list to scroll this cell into view; nothing happens when null. */
    public Action onScrollToVisibleRequested;
    /** The open add popup's view, while there is one. */
    public View popupView;
    public DraggablePopup popup;

    public final LinearLayout tabBar;
    public final View indicator;
    public final FrameLayout contentFrame;
    /** Under a grid: its "Show All" row, then the row of the hidden NFTs while the account has any. */
    public final LinearLayout rowsFrame;
    public final app.widgets.HostFragment hiddenRow;
    /** The highlight under the selected tab (drawn by the indicator); scaled while it moves. */
    public final app.menu.PopupShape shape = new app.menu.PopupShape();
    /** The position of the tab the highlight rests under. */
    public int currentIndex;
    /** The running move of the highlight to another tab; null when none runs. */
    public android.animation.Animator animator;
    /** The tab views of the bar, in bar order. */
    public final ArrayList<View> items = new ArrayList<>();
    /** The bar the tabs and the highlight are drawn in. */
    public final View view;
    private final HashSet<CollectionFragment> preparedFragments = new HashSet<>();

    public MenuItem2(Context context, ViewGroup popupHost, ScreenHost screenHost, TransitionHandler transitionHandler, String accountId, NavigationController navigationController) {
        super(context);
        this.hostContext = context;
        this.popupHost = popupHost;
        this.screenHost = screenHost;
        this.transitionHandler = transitionHandler;
        this.accountId = accountId;
        this.navigationController = navigationController;
        this.onCurrentFragmentReady = () -> requestLayout();
        this.onPopupClosed = () -> dismissPopup();
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        HorizontalScrollView scroller = new HorizontalScrollView(context);
        scroller.setHorizontalScrollBarEnabled(false);
        FrameLayout barFrame = new FrameLayout(context);
        this.tabBar = new LinearLayout(context);
        this.tabBar.setOrientation(LinearLayout.HORIZONTAL);
        barFrame.addView(this.tabBar, new FrameLayout.LayoutParams(-2, DensityUtils.dp(40)));
        this.indicator = new View(context);
        this.indicator.setBackgroundColor(0xFF0088CC);
        barFrame.addView(this.indicator, new FrameLayout.LayoutParams(0, DensityUtils.dp(2), Gravity.BOTTOM));
        scroller.addView(barFrame);
        this.view = barFrame;
        header.addView(scroller, new LinearLayout.LayoutParams(0, -2, 1.0f));
        TextView add = label(context);
        add.setText("+");
        add.setGravity(Gravity.CENTER);
        add.setOnClickListener(v -> onAddClicked(this, v));
        header.addView(add, new LinearLayout.LayoutParams(DensityUtils.dp(40), DensityUtils.dp(40)));
        TextView more = label(context);
        more.setText("\u22EF");
        more.setGravity(Gravity.CENTER);
        more.setOnClickListener(v -> onOverflowClicked(this, v));
        header.addView(more, new LinearLayout.LayoutParams(DensityUtils.dp(40), DensityUtils.dp(40)));
        column.addView(header, new LinearLayout.LayoutParams(-1, -2));
        this.contentFrame = new FrameLayout(context);
        column.addView(this.contentFrame, new LinearLayout.LayoutParams(-1, -2));
        this.rowsFrame = new LinearLayout(context);
        this.rowsFrame.setOrientation(LinearLayout.VERTICAL);
        column.addView(this.rowsFrame, new LinearLayout.LayoutParams(-1, -2));
        this.hiddenRow = new app.widgets.HostFragment(context);
        this.hiddenRow.setItem(com.tonorganizationae.wallet.R.drawable.ic_header_eye_hidden, Strings.localize("Hidden NFTs"));
        this.hiddenRow.setOnTap(() -> {
            openHidden();
            return kotlin.Unit.INSTANCE;
        });
        addView(column, new FrameLayout.LayoutParams(-1, -2));
        this.collectionFragment = createFragment(null);
        showTab(COINS_TAB_ID);
        app.wallet.ApiBridge.registerEventListener(this);
    }

    /** The account's NFTs changed (NftStore): the grid shown reads them again. */
    @Override
    public void onWalletEvent(app.core.WalletEvent event) {
        CollectionFragment fragment = this.currentFragment;
        if (event instanceof app.wallet.NftsUpdatedEvent && fragment != null) {
            fragment.prepareContent();
            fragment.showContent(false);
            updateHiddenRow();
        }
    }

    /** The hidden NFTs' row shows while the account has any, marked hidden or hidden by the user (as PostedAction kind 0 counts them). */
    public final void updateHiddenRow() {
        activity.NftLinkData data = activity.NftStore.state;
        boolean any = data != null && data.accountId.equals(this.accountId) && (!data.extraIds.isEmpty() || activity.NftStore.INSTANCE.containsHidden(data.nfts));
        this.hiddenRow.setVisibility(any ? View.VISIBLE : View.GONE);
    }

    /** The list of the hidden NFTs, in a sheet of its own, where they are selected and unhidden. */
    public final void openHidden() {
        app.home.ui.HomeScreen.presentSheet(this.collectionFragment.requireNavActivity(),
                new app.collectibles.list.CollectiblesFragment(this.hostContext, this.accountId, app.collectibles.list.CollectiblesFragment.HIDDEN_KEY, null));
    }

    /** Shows the tokens tab (the account's token list) or the activity tab (nothing in the cell). */
    public final void showTab(String id) {
        this.contentFrame.removeAllViews();
        this.rowsFrame.removeAllViews();
        this.currentFragment = null;
        if (COINS_TAB_ID.equals(id)) {
            if (this.coinsFragment == null) {
                this.coinsFragment = new AccountFragment(this.hostContext, this.accountId, AccountTab.HOME);
                this.coinsFragment.setupViews();
                this.coinsFragment.onChange = () -> {
                    // The token list is as tall as its visible rows (AccountFragment.currentHeight).
                    View list = this.coinsFragment.getContainer();
                    int height = this.coinsFragment.currentHeight > 0 ? this.coinsFragment.currentHeight : -2;
                    if (list.getLayoutParams() != null && list.getLayoutParams().height != height) {
                        list.getLayoutParams().height = height;
                        list.requestLayout();
                    }
                    requestLayout();
                    return kotlin.Unit.INSTANCE;
                };
            }
            View content = this.coinsFragment.getContainer();
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            this.contentFrame.addView(content, new FrameLayout.LayoutParams(-1, this.coinsFragment.currentHeight > 0 ? this.coinsFragment.currentHeight : -2));
        }
        select(id);
    }

    /** Takes the id as the selected tab's, and posts it when it changed. */
    private void select(String id) {
        if (!id.equals(this.selectedTabId)) {
            this.selectedTabId = id;
            this.selectedTabChanges.post(id);
        }
        refreshTabs();
        updateTabIndicator();
    }

    public final Action getOnScrollToVisibleRequested() {
        return this.onScrollToVisibleRequested;
    }

    public final void setOnScrollToVisibleRequested(Action action) {
        this.onScrollToVisibleRequested = action;
    }

    /** An embedded THUMB grid of the tab; null is the collectibles tab. */
    public final CollectionFragment createFragment(CollectionTab tab) {
        CollectionFragment fragment = new CollectionFragment(this.hostContext, this.accountId, ThumbMode.THUMB, this.navigationController, tab, false);
        fragment.isEmbedded = true;
        fragment.onContentHeightChanged = new VisibilityHandler(this, fragment, 0);
        // The grid's selection goes on to the list that holds this cell (onSelectionChanged, set after it is made).
        fragment.onSelectionChanged = (count, transition, selecting, animated) ->
                this.onSelectionChanged != null ? this.onSelectionChanged.invoke(count, transition, selecting, animated) : kotlin.Unit.INSTANCE;
        return fragment;
    }

    /** The grid already made for the tab, or a new one when there is none. */
    private CollectionFragment fragmentFor(CollectionTab tab) {
        for (CollectionFragment fragment : this.preparedFragments) {
            if (tab.equals(fragment.collection)) {
                return fragment;
            }
        }
        return createFragment(tab);
    }

    /** The id of a tab: its key, the collectibles id for none. */
    public static String tabId(CollectionTab tab) {
        return tab == null ? COLLECTIBLES_TAB_ID : tab.key();
    }

    /** The id of the tab whose grid is shown, null before any. */
    public final String getSelectedContentTabIdentifier() {
        CollectionFragment fragment = this.currentFragment;
        if (fragment == null) {
            return null;
        }
        return tabId(fragment.collection);
    }

    /** Shows the grid in place of the current one; a transition slides it in. */
    public final void showFragment(CollectionFragment fragment, TransitionType transitionType) {
        if (fragment != this.currentFragment || fragment.getContainer().getParent() != this.contentFrame) {
            if (this.preparedFragments.add(fragment)) {
                fragment.setupViews();
            }
            this.contentFrame.removeAllViews();
            View content = fragment.getContainer();
            ViewParent parent = content.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(content);
            }
            this.contentFrame.addView(content, new FrameLayout.LayoutParams(-1, -2));
            this.currentFragment = fragment;
            View showAll = (View) fragment.showAllRow.getValue();
            if (showAll.getParent() instanceof ViewGroup) {
                ((ViewGroup) showAll.getParent()).removeView(showAll);
            }
            this.rowsFrame.removeAllViews();
            this.rowsFrame.addView(showAll);
            this.rowsFrame.addView(this.hiddenRow);
            updateHiddenRow();
            fragment.prepareContent();
            fragment.showContent(transitionType != null);
            if (transitionType != null) {
                fragment.applyTransition(transitionType);
            }
        }
        select(tabId(fragment.collection));
    }

    /** Rebuilds the tab bar: the tokens tab, the collectibles tab, the pinned ones, then the activity tab. */
    public final void refreshTabs() {
        this.tabBar.removeAllViews();
        this.items.clear();
        addPlainTab(COINS_TAB_ID, Strings.localize("Assets"));
        addTabView(null, 0);
        for (int i = 0; i < this.tabs.size(); i++) {
            addTabView(this.tabs.get(i), i + 1);
        }
        addPlainTab(ACTIVITY_TAB_ID, Strings.localize("Activity"));
    }

    /** A label of the cell's header (its tabs, + and more) in the theme's text colour. */
    private static TextView label(Context context) {
        app.ui3.BaseView label = new app.ui3.BaseView(context);
        label.setTextColor(theme.ColorRole.PrimaryText);
        return label;
    }

    private void addPlainTab(String id, String title) {
        TextView view = label(this.hostContext);
        view.setText(title);
        view.setGravity(Gravity.CENTER);
        view.setPadding(DensityUtils.dp(12), 0, DensityUtils.dp(12), 0);
        view.setAlpha(id.equals(this.selectedTabId) ? 1.0f : 0.6f);
        view.setTag(id);
        view.setOnClickListener(v -> showTab(id));
        this.tabBar.addView(view, new LinearLayout.LayoutParams(-2, -1));
    }

    private void addTabView(CollectionTab tab, int position) {
        TextView view = label(this.hostContext);
        view.setText(tab == null ? Strings.localize("Collectibles") : CollectionFragment.titleOf(tab));
        view.setGravity(Gravity.CENTER);
        view.setPadding(DensityUtils.dp(12), 0, DensityUtils.dp(12), 0);
        String id = tabId(tab);
        view.setAlpha(id.equals(this.selectedTabId) ? 1.0f : 0.6f);
        view.setTag(id);
        view.setOnClickListener(v -> onTabPositionSelected(this, position));
        if (tab != null) {
            // A long press opens the tab's menu: open it or unpin it.
            NftHelper.bindTab(view, tab, new ActionHandler(this, 9), new TabActionHandler(this, tab, 0), new TabRemovalHandler(this, tab, 1));
        }
        this.tabBar.addView(view, new LinearLayout.LayoutParams(-2, -1));
        this.items.add(view);
    }

    /**
     * Places the highlight at progress (0 to 1) of its way from where it is to the tab at the
     * position, sized to that tab and scaled by the shape.
     */
    public final void updateShape(app.menu.PopupShape shape, int position, float progress) {
        View tabView = position >= 0 && position < this.items.size() ? this.items.get(position) : null;
        if (tabView == null) {
            return;
        }
        float fromX = this.indicator.getTranslationX();
        this.indicator.setTranslationX(fromX + ((tabView.getLeft() - fromX) * progress));
        ViewGroup.LayoutParams params = this.indicator.getLayoutParams();
        int fromWidth = params.width;
        int width = Math.round(fromWidth + ((tabView.getWidth() - fromWidth) * progress));
        if (params.width != width) {
            params.width = width;
            this.indicator.setLayoutParams(params);
        }
        this.indicator.setScaleX(shape.scaleX);
        this.indicator.setScaleY(shape.scaleY);
    }

    /** Dims every tab view, as none is selected. */
    public static void resetItems(List<View> items) {
        for (View item : items) {
            item.setAlpha(0.6f);
        }
    }

    /** Shows the tab at the position as the selected one, under the highlight at its shape's scale. */
    public final void selectItem(int position) {
        if (position >= 0 && position < this.items.size()) {
            this.items.get(position).setAlpha(1.0f);
        }
        this.indicator.setScaleX(this.shape.scaleX);
        this.indicator.setScaleY(this.shape.scaleY);
    }

    /** The position in the tab bar of the tab with the id, -1 when none has it. */
    public final int positionOf(String id) {
        if (COLLECTIBLES_TAB_ID.equals(id)) {
            return 0;
        }
        for (int i = 0; i < this.tabs.size(); i++) {
            if (this.tabs.get(i).key().equals(id)) {
                return i + 1;
            }
        }
        return -1;
    }

    /** Moves the indicator under the selected tab once the bar is laid out. */
    public final void updateTabIndicator() {
        this.tabBar.post(() -> {
            View tabView = this.tabBar.findViewWithTag(this.selectedTabId);
            ViewGroup.LayoutParams params = this.indicator.getLayoutParams();
            int width = tabView != null ? tabView.getWidth() : 0;
            if (params.width != width) {
                params.width = width;
                this.indicator.setLayoutParams(params);
            }
            this.indicator.animate().translationX(tabView != null ? tabView.getLeft() : 0.0f).setDuration(200L).start();
        });
    }

    /** Selects the tab at the position of the tab bar (0 is the collectibles tab). */
    public static void onTabPositionSelected(MenuItem2 host, int position) {
        if (position <= 0) {
            host.showFragment(host.collectionFragment, TransitionType.SLIDE_BOTTOM_UP);
        } else if (position <= host.tabs.size()) {
            CollectionTab tab = host.tabs.get(position - 1);
            host.pendingTabId = tab.key();
            openTab(host, tab);
        }
    }

    /** Shows the tab's grid, adding the tab to the bar first if it is not pinned yet. */
    public static void openTab(MenuItem2 host, CollectionTab tab) {
        if (!host.tabs.contains(tab)) {
            host.tabs.add(tab);
        }
        host.showFragment(host.fragmentFor(tab), TransitionType.SLIDE_BOTTOM_UP);
        Action scroll = host.onScrollToVisibleRequested;
        if (scroll != null) {
            scroll.invoke();
        }
    }

    /** Takes the tab off the bar; when it was shown, the collectibles tab is shown instead. */
    public final void removeTab(CollectionTab tab) {
        this.tabs.remove(tab);
        CollectionFragment fragment = this.currentFragment;
        if (fragment != null && tab.equals(fragment.collection)) {
            showFragment(this.collectionFragment, null);
        } else {
            refreshTabs();
            updateTabIndicator();
        }
    }

    /** Lays the cell's indicator along the tab bar's bottom. */
    public static void applyAlignment(MenuItem2 host, ConstraintAligner aligner) {
        aligner.alignBottom(host.indicator, 0.0f);
        aligner.connectStartToStart(host.indicator, host.tabBar, 0.0f);
    }

    /** The add button: a draggable popup listing the tabs to show. */
    public static void onAddClicked(MenuItem2 host, View view) {
        host.dismissPopup();
        DraggablePopup popup = (DraggablePopup) new ActionHandler(host, 12).invoke();
        host.popup = popup;
        popup.show(host.popupHost);
    }

    /** The overflow button: the menu of the collectibles tab, or the one of the pinned tab shown. */
    public static void onOverflowClicked(MenuItem2 host, View view) {
        CollectionFragment fragment = host.currentFragment;
        if (fragment == null || fragment.collection == null) {
            new ViewEventHandler(host, 7).invoke(view);
        } else {
            new ViewEventHandler(host, 5).invoke(view);
        }
    }

    /** The list of the add popup: the collectibles tab and the pinned ones; picking one selects it. */
    public final View createPopupContent() {
        LinearLayout list = new LinearLayout(this.hostContext);
        list.setOrientation(LinearLayout.VERTICAL);
        List<String> titles = new ArrayList<>();
        titles.add(Strings.localize("Collectibles"));
        for (CollectionTab tab : this.tabs) {
            titles.add(CollectionFragment.titleOf(tab));
        }
        for (int i = 0; i < titles.size(); i++) {
            int position = i;
            TextView row = new TextView(this.hostContext);
            row.setText(titles.get(i));
            row.setPadding(DensityUtils.dp(20), DensityUtils.dp(14), DensityUtils.dp(20), DensityUtils.dp(14));
            row.setOnClickListener(v -> {
                DraggablePopup popup = this.popup;
                if (popup != null) {
                    popup.selectPosition(position);
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(-1, -2));
        }
        return list;
    }

    public final void dismissPopup() {
        DraggablePopup popup = this.popup;
        this.popup = null;
        this.popupView = null;
        if (popup != null) {
            popup.dismiss();
        }
    }

    /** The collectibles tab's menu: reorder the grid. */
    public static void handleMainMenuChoice(MenuItem2 host) {
        host.collectionFragment.startReorder();
    }

    /** A pinned tab's menu: reorder the grid shown. */
    public static void handleTabMenuChoice(MenuItem2 host) {
        CollectionFragment fragment = host.currentFragment;
        if (fragment != null) {
            fragment.startReorder();
        }
    }

    /** The header menu: reorder the grid shown, or leave reordering when it is on. */
    public static void handleHeaderMenuChoice(MenuItem2 host) {
        CollectionFragment fragment = host.currentFragment;
        if (fragment == null) {
            return;
        }
        if (fragment.viewModel.mode == app.collectibles.ui.GridMode.DRAG) {
            fragment.dismiss();
        } else {
            fragment.startReorder();
        }
    }

    /** Shows the cell's content, or hides it; either way the grid shown is brought up to date. */
    public static void applyState(boolean visible, MenuItem2 host) {
        host.setAssetsVisible(visible);
        if (visible) {
            CollectionFragment fragment = host.currentFragment;
            if (fragment != null) {
                fragment.prepareContent();
                fragment.redraw();
            }
            host.refreshTabs();
            host.updateTabIndicator();
        }
    }
}
