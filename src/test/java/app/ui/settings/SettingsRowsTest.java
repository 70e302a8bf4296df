package app.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import app.torrerel.air.airasframework.MainWindow;
import host.Host;
import host.SdkWebViewShadow;
import java.util.List;
import org.bitcoinj.crypto.MnemonicCode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The settings rows that open their screens, from the start, on a phone-size window: the wallet card above the
 * rows; Appearance, whose dark theme changes what is drawn; Networks, where a chain hidden through the SDK shows so
 * when the list opens again, a chain's API key unlocked by the passcode and its endpoint reset, and a chain's address is
 * copied and shown as the wallet's QR; Chains; Add Account; Subwallets; Back from Security and Subwallets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class, qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsRowsTest {
    @Test
    public void eachRowOpensItsScreen() throws Exception {
        Host.network("{\"rpc\": {\"mainnet\": {\"tron\": {\"trongrid\": {\"url\": \"https://tron.example/rpc\", \"apiKey\": \"key-1\"}}}}}");
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        Host.createWallet(root);
        Host.tap(root, "Settings");
        Host.screenshot(root, "target/settings.png");
        int[] at = new int[2];
        Host.view(root, "Add Account").getLocationInWindow(at);
        assertTrue("the first row is below the wallet card", at[1] > cardBottom(root));
        View row = Host.tappable(Host.view(root, "Add Account"));
        row.getLocationInWindow(at);
        assertEquals("the rows' margins are even", root.getWidth() - at[0] - row.getWidth(), at[0]);
        int background = pixel(root, "Appearance");

        Host.tap(root, "Appearance");
        Host.tap(root, "Dark");
        back(window);
        assertNotEquals(background, pixel(root, "Appearance"));

        Host.scrollTo(root, "Networks");
        Host.tap(root, "Networks");
        Host.idleFor(1000);
        Host.tap(root, "TON");
        Host.tap(root, "Disable");
        Host.idleFor(1000);
        Host.tap(root, "Networks");
        Host.idleFor(1000);
        assertEquals(0.5f, Host.view(root, "TON").getAlpha(), 0f);
        assertEquals(1f, Host.view(root, "TRON").getAlpha(), 0f);
        // TRON's endpoint as set earlier (the network file): its API key shows once the passcode unlocks it; reset, the default comes back.
        Host.tap(root, "TRON");
        Host.tap(root, "Edit Network");
        Host.idleFor(1000);
        List<EditText> fields = Host.views(root, EditText.class);
        fields.get(fields.size() - 1).performClick();
        Host.idleFor(1000);
        Host.tapDigits(root, "2580");
        assertTrue(Host.texts(root).toString(), Host.texts(root).containsAll(List.of("https://tron.example/rpc", "key-1")));
        Host.tap(root, "Reset to Default");
        Host.idleFor(1000);
        Host.tap(root, "TRON");
        Host.tap(root, "Edit Network");
        Host.idleFor(1000);
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("https://api.trongrid.io") && !Host.texts(root).contains("Reset to Default"));
        back(window);
        Host.tap(root, "TON");
        Host.tap(root, "Copy Address");
        String address = ((android.content.ClipboardManager) window.get().getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
        Host.tap(root, "TON");
        Host.tap(root, "Show Wallet QR");
        Host.idleFor(1000);
        assertTrue(address, address.startsWith("UQ") && Host.texts(root).contains(address));
        back(window);
        back(window);

        Host.scrollTo(root, "Chains");
        Host.tap(root, "Chains");
        assertTrue(Host.texts(root).stream().anyMatch(text -> text.startsWith("TON\nUQ")));
        back(window);

        Host.scrollTo(root, "Add Account");
        Host.tap(root, "Add Account");
        assertTrue(Host.texts(root).contains("Create New Wallet"));
        back(window);
        System.clearProperty("network");
        window.pause().stop().destroy();
    }

    /** Subwallets, behind the passcode: the wallets of the same words at the next indexes that hold something; one added. */
    @Test
    public void subwalletsListTheWalletsOfTheWordsThatHoldSomething() throws Exception {
        // The W5 wallet on mainnet of the words of entropy 1..16 at TON's path m/44'/607'/1'.
        Host.network("{\"accounts\": {\"UQCKcSQmj7ghkp1HY_6JQrUkkzjCB4vwg2OpBViPmDTXh5sS\": {\"balances\": {\"toncoin\": \"1.5\"}}}}");
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        Host.importWallet(root, MnemonicCode.INSTANCE.toMnemonic(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16}));
        Host.tap(root, "Settings");
        Host.tap(root, "Subwallets");
        Host.tapDigits(root, "2580");
        List<String> texts = Host.texts(root);
        System.clearProperty("network");
        // Listed once; a tap adds it as a wallet, which opens: the settings' card shows its address.
        assertTrue(texts.toString(), java.util.Collections.frequency(texts, "1.5 TON") == 1 && texts.contains("#2"));
        Host.tap(root, "#2");
        Host.idleFor(1000);
        Host.waitFor(root, "ton UQCKcS\u00b7\u00b7\u00b7TXh5sS");
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("ton UQCKcS\u00b7\u00b7\u00b7TXh5sS"));
        window.pause().stop().destroy();
    }

    /** Back from Security and from Subwallets, each opened behind the passcode of an imported wallet, returns to the settings' rows. */
    @Test
    public void backFromSecurityOrSubwalletsReturnsToTheSettings() throws Exception {
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        Host.importWallet(root, MnemonicCode.INSTANCE.toMnemonic(new byte[16]));
        Host.tap(root, "Settings");
        for (String row : List.of("Security", "Subwallets")) {
            Host.tap(root, row);
            Host.tapDigits(root, "2580");
            back(window);
            List<String> texts = Host.texts(root);
            assertTrue(texts.toString(), texts.contains("Add Account") && !texts.contains("Enter Passcode"));
        }
        window.pause().stop().destroy();
    }

    private static void back(ActivityController<MainWindow> window) {
        window.get().onBackPressed();
        Host.idleFor(1000);
    }

    /** The bottom of the wallet card on screen, in the window. */
    private static int cardBottom(View root) {
        View card = Host.view(root, app.wallet.card.WalletCard.class);
        int[] at = new int[2];
        card.getLocationInWindow(at);
        return at[1] + card.getHeight();
    }

    /** The colour drawn in the row of the title, near the window's end: the row's background. */
    private static int pixel(View root, String title) {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        View row = Host.view(root, title);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        return bitmap.getPixel(root.getWidth() - 30, at[1] + row.getHeight() / 2);
    }
}
