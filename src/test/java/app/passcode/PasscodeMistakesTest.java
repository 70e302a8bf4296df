package app.passcode;

import static org.junit.Assert.assertFalse;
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
 * The mistakes that the passcode screens catch, from the start: a wrong passcode keeps Security closed; a new
 * passcode confirmed by another one is not taken; at the lock, the fifth wrong passcode in a row locks the input
 * for a minute and offers Sign Out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PasscodeMistakesTest {
    @Test
    public void wrongAndDifferingPasscodesAreRefused() {
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        Host.createWallet(root);
        Host.tap(root, "Settings");
        Host.tap(root, "Security");
        Host.tapDigits(root, "1111");
        List<String> texts = Host.texts(root);
        assertTrue(texts.toString(), texts.contains("Wrong passcode, please try again."));
        assertFalse(texts.contains("Change Passcode"));

        Host.tapDigits(root, "2580");
        Host.tap(root, "Change Passcode");
        Host.tapDigits(root, "1470");
        Host.tapDigits(root, "1471");
        assertTrue(Host.texts(root).contains("Re-enter your new code"));

        window = Host.relaunch(window);
        root = window.get().getWindow().getDecorView();
        for (int i = 0; i < 5; i++) {
            Host.tapDigits(root, "1470");
        }
        texts = Host.texts(root);
        assertTrue(texts.toString(), texts.contains("Sign Out"));
        assertTrue(texts.toString(), texts.stream().anyMatch(text -> text.startsWith("Try again in")));
        Host.tapDigits(root, "2580"); // the input is locked: the old passcode, still the one, can't be entered yet
        assertTrue(Host.texts(root).containsAll(Arrays.asList("Locked", "Sign Out")));
        window.pause().stop().destroy();
    }
}
