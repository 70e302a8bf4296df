package app.tabs;

import addaccount.AddAccountOptionsScreen;
import app.nav.NavigationController;
import chain.Chain;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * An item of the wallet tab's long-press menu, chosen by kind: 0 opens the add-wallet options over
 * the tabs, 1 ("Show All Wallets") brings the wallet tab back.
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
                if (nav != null) {
                    nav.present(new AddAccountOptionsScreen(tabsController.context, Chain.MAINNET, false), true, null);
                }
                break;
            }
            default:
                tabsController.restoreSelectedTab(0);
                break;
        }
        return Unit.INSTANCE;
    }
}
