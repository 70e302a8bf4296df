/*
 * Runs deferred work for the tablet tabs screen, chosen by mode. Mode 0 only re-clamps the panel
 * width. Any other mode also refreshes the account selection and list, schedules one-shot redraw
 * tasks, resumes the navigators, repositions the search field and pushes any saved screens.
 */
package app.tablet;

import android.view.View;

import accounts.AccountsListView;
import accounts.SheetActions;
import accounts.ViewUpdateTask;
import androidx.core.view.OneShotPreDrawListener;
import app.wallet.ApiBridge;
import kotlin.collections.EmptyList;
import app.ui3.ContainerView;
import app.nav.NavigationController;
import app.nav.SwipeBackLayout;
import v5.HeaderContainerLayout;
import accountpopup.HeaderView;

import java.util.List;

public final class PanelRunnable implements Runnable {
   public final int mode;
   public final View view;
   public final TabletTabs panel;

   public PanelRunnable(SwipeBackLayout layout, TabletTabs panel, int mode) {
      this.mode = mode;
      this.view = layout;
      this.panel = panel;
   }

   @Override
   public final void run() {
      int currentMode = this.mode;
      TabletTabs tabletTabs = this.panel;
      switch (currentMode) {
         case 0:
            tabletTabs.clampPanelWidth();
            return;
         default:
            tabletTabs.clampPanelWidth();
            tabletTabs.refreshAccountSelection();
            AccountsListView tabBar = tabletTabs.getTabBar();
            ApiBridge bridge = ApiBridge.INSTANCE;
            // Accounts are loaded from ApiBridge before the pre-draw listeners are added. Each
            // ViewUpdateTask, with variant 0, 1 or 2 for the list, the header and the header
            // container, therefore runs once on the next draw after the new accounts are set.
            tabBar.setAccounts(ApiBridge.getAccounts());
            AccountsListView accountsList = tabletTabs.getTabBar();
            ContainerView recyclerView = accountsList.recyclerView;
            OneShotPreDrawListener.add(recyclerView, new ViewUpdateTask(recyclerView, accountsList, 0));
            HeaderView headerView = accountsList.headerView;
            OneShotPreDrawListener.add(headerView, new ViewUpdateTask(headerView, accountsList, 1));
            headerView.setOnLayoutRecalculated(new SheetActions(accountsList, 3));
            HeaderContainerLayout headerContainer = accountsList.headerContainer;
            OneShotPreDrawListener.add(headerContainer, new ViewUpdateTask(headerContainer, accountsList, 2));
            tabletTabs.getNavigator().resume();
            // The selected tab's controller is resumed after the main navigator, and only when
            // getTab finds one for selectedTab.
            NavigationController tab = tabletTabs.getTab(tabletTabs.selectedTab);
            if (tab != null) {
               tab.resume();
            }

            tabletTabs.updateSearchFieldPosition();
            // savedItems is replaced with an empty list before pushAll, so the saved screens are
            // pushed once even if this runs again.
            if (!tabletTabs.savedItems.isEmpty()) {
               List pushed = tabletTabs.savedItems;
               tabletTabs.savedItems = EmptyList.INSTANCE;
               tabletTabs.getNavigator().pushAll(pushed);
            }

            return;
      }
   }
}
