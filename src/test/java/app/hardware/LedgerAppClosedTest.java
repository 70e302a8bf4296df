package app.hardware;

import static org.junit.Assert.assertEquals;

import android.view.View;
import host.Host;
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

/** A Ledger plugged in over USB with its TON app closed: waitForLedgerApp gives up, and the screen tells it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SdkWebViewShadow.class, LedgerUsb.Manager.class, LedgerUsb.Request.class, LedgerUsb.Connection.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LedgerAppClosedTest {
    @Test
    public void tonAppClosedIsTold() throws InterruptedException {
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        LedgerUsb.plug(window.get(), "6c2f0e5a7d3b9148a0c4e2f6d8b1a3c5e7f90123456789abcdef0123456789ab").appOpen = false;
        LedgerUsb.connect(root, "USB");
        LedgerUsb.waitFor(root, texts -> texts.contains("Error"));
        assertEquals(Arrays.asList("Error", "Connect"), Host.texts(root));
    }
}
