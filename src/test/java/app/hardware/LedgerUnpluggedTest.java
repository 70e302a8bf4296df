/*
 * Runs a send through the shadowed Ledger USB classes, pulls the device out before it signs, and
 * waits for the alert dialog that carries the error message; the app is then checked to still show
 * "$40" after Settings is opened.
 */
package app.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import host.Host;
import host.LedgerUsb;
import host.SdkWebViewShadow;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        View root = LedgerUsb.importAndSend("UQCrq6urq6urq6urq6urq6urq6urq6urq6urq6urq6urq5jh", "2");
        LedgerUsb.device.unplug();
        // The lambda ignores the texts it gets and only waits for any alert dialog to exist.
        LedgerUsb.waitFor(root, texts -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("An unexpected error occurred", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        Host.tap(root, "Settings");
        Host.idleFor(1000);
        // The assert's message lists every shown text, so a failure shows what replaced "$40".
        Host.waitFor(root, "$40");
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("$40"));
    }
}
