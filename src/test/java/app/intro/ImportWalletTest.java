package app.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import app.torrerel.air.airasframework.MainWindow;
import host.Host;
import host.SdkWebViewShadow;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.bitcoinj.crypto.MnemonicCode;
import org.bitcoinj.crypto.MnemonicException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * An existing user imports a wallet by its 12 secret words, from the start: the intro, the import choices,
 * the words typed in, a passcode set and confirmed, then the imported wallet opens on its tabs, its address
 * in the settings. A phrase with a word that is not a secret word is refused. The words pasted from the
 * clipboard fill the fields (an empty clipboard is told); the word screen shows its title and each word typed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class, qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImportWalletTest {
    private ActivityController<MainWindow> window;
    private View root;
    private List<String> words;

    @Before
    public void start() throws Exception {
        // 12 valid BIP39 words, from fixed entropy.
        words = new ArrayList<>(MnemonicCode.INSTANCE.toMnemonic(
                new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16}));
        window = Host.launch();
        root = window.get().getWindow().getDecorView();
        Host.tap(root, "I agree to use the wallet responsibly");
        Host.tap(root, "Import Existing Wallet");
        Host.tap(root, "12 Secret Words");
        Host.idleFor(1000);
        Host.tap(root, "12 Words");
    }

    @After
    public void close() {
        window.pause().stop().destroy();
    }

    @Test
    public void twelveSecretWordsImportTheWalletBehindANewPasscode() {
        type(words);
        Host.tap(root, "Continue");
        Host.idleFor(1500);
        Host.waitFor(root, "Set a Passcode");
        assertTrue(Host.texts(root).contains("Set a Passcode"));

        Host.type(root, "2580");
        assertTrue(Host.texts(root).contains("Confirm Passcode"));
        Host.type(root, "2580");
        Host.idleFor(1500);
        Host.waitFor(root, "Wallet Imported");
        assertTrue(Host.texts(root).contains("Wallet Imported"));

        Host.tap(root, "Open Wallet");
        Host.idleFor(500);
        Host.waitFor(root, "Explore");
        List<String> home = Host.texts(root);
        assertTrue(home.toString(), home.contains("Send"));
        assertEquals(Arrays.asList("Wallet", "Explore", "Settings"), home.subList(home.size() - 3, home.size()));

        // The settings show the wallet of those words: the W5 wallet of their key on mainnet.
        Host.tap(root, "Settings");
        Host.idleFor(500);
        String address = "UQDSY3fg-tTMx7lcakIN8qV_NLW_AHu1obRWsltAE2atq-gV";
        Host.waitFor(root, "ton " + address.substring(0, 6) + "···" + address.substring(address.length() - 6));
        assertTrue(Host.texts(root).contains("ton " + address.substring(0, 6) + "···" + address.substring(address.length() - 6)));
    }

    @Test
    public void twelveWordsPastedFromTheClipboardFillTheTwelveFieldsAndImportTheWallet() {
        // With nothing on the clipboard, the paste says so.
        Host.tapAt(root, Host.view(root, "Paste from Clipboard"));
        Host.waitFor(root, "Clipboard empty");
        View toast = Host.view(root, "Clipboard empty");
        assertTrue(Host.texts(root).toString(), toast != null && Host.drawn(root, toast));

        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) window.get().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("words", String.join(" ", words)));
        Host.tapAt(root, Host.view(root, "Paste from Clipboard"));
        List<EditText> fields = new ArrayList<>();
        fields(root, fields);
        for (int i = 0; i < words.size(); i++) {
            assertEquals(words.get(i), fields.get(i).getText().toString());
        }
        Host.tap(root, "Continue");
        Host.waitFor(root, "Set a Passcode");
        Host.type(root, "2580");
        Host.type(root, "2580");
        Host.waitFor(root, "Open Wallet");
        Host.tap(root, "Open Wallet");
        Host.tap(root, "Settings");
        Host.waitFor(root, "ton UQDSY3···atq-gV");
        assertTrue(Host.texts(root).contains("ton UQDSY3···atq-gV"));
    }

    @Test
    public void theWordScreenShowsItsTitleAndEachWordTypedInItsField() {
        assertTrue(Host.drawn(root, Host.view(root, "Enter Secret Words")));
        assertTrue(Host.drawn(root, Host.view(root, "Enter the 12 or 24 secret words of your wallet, one in each field, or paste them all at once.")));
        android.widget.ScrollView scroll = Host.view(root, android.widget.ScrollView.class);
        List<EditText> fields = new ArrayList<>();
        fields(root, fields);
        for (int i = 0; i < words.size(); i++) {
            EditText field = fields.get(i);
            // A user scrolls the field up into the window, touches it and types its word.
            int[] at = new int[2];
            field.getLocationInWindow(at);
            scroll.scrollBy(0, Math.max(0, at[1] + field.getHeight() - root.getHeight() * 2 / 3));
            Host.idle();
            Host.tapAt(root, field);
            assertTrue(words.get(i), field.hasFocus());
            Host.typeText(root, words.get(i));
            assertEquals(words.get(i), field.getText().toString());
            // The word fits its field, and the window shows it there.
            assertTrue(field.getLayout().getLineWidth(0) <= field.getWidth() - field.getTotalPaddingLeft() - field.getTotalPaddingRight());
            assertTrue(words.get(i), Host.drawn(root, field));
        }
    }

    @Test
    public void aWordThatIsNoSecretWordIsRefused() {
        assertFalse(MnemonicCode.INSTANCE.getWordList().contains("bitcoins"));
        words.set(5, "bitcoins");
        type(words);
        Host.tap(root, "Continue");
        Host.idleFor(500);
        // The app's own dialog says so, and the import goes no further.
        List<String> dialog = Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(dialog.contains("Wrong Phrase"));
        assertFalse(Host.texts(root).contains("Set a Passcode"));
    }

    @Test
    public void thePrivateKeyOfTheWordsImportsTheirWallet() {
        // The Ed25519 key of the 12 words at TON's path (BIP39 seed, SLIP-0010 m/44'/607'/0'), in hex.
        List<EditText> fields = new ArrayList<>();
        fields(root, fields);
        fields.get(0).setText("1629c4398bc922bdb120b8b43f08aadaca005d4494399cbd2eca1af37ad3da13");
        Host.idle();
        Host.tap(root, "Continue");
        Host.idleFor(1500);
        Host.type(root, "2580");
        Host.type(root, "2580");
        Host.idleFor(1500);
        Host.tap(root, "Open Wallet");
        Host.idleFor(500);
        Host.tap(root, "Settings");
        Host.idleFor(500);
        Host.waitFor(root, "ton UQDSY3···atq-gV");
        assertTrue(Host.texts(root).contains("ton UQDSY3···atq-gV"));
    }

    /** The same key followed by its public key (128 hex digits, as a libsodium secret key) imports the same wallet. */
    @Test
    public void thePrivateKeyWithItsPublicKeyImportsTheSameWallet() {
        List<EditText> fields = new ArrayList<>();
        fields(root, fields);
        fields.get(0).setText("1629c4398bc922bdb120b8b43f08aadaca005d4494399cbd2eca1af37ad3da13"
                + "06b2e34448716f76e5979dd78d374350ff0a6f43b2ca7dc5b85a51e7a3a108d3");
        Host.idle();
        Host.tap(root, "Continue");
        Host.waitFor(root, "Set a Passcode");
        Host.type(root, "2580");
        Host.type(root, "2580");
        Host.waitFor(root, "Open Wallet");
        Host.tap(root, "Open Wallet");
        Host.tap(root, "Settings");
        Host.waitFor(root, "ton UQDSY3···atq-gV");
        assertTrue(Host.texts(root).contains("ton UQDSY3···atq-gV"));
    }

    @Test
    public void wordsWhoseChecksumFailsAreRefusedBeforeThePasscode() throws Exception {
        for (String word : MnemonicCode.INSTANCE.getWordList()) {
            words.set(11, word);
            try {
                MnemonicCode.INSTANCE.check(words);
            } catch (MnemonicException e) {
                break; // secret words, but not a phrase
            }
        }
        type(words);
        Host.tap(root, "Continue");
        Host.idleFor(500);
        List<String> dialog = Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(dialog.contains("Wrong Phrase"));
        assertTrue(dialog.contains("Your mnemonic words are invalid"));
        assertFalse(Host.texts(root).contains("Set a Passcode"));
    }

    /** Types the words into the word fields shown, in order. */
    private void type(List<String> phrase) {
        List<EditText> fields = new ArrayList<>();
        fields(root, fields);
        assertEquals(phrase.size(), fields.size());
        for (int i = 0; i < phrase.size(); i++) {
            fields.get(i).requestFocus();
            fields.get(i).setText(phrase.get(i));
        }
        Host.idle();
    }

    private static void fields(View view, List<EditText> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            found.add((EditText) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                fields(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
