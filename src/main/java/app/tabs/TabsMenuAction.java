/*
 * Runs one of two menu actions, picked by the kind given at construction, through the
 * TabsController it holds: that controller's navigation controller for the add-wallet screen, or
 * its activity for a new sheet.
 */
package app.tabs;

import addaccount.AddAccountOptionsScreen;
import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.nav.SheetConfig;
import app.nav.SheetStyle;
import nc.PopupShape;
import chain.Chain;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * An item of the wallet tab's long-press menu, chosen by kind: 0 opens the add-wallet options over
 * the tabs, 1 ("Show All Wallets") presents the account selector (nc.PopupShape) in a sheet.
 */
public final class TabsMenuAction implements Function0<Unit> {
    public final TabsController tabsController;
    public final int kind;

    public TabsMenuAction(TabsController tabsController, int kind) {
        this.tabsController = tabsController;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 0: {
                NavigationController nav = tabsController.navigationController;
                // With no navigation controller the tap does nothing.
                if (nav != null) {
                    nav.present(new AddAccountOptionsScreen(tabsController.context, Chain.MAINNET, false), true, null);
                }
                break;
            }
            // Every kind other than 0 takes this branch, not only 1.
            default: {
                NavigationActivity activity = tabsController.getNavigationActivity();
                if (activity != null) {
                    // The sheet's controller is built before its root, because PopupShape is
                    // handed that same controller.
                    NavigationController sheet = new NavigationController(activity, new SheetConfig(SheetStyle.BottomSheet));
                    sheet.setRoot(new PopupShape(tabsController.context, sheet));
                    activity.presentWithAnimation(sheet);
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
