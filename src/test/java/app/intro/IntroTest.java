package app.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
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

/** A new user's two ways from the intro, each behind the agreement: a new wallet, or an existing one. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class, qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        // Drawn apart, as a user writes them down: 1. to 12. before 13. to 24., a word a line, under the caption.
        View first = (View) Host.view(root, "1.\n2.\n3.\n4.\n5.\n6.\n7.\n8.\n9.\n10.\n11.\n12.").getParent();
        View second = (View) Host.view(root, "13.\n14.\n15.\n16.\n17.\n18.\n19.\n20.\n21.\n22.\n23.\n24.").getParent();
        assertTrue(first.getRight() < second.getLeft());
        assertEquals(12, ((TextView) ((ViewGroup) first).getChildAt(1)).getLineCount());
        assertEquals(12, ((TextView) ((ViewGroup) second).getChildAt(1)).getLineCount());
        assertTrue(Host.view(root, "Write down these words in this exact order and keep them in a safe place.").getHeight() > 0);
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
    public void theIntrosTwoButtonsShowWhole() {
        // On a phone-size window, without scrolling: each button's whole height within what the window shows.
        for (String button : new String[] {"Create New Wallet", "Import Existing Wallet"}) {
            View view = Host.view(root, button);
            android.graphics.Rect shown = new android.graphics.Rect();
            assertTrue(button, view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight() && shown.bottom <= root.getHeight());
        }
    }

    @Test
    public void moreAboutWalletShowsItsPage() {
        // A finger on the link: the page, its title (the app's name) over its text, the name and the version, each shown whole.
        Host.tapAt(root, Host.view(root, "More about Wallet"));
        Host.waitUntil(() -> window.get().getTopViewController() instanceof screen.ScreenController);
        screen.ScreenController about = (screen.ScreenController) window.get().getTopViewController();
        assertEquals("Wallet", about.getNavBar() == null ? null : about.getNavBar().getTitleLabel().getText().toString());
        assertEquals(List.of("Wallet", "1.0"), List.of(about.nameView.getText().toString(), about.versionView.getText().toString()));
        android.graphics.Rect bar = new android.graphics.Rect();
        android.graphics.Rect name = new android.graphics.Rect();
        android.graphics.Rect version = new android.graphics.Rect();
        assertTrue(about.getNavBar().getGlobalVisibleRect(bar) && about.nameView.getGlobalVisibleRect(name) && about.versionView.getGlobalVisibleRect(version));
        assertTrue(bar + " " + name + " " + version, bar.bottom <= name.top && name.bottom <= version.top && name.height() == about.nameView.getHeight());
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
        // Each option's title on one line (its description under it).
        assertEquals(1, ((TextView) Host.view(root, "12 Secret Words")).getLineCount());
    }
}
