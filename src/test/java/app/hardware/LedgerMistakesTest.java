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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A Ledger's import from the intro, when it can't go on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LedgerMistakesTest {
    /** No Ledger plugged in: the connection screen tells the failure and stays. */
    @Test
    public void noDeviceOverUsbIsTold() {
        View root = Host.launch().get().getWindow().getDecorView();
        LedgerUsb.connect(root, "USB");
        Host.idleFor(500);
        Host.waitFor(root, "Error");
        assertEquals(Arrays.asList("Error", "Connect"), Host.texts(root));
    }
}
