/*
 * Bundles five callbacks of the tablet tabs screen behind one Function1, with the mode fixed at
 * construction choosing which one runs. They switch the active account, open a payment browser,
 * lay out the side panel and gutter, select a tab, and reset a tab's navigation stack. Each branch
 * casts the argument to the type its mode expects, so an argument of the wrong type for a mode
 * throws ClassCastException. Every branch returns Unit.
 */
package app.tablet;

import android.view.View;

import app.torrerel.air.walletcore.models.MAccount;

import app.browser.download.BrowserFragment;
import app.session.AnimationCallback;
import app.core.Dimens;
import app.core.ViewExtensionsKt;
import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.ui3.ConstraintAligner;
import layout.PanelLayout;
import app.nav.BaseScreenController;
import app.nav.NavigationActivity;
import app.nav.NavigationController;
import kotlin.jvm.functions.Function0;
import app.nav.PresentAnimation;
import activity.AccountRegistry;
import app.vault.unlock.VaultUnlockHelper;
import wallet.PayConfig;

public final class PanelActionHandler implements Function1 {
   public final int mode;
   public final TabletTabs panel;

   public PanelActionHandler(TabletTabs panel, int mode) {
      this.mode = mode;
      this.panel = panel;
   }

   @Override
   public final Object invoke(Object argument) {
      int count = 0;
      Unit unit = Unit.INSTANCE;
      TabletTabs tabletTabs = this.panel;
      switch (this.mode) {
         case 0: {
            MAccount account = (MAccount)argument;
            Intrinsics.checkNotNullParameter(account, "account");
            String accountId = account.accountId;
            AccountRegistry registry = AccountRegistry.INSTANCE;
            // Activation runs only when the chosen account differs from the active one, so
            // choosing the account that is already active does nothing.
            if (!Intrinsics.areEqual(accountId, AccountRegistry.getActiveAccountId())) {
               BaseScreenController screen = tabletTabs;
               VaultUnlockHelper.activateAccount(screen.context, screen.getNavigationActivity(), account, false, new AnimationCallback(12), null);
            }

            return unit;
         }
         case 1: {
            PayConfig config = (PayConfig)argument;
            Intrinsics.checkNotNullParameter(config, "config");
            NavigationActivity activity = tabletTabs.getNavigationActivity();
            // Without a navigation activity nothing is shown. Otherwise the browser becomes the
            // root of a new NavigationController presented over the screen, and the search field
            // loses focus and hides its keyboard so input does not stay aimed behind the presented
            // browser.
            if (activity != null) {
               BrowserFragment browser = new BrowserFragment(tabletTabs.context, tabletTabs, config);
               NavigationController navigation = new NavigationController(activity);
               navigation.setRoot(browser);
               activity.presentNavigation(navigation, PresentAnimation.DEFAULT, true, (Function0) new ControllerFactory(tabletTabs, 4));
               tabletTabs.getSearchField().getEditText().clearFocus();
               ViewExtensionsKt.hideKeyboard(tabletTabs.getSearchField());
            }

            return unit;
         }
         case 2: {
            ConstraintAligner aligner = (ConstraintAligner)argument;
            Intrinsics.checkNotNullParameter(aligner, "$this$setConstraints");
            PanelLayout panelView = tabletTabs.tabletPanel;
            // The panel's start is tied to the tab bar's end with a margin of -25, and its end,
            // top and bottom are tied flush.
            aligner.connectStartToEnd(panelView, tabletTabs.getTabBar(), -25.0F);
            aligner.alignEnd(panelView, 0.0F);
            aligner.alignTop(panelView, 0.0F);
            aligner.alignBottom(panelView, 0.0F);
            View gutter = tabletTabs.gutterView;
            View tabBar = tabletTabs.getTabBar();
            int gutterMargin = -Dimens.dp(12);
            Intrinsics.checkNotNullParameter(gutter, "v1");
            Intrinsics.checkNotNullParameter(tabBar, "v2");
            // The gutter's side 6 is connected to the tab bar's side 7 by their ids, using a
            // negative margin of 12 dp, and the gutter spans the full height.
            aligner.connect(gutter.getId(), 6, tabBar.getId(), 7, gutterMargin);
            aligner.alignTop(gutter, 0.0F);
            aligner.alignBottom(gutter, 0.0F);
            return unit;
         }
         case 3:
            // Unboxes the Integer, so a null argument throws.
            tabletTabs.selectTab((Integer)argument);
            return unit;
         default: {
            Integer index = (Integer)argument;
            index.intValue();
            NavigationController navigator = tabletTabs.getNavigator();
            if (navigator != null) {
               ArrayList<BaseScreenController> viewControllers = navigator.getViewControllers();
               if (viewControllers != null) {
                  count = viewControllers.size();
               }
            }

            // count stays 0 when there is no navigator or no controller list, so the current
            // navigator is popped to its root only when it holds more than one screen; for
            // example, 3 stacked screens pop back to 1.
            if (count > 1) {
               NavigationController current = tabletTabs.getNavigator();
               if (current != null) {
                  current.popToRoot(true, null);
               }
            }

            // tabs is looked up by the boxed index, and a missing entry leaves everything
            // untouched. A tab already at its root runs onPreCreate again on its only screen;
            // otherwise the tab's stack is popped to its root.
            NavigationController tab = (NavigationController)tabletTabs.tabs.get(index);
            if (tab != null) {
               if (tab.getViewControllers().size() == 1) {
                  ((BaseScreenController)CollectionsKt.last(tab.getStack())).onPreCreate();
               } else {
                  tab.popToRoot(true, null);
               }
            }

            return unit;
         }
      }
   }
}
