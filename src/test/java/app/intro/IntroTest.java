package app.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.torrerel.air.airasframework.MainWindow;
import host.Host;
import host.SdkWebViewShadow;
import java.util.Arrays;
import java.util.List;
import org.bitcoinj.crypto.MnemonicCode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A new user's two ways from the intro, each behind the agreement: a new wallet, or an existing one. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class)
public class IntroTest {
    private ActivityController<MainWindow> window;
    private View root;

    @Before
    public void start() {
        window = Host.launch();
        root = window.get().getWindow().getDecorView();
    }

    @After
    public void close() {
        window.pause().stop().destroy();
    }

    @Test
    public void aNewWalletShowsItsTwentyFourSecretWords() {
        Host.tap(root, "I agree to use the wallet responsibly");
        Host.tap(root, "Create New Wallet");

        List<String> texts = Host.texts(root);
        assertTrue(texts.contains("24 Secret Words"));
        // The words stand in two columns of twelve, after their numbers.
        int first = texts.indexOf("1.\n2.\n3.\n4.\n5.\n6.\n7.\n8.\n9.\n10.\n11.\n12.") + 1;
        int second = texts.indexOf("13.\n14.\n15.\n16.\n17.\n18.\n19.\n20.\n21.\n22.\n23.\n24.") + 1;
        List<String> words = Arrays.asList((texts.get(first) + "\n" + texts.get(second)).split("\n"));
        assertEquals(24, words.size());
        assertTrue(MnemonicCode.INSTANCE.getWordList().containsAll(words));
    }

    @Test
    public void importOffersTheWaysToAddAWalletOnceTheUserAgrees() {
        Host.tap(root, "Import Existing Wallet");
        assertFalse(Host.texts(root).contains("12 Secret Words"));

        Host.tap(root, "I agree to use the wallet responsibly");
        Host.tap(root, "Import Existing Wallet");
        List<String> texts = Host.texts(root);
        assertTrue(texts.contains("12 Secret Words"));
        assertTrue(texts.contains("Ledger"));
        assertTrue(texts.contains("View Any Address"));
    }
}
