/*
 * Imports a wallet from fixed entropy so the expected words are known up front, then checks them
 * against the Recovery Phrase screen, the screenshot dialog and the screen left after Back.
 */
package app.animation2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.torrerel.air.airasframework.MainWindow;
import host.Host;
import host.SdkWebViewShadow;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.bitcoinj.crypto.MnemonicCode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The recovery phrase, from the start: a wallet imported by 12 words, Security behind its passcode, Recovery
 * Phrase shows those words in order; a screenshot of them brings up the security warning; Back closes them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecoveryPhraseTest {
    @Test
    public void theWalletsWordsAreShownBehindThePasscode() throws Exception {
        // Sixteen bytes of entropy give 12 BIP-39 words, and the same bytes give the same words on
        // every run.
        List<String> words = MnemonicCode.INSTANCE.toMnemonic(new byte[] {9, 8, 7, 6, 5, 4, 3, 2, 1, 0, 1, 2, 3, 4, 5, 6});
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        Host.importWallet(root, words);
        Host.openSecurity(root);
        Host.tap(root, "Recovery Phrase");
        Host.idleFor(1000);
        List<String> shown = new ArrayList<>();
        for (String text : Host.texts(root)) {
            // One text may hold several words on separate lines, so each line is matched on its
            // own and anything not in the phrase is dropped.
            for (String line : text.split("\n")) {
                if (words.contains(line)) {
                    shown.add(line);
                }
            }
        }
        // List equality checks order and count, not only that the words appear.
        assertEquals(words, shown);

        Host.screenshot(window.get());
        // The warning is read from the latest dialog's own window, since a dialog's views sit
        // outside the activity's root.
        List<String> warning = Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(warning.toString(), warning.containsAll(Arrays.asList("Security Warning", "See Words")));

        window.get().onBackPressed();
        Host.idleFor(1000);
        // The first word's absence shows the phrase closed.
        assertFalse(Host.texts(root).contains(words.get(0)));
        assertTrue(Host.texts(root).contains("Recovery Phrase"));
        window.pause().stop().destroy();
    }
}
