package app.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import app.torrerel.air.airasframework.MainWindow;
import host.Host;
import host.SdkWebViewShadow;
import java.util.Arrays;
import java.util.List;
import org.bitcoinj.crypto.MnemonicCode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Once a wallet opens, created or imported, its tabs are the root of the window: Back on Security's passcode
 * returns to the Settings, Back on the home leaves the app (the task goes to the back), and the app started
 * again is locked behind the passcode, then opens the wallet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletRootTest {
    @Test
    public void backAfterCreatingAWalletStaysInItsTabs() {
        ActivityController<MainWindow> window = Host.launch();
        Host.createWallet(window.get().getWindow().getDecorView());
        backAndReopen(window);
    }

    @Test
    public void anImportedWalletIsLockedAtTheNextStart() throws Exception {
        ActivityController<MainWindow> window = Host.launch();
        Host.importWallet(window.get().getWindow().getDecorView(),
                MnemonicCode.INSTANCE.toMnemonic(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16}));
        backAndReopen(window);
    }

    private static void backAndReopen(ActivityController<MainWindow> window) {
        View root = window.get().getWindow().getDecorView();
        Host.tap(root, "Settings");
        Host.tap(root, "Security");
        assertTrue(Host.texts(root).contains("Enter Passcode"));
        window.get().onBackPressed();
        Host.idleFor(1000);
        List<String> texts = Host.texts(root);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Appearance", "Language", "Settings")));
        assertFalse(texts.toString(), texts.contains("Open Wallet"));

        Host.tap(root, "Wallet");
        assertFalse(shadowOf(window.get()).isTaskMovedToBack());
        window.get().onBackPressed(); // the home -> out of the app
        Host.idleFor(1000);
        assertTrue(shadowOf(window.get()).isTaskMovedToBack());

        window = Host.relaunch(window);
        root = window.get().getWindow().getDecorView();
        texts = Host.texts(root);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Locked", "Enter Passcode")));
        Host.tapDigits(root, "2580");
        texts = Host.texts(root);
        assertEquals(texts.toString(), Arrays.asList("Wallet", "Explore", "Settings"), texts.subList(texts.size() - 3, texts.size()));
        window.pause().stop().destroy();
    }
}
