package app.passcode;

import static org.junit.Assert.assertTrue;

import android.view.View;
import app.torrerel.air.airasframework.MainWindow;
import host.Host;
import host.SdkWebViewShadow;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Every wallet removed from the lock screen, from the start: a user who forgot the passcode erases on an
 * empty entry and confirms Remove Wallet; the app starts over on the intro, and so does its next start (the
 * SDK kept nothing either).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemoveWalletsTest {
    @Test
    public void removingEveryWalletAtTheLockStartsOver() {
        ActivityController<MainWindow> window = Host.launch();
        Host.createWallet(window.get().getWindow().getDecorView());
        window = Host.relaunch(window);
        View root = window.get().getWindow().getDecorView();
        Host.tap(root, "\u232B");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Host.texts(dialog).contains("Remove Wallet"));
        Host.tap(dialog, "Remove");
        Host.idleFor(1500);
        List<String> texts = Host.texts(root);
        assertTrue(texts.toString(), texts.contains("Create New Wallet"));

        window = Host.relaunch(window);
        texts = Host.texts(window.get().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Create New Wallet"));
        window.pause().stop().destroy();
    }
}
