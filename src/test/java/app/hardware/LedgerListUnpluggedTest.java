/*
 * Drives the USB import from the intro with a device pulled out after its first five wallets are
 * listed, then asks for five more. The wallet list's isLoading flag must drop, the load-more
 * button must not stay expanded, and the same five rows remain. Picking the first row and
 * continuing still imports one account.
 */
package app.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import account.AccountIds;
import android.view.View;
import app.torrerel.air.airasframework.MainWindow;
import app.wallet.ui4.LoadMoreButton;
import gallalia.LedgerWalletsController;
import host.Host;
import host.LedgerUsb;
import host.SdkWebViewShadow;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A Ledger pulled out while its wallets are listed: "load more" gets none and stops loading (the app tells
 * no message for it: onLoadFailed), and the wallets listed are still imported (the import needs no device).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SdkWebViewShadow.class, LedgerUsb.Manager.class, LedgerUsb.Request.class, LedgerUsb.Connection.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LedgerListUnpluggedTest {
    @Test
    public void unpluggedWhileListingLoadsNoMore() throws Exception {
        MainWindow window = Host.launch().get();
        View root = window.getWindow().getDecorView();
        LedgerUsb.plug(window, "6c2f0e5a7d3b9148a0c4e2f6d8b1a3c5e7f90123456789abcdef0123456789ab");
        LedgerUsb.connect(root, "USB");
        LedgerUsb.waitFor(root, texts -> LedgerUsb.addresses(Host.texts(root)).size() == 5);
        // Taken while the wallet list is the top controller, so the waits below can read its
        // isLoading flag.
        LedgerWalletsController list = (LedgerWalletsController) window.getTopViewController();
        // Pulled out only after the first five are listed, so the failure meets the load-more
        // request.
        LedgerUsb.device.unplug();
        Host.tap(root, "Load 5 More Wallets");
        LedgerUsb.waitFor(root, texts -> !list.isLoading);
        Host.idleFor(500);
        assertFalse(list.isLoading || Host.view(root, LoadMoreButton.class).expanded);
        // Still five: the failed load added no rows.
        assertEquals(5, LedgerUsb.addresses(Host.texts(root)).size());
        Host.tap(root, LedgerUsb.addresses(Host.texts(root)).get(0));
        Host.tap(root, "Continue");
        LedgerUsb.waitFor(root, texts -> texts.contains("Open Wallet"));
        assertEquals(1, AccountIds.getIds(null).length);
    }
}
