package app.wallet.card;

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
 * A wallet's value on its Settings card, from the start, by the network file: a wallet imported by its 12 words
 * that holds 12.5 TON at $3.20 and 40 of a token at $0.50 shows $60 (the SDK's updates of its balances, tokens
 * and rates, through the app's listeners); a wallet that the file doesn't name shows $0.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletValueTest {
    /** The W5 wallet on mainnet of the words of entropy 1..16 (see ImportWalletTest). */
    private static final String ADDRESS = "UQDSY3fg-tTMx7lcakIN8qV_NLW_AHu1obRWsltAE2atq-gV";

    @Before
    public void network() throws Exception {
        Host.network("{\"tokens\": {"
                + "\"toncoin\": {\"symbol\": \"TON\", \"name\": \"Toncoin\", \"decimals\": 9, \"prices\": {\"USD\": 3.2, \"EUR\": 2.9}},"
                + "\"ton-eqcxe6mutq\": {\"symbol\": \"USDT\", \"name\": \"Tether USD\", \"decimals\": 6,"
                + " \"tokenAddress\": \"EQCxE6mUtQJKFnGfaROTKOt1lZbDiiX1kCixRv7Nw2Id_sDs\", \"prices\": {\"USD\": 0.5, \"EUR\": 0.45}}},"
                + "\"accounts\": {\"" + ADDRESS + "\": {\"balances\": {\"toncoin\": \"12.5\", \"ton-eqcxe6mutq\": \"40\"}}}}");
    }

    @After
    public void noNetwork() {
        System.clearProperty("network");
    }

    @Test
    public void theWalletOfTheFileShowsItsValue() throws Exception {
        assertTrue(card(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16}, "$60").contains("$60"));
    }

    @Test
    public void aWalletThatTheFileDoesNotNameShowsZero() throws Exception {
        assertTrue(card(new byte[] {9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9}, "$0").contains("$0"));
    }

    /** The texts of the Settings tab of the wallet of the words of the entropy, imported from the start. */
    private static List<String> card(byte[] entropy, String value) throws Exception {
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        Host.importWallet(root, MnemonicCode.INSTANCE.toMnemonic(entropy));
        Host.tap(root, "Settings");
        Host.idleFor(1000);
        // The value is worked out off the main looper: a user waits for it.
        Host.waitFor(root, value);
        List<String> texts = Host.texts(root);
        window.pause().stop().destroy();
        return texts;
    }
}
