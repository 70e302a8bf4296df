package app.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.ui3.ConstraintAnchorTarget;
import app.torrerel.air.airasframework.MainWindow;
import components.SafetyRuleCheckBox;
import host.Host;
import host.SdkWebViewShadow;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A new user creates a wallet, from the start, in the order that the intro's steps chain: the intro, a
 * passcode set and confirmed, the three safety rules checked in order, the 24 secret words, the check of
 * three of them, then the new wallet opens on its tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateWalletTest {
    @Test
    public void aNewWalletIsProtectedCheckedAndOpened() {
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        Host.tap(root, "I agree to use the wallet responsibly");
        Host.tap(root, "Create New Wallet");
        Host.idleFor(1500);
        Host.waitFor(root, "Set a Passcode");
        assertTrue(Host.texts(root).contains("Set a Passcode"));
        Host.type(root, "2580");
        assertTrue(Host.texts(root).contains("Confirm Passcode"));
        Host.type(root, "2580");
        Host.idleFor(1500);
        Host.waitUntil(() -> Host.views(root, SafetyRuleCheckBox.class).size() == 3);

        // The safety rules: "Go to Words" opens once the three are checked, each after the one before.
        List<SafetyRuleCheckBox> rules = Host.views(root, SafetyRuleCheckBox.class);
        assertEquals(3, rules.size());
        assertTrue(Host.texts(root).contains("Anyone who knows them can take your funds: never share them."));
        View go = null;
        for (ConstraintAnchorTarget button : Host.views(root, ConstraintAnchorTarget.class)) {
            go = "Go to Words".contentEquals(button.getText()) ? button : go;
        }
        for (SafetyRuleCheckBox rule : rules) {
            assertFalse(go.isEnabled());
            rule.performClick();
        }
        assertTrue(go.isEnabled());
        Host.tap(root, "Go to Words");
        Host.idleFor(1500);
        Host.waitFor(root, "13.\n14.\n15.\n16.\n17.\n18.\n19.\n20.\n21.\n22.\n23.\n24.");
        List<String> texts = Host.texts(root);
        int first = texts.indexOf("1.\n2.\n3.\n4.\n5.\n6.\n7.\n8.\n9.\n10.\n11.\n12.") + 1;
        int second = texts.indexOf("13.\n14.\n15.\n16.\n17.\n18.\n19.\n20.\n21.\n22.\n23.\n24.") + 1;
        List<String> words = Arrays.asList((texts.get(first) + "\n" + texts.get(second)).split("\n"));

        // The check asks for three of the words by number, each among a few others; the passcode set
        // before is the wallet's.
        Host.tap(root, "Let's Check!");
        assertEquals(3, Host.checkWords(root, words));
        Host.idleFor(1500);
        Host.waitFor(root, "Wallet Created");
        assertTrue(Host.texts(root).contains("Wallet Created"));

        Host.tap(root, "Open Wallet");
        Host.idleFor(500);
        Host.waitFor(root, "Explore");
        // The home: its action row first, the tabs last.
        texts = Host.texts(root);
        assertEquals(Arrays.asList("Deposit", "Trade", "Send", "Scan QR"), texts.subList(0, 4));
        assertEquals(Arrays.asList("Wallet", "Explore", "Settings"), texts.subList(texts.size() - 3, texts.size()));
        window.pause().stop().destroy();
    }
}
