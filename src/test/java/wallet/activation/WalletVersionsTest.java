package wallet.activation;

import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.torrerel.air.airasframework.MainWindow;
import host.Host;
import host.SdkWebViewShadow;
import java.util.List;
import org.bitcoinj.crypto.MnemonicCode;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Wallet versions, from the start: a wallet imported by its 12 words (its W5 wallet) lists the versions of its
 * key with their balances from the network file, where its v4R2 wallet holds 2 TON; picking v4R2 adds that
 * wallet, and the app switches to it (the settings' card shows its address).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletVersionsTest {
    /** The v4R2 wallet on mainnet of the words of entropy 1..16, whose W5 wallet ImportWalletTest shows. */
    private static final String V4R2 = "UQDq9k0Z3jWWn7RCV2e4Jxu0ZmejlKRVFTaLNxR5a0Pi_29h";

    @After
    public void noNetwork() {
        System.clearProperty("network");
    }

    @Test
    public void anotherVersionOfTheKeyIsAddedAsAWallet() throws Exception {
        Host.network("{\"accounts\": {\"" + V4R2 + "\": {\"balances\": {\"toncoin\": \"2\"}}}}");
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        Host.importWallet(root, MnemonicCode.INSTANCE.toMnemonic(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16}));
        Host.tap(root, "Settings");
        RecyclerView list = Host.view(root, RecyclerView.class);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Host.idle();
        // The settings' footer: the app's name and the manifest's version.
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Wallet v1.0"));
        Host.tap(root, "Wallet Versions");
        Host.idleFor(1000);
        Host.waitFor(root, "W5 \u2713\nUQDSY3fg-tTMx7lcakIN8qV_NLW_AHu1obRWsltAE2atq-gV\n0 TON");
        List<String> texts = Host.texts(root);
        assertTrue(texts.toString(), texts.contains("W5 \u2713\nUQDSY3fg-tTMx7lcakIN8qV_NLW_AHu1obRWsltAE2atq-gV\n0 TON"));

        Host.tap(root, "v4R2\n" + V4R2 + "\n2 TON");
        Host.idleFor(1500);
        Host.waitFor(root, "ton " + V4R2.substring(0, 6) + "\u00b7\u00b7\u00b7" + V4R2.substring(V4R2.length() - 6));
        // The app switches to the new wallet: the settings' card shows its address.
        texts = Host.texts(root);
        assertTrue(texts.toString(), texts.contains("ton " + V4R2.substring(0, 6) + "\u00b7\u00b7\u00b7" + V4R2.substring(V4R2.length() - 6)));
        window.pause().stop().destroy();
    }
}
