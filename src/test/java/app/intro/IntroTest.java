package app.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        // The words stand in two columns of twelve, after their numbers, once the passcode is set and
        // the safety rules are checked.
        List<String> words = Host.newWalletWords(root);
        assertTrue(Host.texts(root).contains("24 Secret Words"));
        assertEquals(24, words.size());
        assertTrue(MnemonicCode.INSTANCE.getWordList().containsAll(words));
    }

    @Test
    public void theIntroShowsItsTextsNotTheirKeys() {
        List<String> texts = Host.texts(root);
        assertTrue(texts.toString(), texts.contains("A secure wallet for your crypto: you alone hold its keys."));
        for (String text : texts) {
            assertFalse(text, text.startsWith("$"));
        }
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
