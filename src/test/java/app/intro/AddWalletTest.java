package app.intro;

import static org.junit.Assert.assertFalse;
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

/**
 * A user with a wallet adds another from the app: the settings' "Add Account" offers a new wallet, a vault and a
 * subwallet besides the imports; a new wallet asks for the wallet's passcode (set when the first was created),
 * then shows its 24 secret words.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddWalletTest {
    @Test
    public void anotherWalletIsCreatedBehindTheWalletsPasscode() {
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        Host.createWallet(root);
        Host.tap(root, "Settings");
        Host.idleFor(500);
        Host.tap(root, "Add Account");
        Host.idleFor(1000);
        List<String> texts = Host.texts(root);
        assertTrue(texts.toString(), texts.containsAll(List.of("Create New Wallet", "Create Vault", "New Valtetec", "View Any Address")));

        Host.tap(root, "Create New Wallet");
        Host.idleFor(1500);
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Enter Passcode"));
        assertFalse(Host.texts(root).contains("24 Secret Words"));
        tapDigits(root, "2580");
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("24 Secret Words"));
        window.pause().stop().destroy();
    }

    /** Taps the digits on the passcode screen's numpad, then waits for the check. */
    private static void tapDigits(View root, String digits) {
        for (char digit : digits.toCharArray()) {
            Host.tap(root, String.valueOf(digit));
        }
        Host.idleFor(1500);
    }
}
