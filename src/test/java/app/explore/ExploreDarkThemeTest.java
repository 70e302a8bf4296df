package app.explore;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import app.tabs.SearchEditText;
import app.torrerel.air.airasframework.MainWindow;
import host.DappPage;
import host.Host;
import host.SdkWebViewShadow;
import org.bitcoinj.crypto.MnemonicCode;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The Dark theme picked in Settings on a wallet imported by its 12 words, with a catalogue of sites in the network file
 * and a connected dapp ("Shop", by the file's manifest): Explore's page is dark with its texts light on it, and the strip
 * around the tab bar at the window's bottom is dark on every tab, before and after a restart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class, qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExploreDarkThemeTest {
    private static final String MANIFEST = "https://shop.example.org/tonconnect-manifest.json";
    private ActivityController<MainWindow> window;

    @After
    public void close() {
        window.pause().stop().destroy();
        System.clearProperty("network");
    }

    @Test
    public void explorePageAndTheBottomStripAreDarkBeforeAndAfterARestart() throws Exception {
        Host.network("{\"accounts\": {\"UQDSY3fg-tTMx7lcakIN8qV_NLW_AHu1obRWsltAE2atq-gV\": {\"balances\": {\"toncoin\": \"12.5\"}}},"
                + "\"manifests\": {\"" + MANIFEST + "\": {\"name\": \"Shop\"}}, \"categories\": [{\"id\": 1, \"name\": \"Games\"}],"
                + "\"sites\": [{\"name\": \"Tile Quest\", \"url\": \"https://tiles.example.org/\", \"categoryId\": 1, \"isFeatured\": true}]}");
        window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        Host.importWallet(root, MnemonicCode.INSTANCE.toMnemonic(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16}));
        // The shop's page, opened from Explore's address bar, connects; its row shows in Explore.
        Host.tap(root, "Explore");
        EditText search = Host.views(root, SearchEditText.class).get(0);
        search.requestFocus();
        search.setText("https://shop.example.org/");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Host.idleFor(500);
        new DappPage(Host.views(root, WebView.class).get(0), "The Shop").call("connect", 2, new JSONObject().put("manifestUrl", MANIFEST)
                .put("items", new JSONArray().put(new JSONObject().put("name", "ton_addr"))));
        Host.tap(root, "Connect");
        Host.tapDigits(root, "2580");
        window.get().getOnBackPressedDispatcher().onBackPressed();
        Host.tap(root, "Settings");
        Host.tap(root, "Appearance");
        Host.tap(root, "Dark");
        window.get().getOnBackPressedDispatcher().onBackPressed();
        for (int run = 0; run < 2; run++) {
            for (String tab : new String[] {"Settings", "Wallet", "Explore"}) {
                Host.tap(root, tab);
                Host.idleFor(500);
                // Beside the tab bar, from the strip's top to the window's bottom.
                Bitmap shown = Host.drawWindow(root);
                for (int y = shown.getHeight() - 64; y < shown.getHeight(); y++) {
                    assertTrue(tab + " " + run + " y " + y, Color.luminance(shown.getPixel(8, y)) < 0.1f);
                }
            }
            Host.waitFor(root, "Tile Quest");
            Bitmap explore = Host.drawWindow(root);
            for (String text : new String[] {"Explore", "Shop", "Featured", "Games", "Tile Quest"}) {
                // The label's darkest pixels are the page's dark background, its lightest ones its text.
                int[] at = new int[2];
                View label = Host.view(root, text);
                label.getLocationInWindow(at);
                float darkest = 1;
                float lightest = 0;
                for (int x = at[0]; x < at[0] + label.getWidth(); x++) {
                    for (int y = at[1]; y < at[1] + label.getHeight(); y++) {
                        darkest = Math.min(darkest, Color.luminance(explore.getPixel(x, y)));
                        lightest = Math.max(lightest, Color.luminance(explore.getPixel(x, y)));
                    }
                }
                assertTrue(text + " " + run + ": " + darkest + " " + lightest, darkest < 0.1f && lightest > 0.5f);
            }
            if (run == 0) {
                window = Host.relaunch(window);
                root = window.get().getWindow().getDecorView();
                Host.tapDigits(root, "2580");
            }
        }
    }
}
