/*
 * Runs one Robolectric test that launches the main window, registers a Bluetooth and a USB Ledger
 * whose appOpen is false, and connects over each in turn. After each attempt it waits until the
 * attempt fails, then checks the screen's two texts and the static DeviceConnectionManager.state.
 */
package app.hardware;

import static org.junit.Assert.assertEquals;

import android.view.View;
import app.device.connection.ConnectStep;
import app.device.connection.DeviceConnectionManager;
import app.device.connection.ErrorState;
import host.Host;
import host.LedgerBle;
import host.LedgerUsb;
import host.SdkWebViewShadow;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import app.torrerel.air.airasframework.MainWindow;

/**
 * A Ledger with its TON app closed, near over Bluetooth and plugged in over USB: over each, waitForLedgerApp gives
 * up, and the screen tells it (the connection failed at the TON app's step).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SdkWebViewShadow.class, LedgerUsb.Manager.class, LedgerUsb.Request.class, LedgerUsb.Connection.class, LedgerBle.Gatt.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LedgerAppClosedTest {
    @Test
    public void tonAppClosedIsTold() throws InterruptedException {
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        // Both devices get the same identifier, and appOpen is cleared on each before any
        // connection starts, so whichever transport is chosen meets a closed app.
        LedgerBle.turnOn(window.get(), "6c2f0e5a7d3b9148a0c4e2f6d8b1a3c5e7f90123456789abcdef0123456789ab").appOpen = false;
        LedgerUsb.plug(window.get(), "6c2f0e5a7d3b9148a0c4e2f6d8b1a3c5e7f90123456789abcdef0123456789ab").appOpen = false;
        LedgerUsb.connect(root, "Bluetooth");
        LedgerUsb.waitFor(root, texts -> texts.contains("Error"));
        assertEquals(Arrays.asList("Error", "Connect"), Host.texts(root));
        // The cast throws a ClassCastException if the state is not an ErrorState, which fails the
        // test.
        assertEquals(ConnectStep.TON_APP, ((ErrorState) DeviceConnectionManager.state).step);
        Host.tap(root, "Connect");
        Host.tap(root, "USB");
        // This wait reads the manager's state rather than the screen's texts.
        LedgerUsb.waitFor(root, texts -> DeviceConnectionManager.state instanceof ErrorState);
        assertEquals(Arrays.asList("Error", "Connect"), Host.texts(root));
        assertEquals(ConnectStep.TON_APP, ((ErrorState) DeviceConnectionManager.state).step);
    }
}
