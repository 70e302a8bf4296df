package app.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.torrerel.air.airasframework.MainWindow;
import host.Host;
import host.SdkWebViewShadow;
import java.util.List;
import org.bitcoinj.crypto.MnemonicCode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The base currency, from the start: Assets & Activity shows it, its row opens the currency picker, and the
 * currency picked is shown there and on the wallet card, which shows the wallet's value (12.5 TON and 40 USDT by
 * the network file, $60) converted by the rates of that currency (TON at $3.20 and €2.90: €54.37), and on the home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class, qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BaseCurrencyTest {
    @Before
    public void network() throws Exception {
        Host.network("{\"tokens\": {"
                + "\"toncoin\": {\"symbol\": \"TON\", \"name\": \"Toncoin\", \"decimals\": 9, \"prices\": {\"USD\": 3.2, \"EUR\": 2.9}},"
                + "\"ton-eqcxe6mutq\": {\"symbol\": \"USDT\", \"name\": \"Tether USD\", \"decimals\": 6,"
                + " \"tokenAddress\": \"EQCxE6mUtQJKFnGfaROTKOt1lZbDiiX1kCixRv7Nw2Id_sDs\", \"prices\": {\"USD\": 0.5, \"EUR\": 0.45}}},"
                + "\"accounts\": {\"UQDSY3fg-tTMx7lcakIN8qV_NLW_AHu1obRWsltAE2atq-gV\": {\"balances\": {\"toncoin\": \"12.5\", \"ton-eqcxe6mutq\": \"40\"}}}}");
    }

    @After
    public void noNetwork() {
        System.clearProperty("network");
    }

    @Test
    public void theCurrencyPickedIsShownAndPricesTheWallet() throws Exception {
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        Host.importWallet(root, MnemonicCode.INSTANCE.toMnemonic(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16}));
        Host.tap(root, "Settings");
        Host.idleFor(1000);
        // The wallet's values are worked out off the main looper: a user waits for them.
        Host.waitFor(root, "$60");
        assertTrue(Host.texts(root).contains("$60"));
        Host.scrollTo(root, "Assets & Activity");
        Host.tap(root, "Assets & Activity");
        Host.idleFor(1000);
        List<String> texts = Host.texts(root);
        assertEquals("USD", texts.get(texts.indexOf("Base Currency") + 1));

        Host.tap(root, "Base Currency");
        Host.idleFor(1000);
        Host.tap(root, "Euro");
        window.get().onBackPressed();
        Host.idleFor(1000);
        window.get().onBackPressed();
        Host.idleFor(1000);
        Host.waitFor(root, "€54.37");
        assertTrue(Host.texts(root).contains("€54.37"));
        Host.tap(root, "Assets & Activity");
        Host.idleFor(1000);
        texts = Host.texts(root);
        assertEquals("EUR", texts.get(texts.indexOf("Base Currency") + 1));
        // The home's amounts too: the wallet's value, and TON's on its page (12.5 TON at €2.90); none in dollars.
        window.get().onBackPressed();
        Host.idleFor(1000);
        Host.tap(root, "Wallet");
        Host.idleFor(1000);
        Host.view(root, panel.SheetPanel.class).performClick();
        Host.idleFor(500);
        Host.waitFor(root, "€54.37");
        texts = Host.texts(root);
        assertTrue(texts.toString(), texts.contains("€54.37") && texts.stream().noneMatch(text -> text.matches("[+-]?\\$.*")));
        Host.tap(root, "Toncoin");
        Host.idleFor(1500);
        Host.waitFor(root, "€36.25");
        texts = Host.texts(root);
        assertTrue(texts.toString(), texts.contains("€36.25") && texts.stream().noneMatch(text -> text.matches("[+-]?\\$.*")));
        window.pause().stop().destroy();
    }
}
