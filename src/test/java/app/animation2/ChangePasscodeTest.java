/*
 * Drives the app under Robolectric through the Host helpers and checks that the new passcode lasts
 * past a relaunch, judging each step only by the texts on screen.
 */
package app.animation2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.torrerel.air.airasframework.MainWindow;
import host.Host;
import host.SdkWebViewShadow;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The passcode changed in the settings, from the start: Security behind the passcode 2580, Change Passcode,
 * the new one 1470 twice; at the next start the old passcode is refused and the new one opens the wallet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChangePasscodeTest {
    @Test
    public void theNewPasscodeUnlocksAndTheOldOneNoLonger() {
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        Host.createWallet(root);
        Host.openSecurity(root);
        Host.tap(root, "Change Passcode");
        Host.tapDigits(root, "1470");
        // The repeat prompt confirms the first entry was taken before the second is typed.
        assertTrue(Host.texts(root).contains("Re-enter your new code"));
        Host.tapDigits(root, "1470");
        List<String> texts = Host.texts(root);
        // Security's rows showing again means the repeat matched; if not, the message lists what
        // was on screen.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Security", "Recovery Phrase", "Change Passcode")));

        // The relaunch replaces the window, so root has to be taken from the new one.
        window = Host.relaunch(window);
        root = window.get().getWindow().getDecorView();
        Host.tapDigits(root, "2580");
        // 2580 must now fail, so the change replaced the old code and did not merely add a second
        // one.
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Wrong passcode, please try again."));
        Host.tapDigits(root, "1470");
        texts = Host.texts(root);
        // The last three texts being the three tab names shows the wallet's home opened after
        // 1470.
        assertEquals(Arrays.asList("Wallet", "Explore", "Settings"), texts.subList(texts.size() - 3, texts.size()));
        window.pause().stop().destroy();
    }
}
