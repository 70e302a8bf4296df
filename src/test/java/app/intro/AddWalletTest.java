package app.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import account.AccountIds;
import activity.AccountRegistry;
import android.view.View;
import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.airasframework.MainWindow;
import host.Host;
import host.SdkWebViewShadow;
import java.util.Collections;
import java.util.List;
import org.bitcoinj.crypto.MnemonicCode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A user with a wallet adds another from the app: the settings' "Add Account" offers a new wallet, a vault and a
 * subwallet besides the imports; each, and an import by 12 words, asks for the wallet's passcode (set when the
 * first was created) and ends on the new wallet's tabs, its address in the settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddWalletTest {
    @Test
    public void anotherWalletIsCreatedBehindTheWalletsPasscode() {
        createdByItsWords("Create New Wallet");
    }

    @Test
    public void aVaultIsCreatedBehindTheWalletsPasscode() {
        assertEquals("vault", createdByItsWords("Create Vault").profile);
    }

    @Test
    public void anotherWalletIsImportedBehindTheWalletsPasscode() throws Exception {
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        String first = addAccount(root, "12 Secret Words");
        Host.tapDigits(root, "2580");
        Host.typeWords(root, MnemonicCode.INSTANCE.toMnemonic(new byte[] {9, 8, 7, 6, 5, 4, 3, 2, 1, 0, 1, 2, 3, 4, 5, 6}));
        Host.tap(root, "Continue");
        Host.idleFor(1500);
        Host.tap(root, "Open Wallet");
        Host.idleFor(500);
        endsOnANewWallet(root, first);
        window.pause().stop().destroy();
    }

    /** Imported from the Settings tab's long press (its Add Wallet) before Settings was shown: Settings then lists both wallets' rows. */
    @Test
    public void anotherWalletImportedFromTheTabsMenuIsListedInSettings() throws Exception {
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        Host.importWallet(root, MnemonicCode.INSTANCE.toMnemonic(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16}));
        Host.importFromTheTabsMenu(root);
        Host.waitFor(root, "Open Wallet");
        Host.tap(root, "Open Wallet");
        Host.tap(root, "Settings");
        Host.idleFor(500);
        assertTrue(Host.texts(root).toString(), Host.texts(root).containsAll(List.of("UQDSY3···atq-gV", "UQBHyu···fHLtaT")));
        window.pause().stop().destroy();
    }

    /** On the import's word screen opened from the tabs' menu, presented over the tabs, a paste with the clipboard empty says so over it. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void anEmptyClipboardIsToldOverTheImportFromTheTabsMenu() throws Exception {
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        Host.importWallet(root, MnemonicCode.INSTANCE.toMnemonic(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16}));
        Host.wordScreenFromTheTabsMenu(root);
        Host.tap(root, "12 Words");
        Host.tapAt(root, Host.view(root, "Paste from Clipboard"));
        Host.waitFor(root, "Clipboard empty");
        assertTrue(Host.texts(root).toString(), Host.drawn(root, Host.view(root, "Clipboard empty")));
        window.pause().stop().destroy();
    }

    @Test
    public void aSubwalletIsCreatedBehindTheWalletsPasscode() {
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        String first = addAccount(root, "New Valtetec");
        Host.tapDigits(root, "2580");
        endsOnANewWallet(root, first);
        window.pause().stop().destroy();
    }

    /** After an imported first wallet too: a new wallet asks for that wallet's passcode, no other, and its words show behind it. */
    @Test
    public void afterAnImportAnotherWalletIsCreatedBehindItsPasscode() throws Exception {
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        Host.importWallet(root, MnemonicCode.INSTANCE.toMnemonic(new byte[16]));
        Host.tap(root, "Settings");
        add(root, "Create New Wallet");
        Host.tapDigits(root, "2580");
        List<String> words = checkWordsAndOpen(root);
        Host.openSecurity(root);
        Host.tap(root, "Recovery Phrase");
        Host.idleFor(1000);
        List<String> shown = List.of(String.join("\n", Host.texts(root)).split("\n"));
        assertTrue(shown.toString(), shown.containsAll(words));
        window.pause().stop().destroy();
    }

    /**
     * A view wallet added from the settings: once its sheet has gone, the Wallet tab shows its home (its tokens by
     * the network file, no Send), not the first wallet's, saying "View Wallet Added"; the settings show its address.
     */
    @Test
    public void aViewWalletAddedOverTheTabsOpensOnItsHome() {
        System.setProperty("network", "stubs/sdk/network-example.json");
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        addViewWallet(root);
        List<String> home = Host.texts(root);
        System.clearProperty("network");
        assertTrue(home.toString(), home.contains("View Wallet Added") && !home.contains("Send"));
        // Its tokens come from work off the main looper: a user waits for them.
        Host.waitUntil(() -> Host.texts(root).containsAll(List.of("11.995 TON", "40 USDT")));
        assertTrue(Host.texts(root).toString(), Host.texts(root).containsAll(List.of("11.995 TON", "40 USDT")));
        Host.tap(root, "Settings");
        Host.waitFor(root, "ton UQDSY3···atq-gV");
        assertTrue(Host.texts(root).contains("ton UQDSY3···atq-gV"));
        window.pause().stop().destroy();
    }

    /** Once the "View Wallet Added" toast has hidden, nothing of it stays drawn: the Settings' Assets & Activity row at its place shows as itself. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aHiddenToastLeavesNothingDrawn() throws Exception {
        Host.network("{\"accounts\": {\"UQDSY3fg-tTMx7lcakIN8qV_NLW_AHu1obRWsltAE2atq-gV\": {\"balances\": {\"toncoin\": \"3\"}}}}");
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        addViewWallet(root);
        Host.waitUntil(() -> !Host.texts(root).contains("View Wallet Added"));
        Host.tap(root, "Settings");
        Host.waitFor(root, "Assets & Activity");
        View row = Host.tappable(Host.view(root, "Assets & Activity"));
        Host.screenshot(root, "target/toast-hidden-settings.png");
        assertTrue("a pill over " + row, Host.drawn(root, row));
        window.pause().stop().destroy();
        System.clearProperty("network");
    }

    /**
     * The toasts' Set Name, tapped where it is drawn, opens the rename: after a view wallet is added, the name typed
     * and saved shows at once on the home, in the Settings' row and header and in the wallet menu; after a wallet is
     * created from that menu, an empty one is not saved.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aToastsSetNameRenamesTheWallet() throws Exception {
        Host.network("{\"accounts\": {\"UQDSY3fg-tTMx7lcakIN8qV_NLW_AHu1obRWsltAE2atq-gV\": {\"balances\": {\"toncoin\": \"3\"}}}}");
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        addViewWallet(root);
        setName(root, "View Wallet Added", "Watch");
        // At once the home shows it over the balance, and Settings in its row and its header.
        Host.waitFor(root, "Watch");
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Watch"));
        Host.tap(root, "Settings");
        Host.waitUntil(() -> Collections.frequency(Host.texts(root), "Watch") == 2);
        assertEquals(Host.texts(root).toString(), 2, Collections.frequency(Host.texts(root), "Watch"));
        // Toasts show over the home.
        Host.tap(root, "Wallet");
        Host.longPressSettings(root);
        Host.tapShown(root, "Add Wallet");
        Host.idleFor(1000);
        Host.tap(root, "Create New Wallet");
        Host.idleFor(1500);
        Host.tapDigits(root, "2580");
        checkWords(root);
        String name = AccountIds.getAccountName(AccountIds.getCurrentId());
        setName(root, "Wallet Created", " ");
        assertEquals(name, AccountIds.getAccountName(AccountIds.getCurrentId()));
        Host.tap(root, "Settings");
        Host.waitFor(root, "Watch");
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Watch"));
        Host.longPressSettings(root);
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Watch"));
        window.pause().stop().destroy();
        System.clearProperty("network");
    }

    /**
     * A third wallet, created from the tabs' menu by a finger on its rows and keys: "Wallet Created" stands above the
     * tab bar, which takes its finger: Settings opens, not the rename.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aWalletCreatedFromTheTabsMenuLeavesTheTabBarFree() throws Exception {
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        Host.importWallet(root, MnemonicCode.INSTANCE.toMnemonic(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16}));
        Host.importFromTheTabsMenu(root);
        Host.waitFor(root, "Open Wallet");
        Host.tapAt(root, Host.view(root, "Open Wallet"));
        Host.idleFor(500);
        Host.longPressSettings(root);
        Host.tapShown(root, "Add Wallet");
        Host.idleFor(1000);
        Host.tapAt(root, Host.view(root, "Create New Wallet"));
        Host.idleFor(1500);
        Host.tapDigitsAt(root, "2580");
        checkWords(root);
        Host.waitFor(root, "Wallet Created");
        Host.screenshot(root, "target/wallet-created-toast.png");
        Host.tapAt(root, Host.view(root, "Settings"));
        Host.waitFor(root, "Add Account");
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Add Account") && !Host.texts(root).contains("Rename Wallet"));
        window.pause().stop().destroy();
    }

    /** With 12 wallets stored, one more imported from the tabs' menu says so by a toast, whose Set Name renames it. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aWalletImportedOverTwelveIsRenamedByItsToast() throws Exception {
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        Host.importWallet(root, MnemonicCode.INSTANCE.toMnemonic(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16}));
        for (int i = 1; i < 12; i++) {
            AccountIds.addAccount(i + "-stored", "view", "{\"ton\": {\"address\": \"UQDSY3fg-tTMx7lcakIN8qV_NLW_AHu1obRWsltAE2atq-gV\"}}", "Stored " + i, null, null, 0);
        }
        Host.importFromTheTabsMenu(root);
        setName(root, "Wallet Imported", "Thirteenth");
        Host.tap(root, "Settings");
        Host.waitFor(root, "Thirteenth");
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Thirteenth"));
        window.pause().stop().destroy();
    }

    /**
     * A vault, locked again at the next start (a new process) while the first wallet is open, chosen by a finger in the
     * wallet menu (a long press on Settings), then in Settings: "Unlock Vault" asks its passcode, a wrong one is
     * refused, the right one opens the vault and the passcode screen goes.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aLockedVaultOpensOnlyByItsPasscode() {
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        addAccount(root, "Create Vault");
        Host.tapDigits(root, "2580");
        checkWordsAndOpen(root);
        String vault = AccountIds.getCurrentId();
        window = firstWalletAtTheNextStart(window);
        root = window.get().getWindow().getDecorView();
        Host.longPressSettings(root);
        tapMenuRow(root, 1);
        unlocksTheVault(root, vault);

        window = firstWalletAtTheNextStart(window);
        root = window.get().getWindow().getDecorView();
        Host.tap(root, "Settings");
        Host.idleFor(500);
        List<String> texts = Host.texts(root);
        Host.tapAt(root, Host.view(root, texts.get(texts.indexOf("Add Account") - 1)));
        unlocksTheVault(root, vault);
        window.pause().stop().destroy();
    }

    /** The first wallet opened by a finger on its row in the wallet menu; then the app started again and opened by its passcode. */
    private static ActivityController<MainWindow> firstWalletAtTheNextStart(ActivityController<MainWindow> window) {
        View root = window.get().getWindow().getDecorView();
        Host.longPressSettings(root);
        tapMenuRow(root, 0);
        Host.idleFor(1500);
        window = Host.relaunch(window);
        Host.tapDigits(window.get().getWindow().getDecorView(), "2580");
        return window;
    }

    /** A finger on the wallet menu's row of the wallet at the index (the rows follow Add Wallet). */
    private static void tapMenuRow(View root, int index) {
        List<String> texts = Host.texts(root);
        Host.tapAt(root, Host.view(root, texts.get(texts.indexOf("Add Wallet") + 1 + index)));
    }

    /** "Unlock Vault" asks the vault's passcode: a wrong one is refused, the right one opens the vault and the passcode screen goes. */
    private static void unlocksTheVault(View root, String vault) {
        Host.waitFor(root, "Unlock Vault");
        assertTrue(Host.texts(root).toString(), Host.texts(root).containsAll(List.of("Unlock Vault", "Enter passcode to open this vault wallet")));
        Host.tapDigits(root, "1111");
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Wrong passcode, please try again."));
        assertNotEquals(vault, AccountIds.getCurrentId());
        Host.tapDigits(root, "2580");
        Host.waitUntil(() -> vault.equals(AccountIds.getCurrentId()) && !Host.texts(root).contains("Unlock Vault"));
        assertEquals(vault, AccountIds.getCurrentId());
        assertFalse(Host.texts(root).toString(), Host.texts(root).contains("Unlock Vault"));
    }

    /** The toast's Set Name tapped where it is drawn, the name typed in the rename that opens and saved. */
    private static void setName(View root, String toast, String name) {
        Host.waitFor(root, toast);
        Host.tapAt(root, Host.view(root, "Set Name"));
        Host.waitFor(root, "Rename Wallet");
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Rename Wallet"));
        List<android.widget.EditText> fields = Host.views(root, android.widget.EditText.class);
        fields.get(fields.size() - 1).setText(name);
        Host.tapAt(root, Host.view(root, "Save"));
        Host.idleFor(500);
    }

    /** From a created wallet's settings, a view wallet added by its address, until its toast "View Wallet Added" shows. */
    private static void addViewWallet(View root) {
        Host.createWallet(root);
        Host.tap(root, "Settings");
        Host.idleFor(500);
        Host.tap(root, "Add Account");
        Host.idleFor(1000);
        Host.tap(root, "View Any Address");
        Host.idleFor(1000);
        Host.views(root, android.widget.EditText.class).get(0).setText("UQDSY3fg-tTMx7lcakIN8qV_NLW_AHu1obRWsltAE2atq-gV");
        Host.tap(root, "Continue");
        Host.waitFor(root, "View Wallet Added");
    }

    /** A wallet added by new words (CreateWalletTest's steps after the wallet's passcode), to its tabs; the account. */
    private static MAccount createdByItsWords(String option) {
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        String first = addAccount(root, option);
        assertFalse(Host.texts(root).contains("24 Secret Words"));
        Host.tapDigits(root, "2580");
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("24 Secret Words"));
        checkWordsAndOpen(root);
        endsOnANewWallet(root, first);
        window.pause().stop().destroy();
        return AccountRegistry.activeAccount;
    }

    /** Creates a wallet from the intro, opens the add sheet from the settings and picks the option; the wallet's address. */
    private static String addAccount(View root, String option) {
        Host.createWallet(root);
        Host.tap(root, "Settings");
        Host.idleFor(500);
        String first = address(root);
        add(root, option);
        return first;
    }

    /** From the settings, the add sheet's option, which asks for the wallet's passcode. */
    private static void add(View root, String option) {
        Host.tap(root, "Add Account");
        Host.idleFor(1000);
        List<String> texts = Host.texts(root);
        assertTrue(texts.toString(), texts.containsAll(List.of("Create New Wallet", "Create Vault", "New Valtetec", "View Any Address")));
        Host.tap(root, option);
        Host.idleFor(1500);
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Enter Passcode"));
    }

    /** The new wallet's words, their check (CreateWalletTest's steps) and "Open Wallet"; the words. */
    private static List<String> checkWordsAndOpen(View root) {
        List<String> words = checkWords(root);
        // The "Wallet Created" page is drawn whole: the tabs under it do not show through.
        assertFalse("the screen under it shows through", Host.drawn(root, Host.view(root, "Wallet")));
        Host.tap(root, "Open Wallet");
        Host.idleFor(500);
        return words;
    }

    /** The new wallet's words and their check; the words. */
    private static List<String> checkWords(View root) {
        List<String> texts = Host.texts(root);
        int at = texts.indexOf("1.\n2.\n3.\n4.\n5.\n6.\n7.\n8.\n9.\n10.\n11.\n12.") + 1;
        int second = texts.indexOf("13.\n14.\n15.\n16.\n17.\n18.\n19.\n20.\n21.\n22.\n23.\n24.") + 1;
        List<String> words = List.of((texts.get(at) + "\n" + texts.get(second)).split("\n"));
        Host.tap(root, "Let's Check!");
        Host.checkWords(root, words);
        Host.idleFor(1500);
        return words;
    }

    /** The tabs on top with nothing over them, and the settings show an address other than the first wallet's. */
    private static void endsOnANewWallet(View root, String first) {
        List<String> texts = Host.texts(root);
        assertEquals(texts.toString(), List.of("Wallet", "Explore", "Settings"), texts.subList(texts.size() - 3, texts.size()));
        assertFalse(texts.toString(), texts.contains("Open Wallet"));
        Host.tap(root, "Settings");
        Host.idleFor(500);
        assertNotEquals(first, address(root));
    }

    /** The settings card's address ("ton UQ···"). */
    private static String address(View root) {
        for (String text : Host.texts(root)) {
            if (text.startsWith("ton ")) {
                return text;
            }
        }
        throw new AssertionError(Host.texts(root).toString());
    }
}
