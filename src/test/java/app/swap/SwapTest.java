package app.swap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import app.torrerel.air.airasframework.MainWindow;
import host.Host;
import host.SdkWebViewShadow;
import java.math.BigDecimal;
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
 * Swap, from the start, by the network file: a wallet imported by its 12 words holds 12.5 TON at $3.20 and 40 USDT at
 * $1 ($80); one TON swaps for 3.2 USDT, and each swap costs the wallet 0.005 TON.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SwapTest {
    /** The W5 wallet on mainnet of the words of entropy 1..16 (see ImportWalletTest). */
    private static final String ADDRESS = "UQDSY3fg-tTMx7lcakIN8qV_NLW_AHu1obRWsltAE2atq-gV";
    private ActivityController<MainWindow> window;
    private View root;

    @Before
    public void start() throws Exception {
        Host.network("{\"tokens\": {"
                + "\"toncoin\": {\"symbol\": \"TON\", \"name\": \"Toncoin\", \"decimals\": 9, \"prices\": {\"USD\": 3.2}},"
                + "\"ton-eqcxe6mutq\": {\"symbol\": \"USDT\", \"name\": \"Tether USD\", \"decimals\": 6,"
                + " \"tokenAddress\": \"EQCxE6mUtQJKFnGfaROTKOt1lZbDiiX1kCixRv7Nw2Id_sDs\", \"prices\": {\"USD\": 1}}},"
                + "\"accounts\": {\"" + ADDRESS + "\": {\"balances\": {\"toncoin\": \"12.5\", \"ton-eqcxe6mutq\": \"40\"}}},"
                + "\"swapRates\": {\"toncoin:ton-eqcxe6mutq\": 3.2}}");
        window = Host.launch();
        root = window.get().getWindow().getDecorView();
        Host.importWallet(root, MnemonicCode.INSTANCE.toMnemonic(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16}));
        Host.tap(root, "Trade");
        Host.idleFor(1000);
    }

    @After
    public void close() {
        window.pause().stop().destroy();
        System.clearProperty("network");
    }

    @Test
    public void halfTheTonIsSwappedForUsdtAtTheFileRate() {
        pick("TON");
        pick("USDT");
        tapLast("Half");
        Host.idleFor(1500);
        // 6.25 TON at 3.2 USDT each.
        List<String> texts = Host.texts(root);
        assertTrue(texts.toString(), texts.contains("Swap TON to USDT"));
        List<app.swap.input.AmountInputView> fields = Host.views(root, app.swap.input.AmountInputView.class);
        assertEquals(0, new BigDecimal("20").compareTo(new BigDecimal(fields.get(1).getAmountEditText().getText().toString())));
        tapLast("Swap TON to USDT");
        Host.tapDigits(root, "2580");
        Host.idleFor(1000);
        // The swap's details take the sheet's place.
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("-\u200a6.25 TON"));
        // 12.5 - 6.25 - 0.005 TON at $3.20, and 40 + 20 USDT.
        Host.tap(root, "Settings");
        Host.idleFor(1000);
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("$79.98"));
    }

    @Test
    public void mistakesSwapNothing() {
        pick("TON");
        pick("USDT");
        Host.idleFor(1000);
        app.swap.ui.SwapActionButton button = Host.view(root, app.swap.ui.SwapActionButton.class);
        assertTrue(Host.texts(root).contains("Enter Amount"));
        Host.view(root, app.swap.input.AmountInputView.class).getAmountEditText().setText("20");
        Host.idleFor(1500);
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Insufficient Balance"));
        assertFalse(button.isEnabled());
    }

    /** A token picked from the sheet of the assets, on the first side that has none. */
    private void pick(String symbol) {
        Host.tap(root, "Select Token");
        Host.idleFor(500);
        tapLast(symbol);
        Host.idleFor(500);
    }

    /** Taps the last view that shows the text: the one drawn on top (a sheet over the home). */
    private void tapLast(String text) {
        View view = null;
        for (TextView shown : Host.views(root, TextView.class)) {
            view = shown.getText().toString().trim().equals(text) ? shown : view;
        }
        assertEquals(text, ((TextView) view).getText().toString().trim());
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        Host.idle();
    }
}
