package app.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import activity.AccountRegistry;
import android.view.View;
import android.widget.EditText;
import app.torrerel.air.airasframework.MainWindow;
import host.Host;
import host.SdkWebViewShadow;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * A new user follows any address, from the start: the intro's import choices, "View Any Address", a text
 * that is no address refused with the app's message, then an address opened as a view wallet on its tabs
 * with no Send,
 * the address and its value by the network file (12.5 TON at $3.20, less the 0.5 TON that it sent and the
 * fee, and 40 USDT at $1) in the settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class, qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewWalletTest {
    @Test
    public void anAddressOpensAsAViewWallet() {
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        Host.tap(root, "I agree to use the wallet responsibly");
        Host.tap(root, "Import Existing Wallet");
        Host.tap(root, "View Any Address");
        Host.idleFor(1000);
        EditText field = Host.views(root, EditText.class).get(0);
        Host.tapAt(root, field);
        Host.typeText(root, "not an address");
        Host.tap(root, "Continue");
        Host.idleFor(500);
        List<String> dialog = Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(dialog.contains("Invalid address"));
        ShadowDialog.getLatestDialog().dismiss();

        String address = "UQDSY3fg-tTMx7lcakIN8qV_NLW_AHu1obRWsltAE2atq-gV";
        // Continue hid the keyboard: a finger on the field again, the keyboard clears it and types the address.
        Host.tapAt(root, field);
        root.findFocus().onCreateInputConnection(new android.view.inputmethod.EditorInfo()).deleteSurroundingText(20, 20);
        Host.typeText(root, address);
        Host.tap(root, "Continue");
        Host.idleFor(1500);
        Host.waitFor(root, "Explore");
        // Its home on the tabs, with no Send: a view wallet can't sign.
        List<String> home = Host.texts(root);
        assertEquals(Arrays.asList("Wallet", "Explore", "Settings"), home.subList(home.size() - 3, home.size()));
        assertFalse(home.toString(), home.contains("Send"));
        Host.tap(root, "Settings");
        Host.idleFor(500);
        // The wallet's card and its value come from work off the main looper: a user waits for them.
        Host.waitUntil(() -> Host.texts(root).containsAll(Arrays.asList("ton UQDSY3···atq-gV", "$78.38")));
        assertTrue(Host.texts(root).contains("ton UQDSY3···atq-gV"));
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("$78.38"));
        window.pause().stop().destroy();
    }

    @Before
    public void network() {
        System.setProperty("network", "stubs/sdk/network-example.json");
        // A start is a new process: no account is active (a test before may have left one, which would
        // make the import screen take the wallet for another one added over the tabs).
        AccountRegistry.activeAccount = null;
    }

    @After
    public void noNetwork() {
        System.clearProperty("network");
    }
}
