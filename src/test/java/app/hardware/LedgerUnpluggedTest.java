package app.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowAlertDialog;

/** A Ledger pulled out while a transfer waits for its signature: the app tells the error, and nothing goes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SdkWebViewShadow.class, LedgerUsb.Manager.class, LedgerUsb.Request.class, LedgerUsb.Connection.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LedgerUnpluggedTest {
    @Test
    public void unpluggedWhileSigningIsTold() throws Exception {
        Host.network("{\"tokens\": {\"toncoin\": {\"symbol\": \"TON\", \"name\": \"Toncoin\", \"decimals\": 9,"
                + " \"prices\": {\"USD\": 3.2}}}, \"accounts\": {\"UQA6IirTDPsUANgFVSBH6P6Reh2TBbHIGOoEddSHZTBkmCp1\":"
                + " {\"balances\": {\"toncoin\": \"12.5\"}}}}");
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        LedgerUsb.importAndSend(window.get(), "6c2f0e5a7d3b9148a0c4e2f6d8b1a3c5e7f90123456789abcdef0123456789ab",
                "UQCrq6urq6urq6urq6urq6urq6urq6urq6urq6urq6urq5jh", "2").unplug();
        LedgerUsb.waitFor(root, texts -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("An unexpected error occurred", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        Host.tap(root, "Settings");
        Host.idleFor(1000);
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("$40"));
    }
}
