/*
 * Supplies the list view's no-argument actions and lazy values, with kind picking the branch. The
 * branches show the blur and tab bar, start a pull-to-refresh, hide the sheet, clear the
 * selection, measure free list height, scroll the action cell clear of the header, build the
 * recycler, or build the event binding. The Context constructor always gives kind 6, the recycler
 * factory, and does not keep the context. Action branches return Unit.INSTANCE; value branches
 * return the built object or a boxed Integer.
 */
package app.assets.list;

import androidx.core.graphics.Insets;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.home.ui.HomeScreen;

import app.wallet.action.ActionItem;
import app.wallet.action.ActionItemView;

import app.ui4.BlurBackgroundView;

import app.ui3.IndexHolder;

import header.SheetLayout;

import kotlin.Unit;

import java.lang.ref.WeakReference;


import app.nav.BaseScreenController;
import app.nav.ListAdapter;
import app.nav.NavigationController;
import app.nav.TabBarController;

import app.core.DensityUtils;

import widget.ActivityRecycler;

// No-argument providers and actions of the list view, selected by kind.
public final class LazyProvider implements Function0 {
    public final int kind;
    public final ActivityListView view;

    public LazyProvider(Context context, ActivityListView activityListView) {
        this.kind = 6;
        this.view = activityListView;
    }

    public LazyProvider(ActivityListView activityListView, int i) {
        this.kind = i;
        this.view = activityListView;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Shows the blur on the bottom sheet view and the window's tab bar, skipping each
                // piece that is null.
                ListDelegate delegate = this.view.getDelegate();
                if (delegate != null) {
                    HomeScreen homeScreen = (HomeScreen) delegate;
                    BlurBackgroundView blurBackgroundView = homeScreen.bottomSheetView;
                    if (blurBackgroundView != null) {
                        blurBackgroundView.showBlur();
                    }
                    NavigationController navigationController = homeScreen.getWindow();
                    if (navigationController != null) {
                        TabBarController tabBarController = navigationController.getTabBarController();
                        if (tabBarController != null) {
                            tabBarController.show();
                        }
                    }
                }
                return Unit.INSTANCE;
            case 1:
                ActivityListView activityListView = this.view;
                // Without an account id there is nothing to refresh, so the call does nothing.
                // Otherwise refreshing is set before refresh(true) starts.
                if (activityListView.accountId != null) {
                    activityListView.refreshing = true;
                    activityListView.refresh(true);
                }
                return Unit.INSTANCE;
            case 2:
                ListDelegate delegate2 = this.view.getDelegate();
                if (delegate2 != null) {
                    ((HomeScreen) delegate2).hideSheet(true);
                }
                return Unit.INSTANCE;
            case 3:
                ListDelegate delegate3 = this.view.getDelegate();
                if (delegate3 != null) {
                    ((HomeScreen) delegate3).clearSelection();
                }
                return Unit.INSTANCE;
            case 4:
                // Height left for list content below the header, bars and padding.
                ActivityListView activityListView2 = this.view;
                // The activity tab and a view not yet laid out (height 0 or less) both get 0.
                if (Intrinsics.areEqual(activityListView2.selectedTab, "app:activity") || activityListView2.getHeight() <= 0) {
                    return 0;
                }
                BaseScreenController dataSource = activityListView2.getDataSource();
                if (dataSource == null) {
                    return 0;
                }
                NavigationController navigationController = dataSource.getWindow();
                int i = 0;
                Insets systemBars;
                if (!(navigationController == null || (systemBars = navigationController.getSystemBars()) == null)) {
                    // Starts from systemBars.top, or from 0 when there is no window or no bars.
                    i = systemBars.top;
                }
                HomeScreen homeScreen = (HomeScreen) dataSource;
                if (homeScreen.isHeaderHidden()) {
                    i += SheetLayout.headerHeight;
                } else {
                    // When the header is shown, the sheet's collapsed height is added on top of
                    // the fixed header height.
                    i = i + SheetLayout.headerHeight + homeScreen.getSheetLayout().getCollapsedHeight();
                }
                int b1 = activityListView2.bottomBarVisible ? homeScreen.getBottomBarHeight() : 0;
                // For example, height 1000, top inset 50, header 60 and collapsed height 200 give
                // i = 310. With a 100 px bottom bar, 12 dp worth 30 px and 20 px bottom padding,
                // the result is 1000 - 310 - 100 - 30 - 20 = 540.
                int height = (((activityListView2.getHeight() - i) - b1) - DensityUtils.dpToPx(12)) - activityListView2.getRecyclerView().getPaddingBottom();
                // Negative results are clamped to 0, so callers never get a negative height.
                if (height >= 0) {
                    return Integer.valueOf(height);
                }
                return 0;
            case 5:
                ActivityListView activityListView3 = this.view;
                ActionItem actionItem = activityListView3.actionItem;
                if (actionItem != null) {
                    View asCell = ((ActionItemView) actionItem).getAsCell();
                    if (asCell != null) {
                        BaseScreenController dataSource2 = activityListView3.getDataSource();
                        NavigationController navigationController2;
                        Insets systemBars2;
                        int i2 = 0;
                        if (!(dataSource2 == null || (navigationController2 = dataSource2.getWindow()) == null || (systemBars2 = navigationController2.getSystemBars()) == null)) {
                            i2 = systemBars2.top;
                        }
                        // This is the header's bottom edge in list coordinates: the top inset plus
                        // the header height, or the header height alone when there is no window or
                        // no bars.
                        int i3 = i2 + SheetLayout.headerHeight;
                        if (asCell.getTop() < i3) {
                            // Scrolls by the negative gap to bring the cell's top down to that
                            // edge. With top 40 and edge 100 it scrolls by -60. Cells already
                            // below the edge are left alone.
                            activityListView3.getRecyclerView().scrollSmoothly(0, asCell.getTop() - i3);
                        }
                    }
                }
                return Unit.INSTANCE;
            case 6:
                ActivityListView activityListView4 = this.view;
                BaseScreenController dataSource3 = activityListView4.getDataSource();
                // Throws NullPointerException if no data source is attached when the recycler is
                // built.
                Intrinsics.checkNotNull(dataSource3);
                ActivityRecycler activityRecycler = new ActivityRecycler(dataSource3, 1);
                activityRecycler.setAdapter(activityListView4.adapter);
                activityRecycler.setLayoutManager(new LinearLayoutManager(activityRecycler.getContext()));
                // Item animations are turned off. The recycler starts fully transparent and
                // INVISIBLE (4), so it keeps its layout space but is not shown until its alpha and
                // visibility change.
                activityRecycler.setItemAnimator(null);
                activityRecycler.setAlpha(0.0f);
                activityRecycler.setVisibility(4);
                return activityRecycler;
            default:
                ActivityListView activityListView5 = this.view;
                // Holds the view through a WeakReference, so the binding does not keep the view
                // alive. It is given ten event keys.
                ListAdapter listBinding = new ListAdapter(new WeakReference<>(activityListView5), new IndexHolder[]{ActivityListView.ACCOUNT_CHANGED, ActivityListView.ACTIVITY_UPDATED, ActivityListView.ASSETS_UPDATED, ActivityListView.BALANCES_UPDATED, ActivityListView.TOKENS_UPDATED, ActivityListView.NFTS_UPDATED, ActivityListView.HIDDEN_ASSETS_CHANGED, ActivityListView.PRICES_UPDATED, ActivityListView.CURRENCY_CHANGED, ActivityListView.SETTINGS_CHANGED});
                listBinding.initialize();
                return listBinding;
        }
    }
}
