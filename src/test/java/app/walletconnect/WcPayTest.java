package app.walletconnect;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import app.enummap.LinksTest;
import app.torrerel.air.airasframework.MainWindow;
import host.Host;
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
 * A WalletConnect Pay link opened while the app is open, on a wallet imported by its 12 words (entropy 1..16, passcode
 * 2580) that holds 12.5 TON by the network file, whose "payments" ask 1.5 TON for Coffee Corner by that link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LinksTest.SdkCalls.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WcPayTest {
    private static final String ADDRESS = "UQDSY3fg-tTMx7lcakIN8qV_NLW_AHu1obRWsltAE2atq-gV";
    private static final String SHOP = "UQCrq6urq6urq6urq6urq6urq6urq6urq6urq6urq6urq5jh";
    private static final String LINK = "wc:pay-7f3a@2?symKey=1f2e";
    private ActivityController<MainWindow> window;
    private View root;

    /** The link opens the payment: its merchant and its option, 1.5 TON. */
    @Before
    public void openPayment() throws Exception {
        Host.network("{\"tokens\": {\"toncoin\": {\"symbol\": \"TON\", \"name\": \"Toncoin\", \"decimals\": 9, \"prices\": {\"USD\": 3.2}}},"
                + "\"accounts\": {\"" + ADDRESS + "\": {\"balances\": {\"toncoin\": \"12.5\"}}}, \"payments\": {\"" + LINK + "\":"
                + " {\"merchant\": {\"name\": \"Coffee Corner\"}, \"to\": \"" + SHOP + "\", \"amounts\": {\"toncoin\": \"1.5\"}}}}");
        window = Host.launch();
        root = window.get().getWindow().getDecorView();
        Host.importWallet(root, MnemonicCode.INSTANCE.toMnemonic(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16}));
        window.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK)));
        Host.idleFor(1000);
        List<String> texts = Host.texts(root);
        assertTrue(texts.toString(), texts.containsAll(List.of("Choose how to pay", "Coffee Corner", "1.5 TON")));
        Host.tap(root, "1.5 TON");
        Host.idleFor(1000);
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Confirm Sending"));
    }

    @After
    public void close() {
        window.pause().stop().destroy();
        System.clearProperty("network");
    }

    /** The home's texts once the sheets are closed. */
    private List<String> home() {
        window.get().getOnBackPressedDispatcher().onBackPressed();
        Host.idleFor(1000);
        Host.tap(root, "Wallet");
        Host.idleFor(1000);
        return Host.texts(root);
    }

    @Test
    public void theChosenOptionIsPaidWithThePasscode() {
        Host.tapDigits(root, "2580");
        // The processing sheet, retitled when the payment completes.
        Host.idleFor(1500);
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Paid!"));
        // 12.5 - 1.5 - the fee of 0.005 TON.
        List<String> home = home();
        assertTrue(home.toString(), home.stream().anyMatch(text -> text.contains("10.99")));
    }

    @Test
    public void closingThePasscodeCancelsAndNothingIsPaid() {
        LinksTest.SdkCalls.scripts.clear();
        List<String> home = home();
        assertTrue(String.join("\n", LinksTest.SdkCalls.scripts).contains("\"cancelWalletConnectPay\""));
        assertFalse(home.toString(), home.stream().anyMatch(text -> text.contains("10.99")));
        assertTrue(home.toString(), home.stream().anyMatch(text -> text.contains("12.5")));
    }
}
