package dialogs;

import account.AccountIds;

import app.enummap.ActivityRef;
import app.enummap.WindowRestartAction;
import app.nav.BaseScreenController;
import app.nav.NavigationController;
import app.tabs.TabsController;

import java.lang.ref.WeakReference;

import kotlin.collections.CollectionsKt;

/**
 * Opens a newly added account (a created valtetec or an imported wallet) through the root screen
 * of the main window, once the screen that added it has closed.
 */
public final class AccountScreens {
    private AccountScreens() {
    }

    public static void openValteTec(BaseScreenController from, String accountId) {
        open(accountId);
    }

    public static void openImportedWallet(BaseScreenController from, String accountId) {
        open(accountId);
    }

    private static void open(String accountId) {
        WeakReference<ActivityRef> current = ActivityRef.current;
        ActivityRef root = current != null ? current.get() : null;
        if (root == null) {
            return;
        }
        // The first wallet, added from the intro, has no tabs to show it yet (tabsPresented, set
        // before the intro, only keeps the startup from opening them): they open, as "Open Wallet" does.
        NavigationController navigation = root.navigationController;
        if (navigation != null && !CollectionsKt.any(navigation.getViewControllers(), TabsController.class::isInstance)) {
            AccountIds.selectAccount(accountId, true);
            new WindowRestartAction(root, 0).invoke();
            return;
        }
        root.openAccount(accountId);
    }
}
