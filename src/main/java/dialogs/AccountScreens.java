package dialogs;

import app.enummap.ActivityRef;
import app.nav.BaseScreenController;

import java.lang.ref.WeakReference;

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
        if (root != null) {
            root.openAccount(accountId);
        }
    }
}
