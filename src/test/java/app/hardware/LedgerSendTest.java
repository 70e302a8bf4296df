package app.hardware;

import static org.junit.Assert.assertTrue;

import android.view.View;
import app.torrerel.air.airasframework.MainWindow;
import host.Host;
import host.LedgerUsb;
import host.SdkWebViewShadow;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import sdk.LedgerDevice;

/**
 * Send from a Ledger wallet (its first, holding 12.5 TON at $3.20): the transfer waits for the user's confirmation
 * on the device, which signs it, and goes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SdkWebViewShadow.class, LedgerUsb.Manager.class, LedgerUsb.Request.class, LedgerUsb.Connection.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LedgerSendTest {
    @Test
    public void aTransferIsSignedOnTheLedger() throws Exception {
        Host.network("{\"tokens\": {\"toncoin\": {\"symbol\": \"TON\", \"name\": \"Toncoin\", \"decimals\": 9,"
                + " \"prices\": {\"USD\": 3.2}}}, \"accounts\": {\"UQA6IirTDPsUANgFVSBH6P6Reh2TBbHIGOoEddSHZTBkmCp1\":"
                + " {\"balances\": {\"toncoin\": \"12.5\"}}}}");
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        LedgerDevice device = LedgerUsb.importAndSend(window.get(), "6c2f0e5a7d3b9148a0c4e2f6d8b1a3c5e7f90123456789abcdef0123456789ab",
                "UQCrq6urq6urq6urq6urq6urq6urq6urq6urq6urq6urq5jh", "2");
        Host.idleFor(500);
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Please confirm the action on your Ledger."));
        // Confirmed on the device, the transfer is signed and sent: its details take the sheet's place.
        device.confirm();
        LedgerUsb.waitFor(root, texts -> texts.contains("Sent to UQCrq6\u2026urq5jh"));
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("-\u200a2 TON"));
        // 12.5 - 2 - 0.005 TON at $3.20.
        Host.tap(root, "Settings");
        Host.idleFor(1000);
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("$33.58"));
    }
}
