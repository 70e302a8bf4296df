package app.hardware;

import static org.junit.Assert.assertTrue;

import android.view.View;
import host.Host;
import host.LedgerUsb;
import host.SdkWebViewShadow;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Send from a Ledger wallet (its first, holding 12.5 TON at $3.20), after the app was started again: the transfer
 * waits for the user's confirmation on the device, which signs it, and goes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SdkWebViewShadow.class, LedgerUsb.Manager.class, LedgerUsb.Request.class, LedgerUsb.Connection.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LedgerSendTest {
    @Test
    public void aTransferIsSignedOnTheLedger() throws Exception {
        View root = LedgerUsb.send(Host.relaunch(LedgerUsb.importFirst()).get().getWindow().getDecorView(),
                "UQCrq6urq6urq6urq6urq6urq6urq6urq6urq6urq6urq5jh", "2");
        Host.idleFor(500);
        Host.waitFor(root, "Please confirm the action on your Ledger.");
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Please confirm the action on your Ledger."));
        // Confirmed on the device, the transfer is signed and sent: its details take the sheet's place.
        LedgerUsb.confirmUntil(() -> Host.texts(root).contains("Sent to UQCrq6\u2026urq5jh"));
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("-\u200a2 TON"));
        // 12.5 - 2 - 0.005 TON at $3.20.
        Host.tap(root, "Settings");
        Host.idleFor(1000);
        Host.waitFor(root, "$33.58");
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("$33.58"));
    }
}
