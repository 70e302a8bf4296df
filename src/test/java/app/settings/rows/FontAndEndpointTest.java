package app.settings.rows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import app.torrerel.air.airasframework.MainWindow;
import balanceview.ExpandableSheet;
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
 * Settings, from the start, on a wallet imported by its 12 words: Appearance's App Font picked from its menu, shown
 * in its row and in the app's text (Settings, the home, the tab bar) at once, and kept after a restart; a network's
 * endpoint saved (a text that is no URL refused) and shown when Networks opens again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class, qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontAndEndpointTest {
    private ActivityController<MainWindow> window;
    private View root;

    @Test
    public void theAppFontPickedIsShownAndKept() throws Exception {
        Host.network("{\"tokens\": {\"toncoin\": {\"symbol\": \"TON\", \"name\": \"Toncoin\", \"decimals\": 9, \"prices\": {\"USD\": 3.2}}},"
                + "\"accounts\": {\"UQDSY3fg-tTMx7lcakIN8qV_NLW_AHu1obRWsltAE2atq-gV\": {\"balances\": {\"toncoin\": \"12.5\"}}}}");
        settings();
        Host.tap(root, "Appearance");
        Host.tap(root, "App Font");
        Host.idleFor(500);
        Host.screenshot(root, "target/app-font-menu.png");
        Host.tap(root, "Serif");
        assertEquals("Serif", rowValue(root));
        Typeface serif = Typeface.create("serif", Typeface.NORMAL);
        assertEquals(serif, ((TextView) Host.view(root, "App Font")).getTypeface());
        window.get().getOnBackPressedDispatcher().onBackPressed();
        Host.idleFor(1000);
        for (int run = 0; run < 2; run++) {
            // At once and after a restart: the Settings rows (a title, the value under it, the wallet's account row), the tab
            // bar, and the home's action, tab and token row, and its balance (in the font's bold).
            assertDrawnIn(serif, "Language", "English", "UQDSY3\u00b7\u00b7\u00b7atq-gV", "Wallet");
            Host.tap(root, "Wallet");
            assertDrawnIn(serif, "Send", "Assets", "Toncoin");
            assertEquals(Typeface.create("serif", Typeface.BOLD), Host.view(root, ExpandableSheet.class).paint.getTypeface());
            if (run == 0) {
                window = Host.relaunch(window);
                root = window.get().getWindow().getDecorView();
                Host.tapDigits(root, "2580");
                Host.tap(root, "Settings");
            }
        }
        Host.tap(root, "Settings");
        Host.tap(root, "Appearance");
        assertEquals("Serif", rowValue(root));
        assertEquals(serif, ((TextView) Host.view(root, "Blur")).getTypeface());
        window.pause().stop().destroy();
        System.clearProperty("network");
    }

    @Test
    public void aNewEndpointIsSavedAndShownAgain() throws Exception {
        settings();
        Host.scrollTo(root, "Networks");
        Host.tap(root, "Networks");
        Host.tap(root, "TON");
        Host.tap(root, "Edit Network");
        EditText url = Host.views(root, EditText.class).get(0);
        url.setText("not a url");
        Host.tap(root, "Save");
        assertTrue(Host.texts(root).contains("Invalid URL"));
        url.setText("https://ton.example/api/v2/jsonRPC");
        Host.tap(root, "Save");
        Host.screenshot(root, "target/endpoint-saved.png");
        assertTrue(Host.views(root, EditText.class).isEmpty());

        Host.tap(root, "TON");
        Host.tap(root, "Edit Network");
        List<String> texts = Host.texts(root);
        assertTrue(texts.toString(), texts.contains("https://ton.example/api/v2/jsonRPC") && texts.contains("Reset to Default"));
        window.pause().stop().destroy();
    }

    /** Opens the Settings tab of a wallet imported by its words. */
    private void settings() throws Exception {
        window = Host.launch();
        root = window.get().getWindow().getDecorView();
        Host.importWallet(root, MnemonicCode.INSTANCE.toMnemonic(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16}));
        Host.tap(root, "Settings");
    }

    private void assertDrawnIn(Typeface typeface, String... texts) {
        for (String text : texts) {
            assertEquals(text, typeface, ((TextView) Host.view(root, text)).getTypeface());
        }
    }

    /** The value that the App Font row shows. */
    private static String rowValue(View root) {
        List<String> texts = Host.texts(root);
        return texts.get(texts.indexOf("App Font") + 1);
    }
}
