package app.dapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Send, from the start, by the network file: a wallet imported by its 12 words holds 12.5 TON at $3.20 and 40
 * USDT at $1 ($80 on its Settings card); each transfer costs it 0.005 TON; a USDT transfer carries 0.05 TON more
 * for its forwarding, which comes back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SendTest {
    /** The W5 wallet on mainnet of the words of entropy 1..16 (see ImportWalletTest). */
    private static final String ADDRESS = "UQDSY3fg-tTMx7lcakIN8qV_NLW_AHu1obRWsltAE2atq-gV";
    /** A wallet that the file doesn't name. */
    private static final String PEER = "UQCrq6urq6urq6urq6urq6urq6urq6urq6urq6urq6urq5jh";
    private ActivityController<MainWindow> window;
    private View root;

    @Before
    public void start() throws Exception {
        Host.network("{\"tokens\": {"
                + "\"toncoin\": {\"symbol\": \"TON\", \"name\": \"Toncoin\", \"decimals\": 9, \"prices\": {\"USD\": 3.2}},"
                + "\"ton-eqcxe6mutq\": {\"symbol\": \"USDT\", \"name\": \"Tether USD\", \"decimals\": 6,"
                + " \"tokenAddress\": \"EQCxE6mUtQJKFnGfaROTKOt1lZbDiiX1kCixRv7Nw2Id_sDs\", \"prices\": {\"USD\": 1}, \"forwardAmount\": \"0.05\"}},"
                + "\"accounts\": {\"" + ADDRESS + "\": {\"balances\": {\"toncoin\": \"12.5\", \"ton-eqcxe6mutq\": \"40\"}},"
                + " \"" + PEER + "\": {\"domains\": [\"friend.ton\"]}}}");
        window = Host.launch();
        root = window.get().getWindow().getDecorView();
        Host.importWallet(root, MnemonicCode.INSTANCE.toMnemonic(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16}));
    }

    /** The home's Send action. */
    private void openSend() {
        Host.tap(root, "Send");
        Host.idleFor(1000);
    }

    @After
    public void close() {
        window.pause().stop().destroy();
        System.clearProperty("network");
    }

    @Test
    public void tonGoesWithItsFeeToTheAddressOfADomain() {
        openSend();
        field("Wallet Address or Domain").setText("friend.ton");
        field("Amount").setText("2");
        Host.idleFor(500);
        Host.waitUntil(() -> Host.texts(root).containsAll(Arrays.asList("Balance: 12.5 TON", "Fee: 0.005 TON")));
        assertTrue(Host.texts(root).containsAll(Arrays.asList("Balance: 12.5 TON", "Fee: 0.005 TON")));
        Host.tap(root, "Continue");
        assertTrue(Host.texts(root).contains("Confirm Sending"));
        typePasscode("2580");
        // The sent transfer's details take the sheet's place.
        Host.waitFor(root, "-\u200a2 TON");
        List<String> details = Host.texts(root);
        assertTrue(details.toString(), details.contains("Sent to UQCrq6\u2026urq5jh") && details.contains("-\u200a2 TON"));
        // Drawn expanded, over the home: its Recipient row shows.
        assertTrue(Host.drawn(root, Host.view(root, "Recipient")));
        // 12.5 - 2 - 0.005 TON at $3.20, and the 40 USDT; the network outlives the app: so after a restart too.
        assertTrue(settings("$73.58").contains("$73.58"));
        window = Host.relaunch(window);
        root = window.get().getWindow().getDecorView();
        typePasscode("2580");
        assertTrue(settings("$73.58").toString(), settings("$73.58").contains("$73.58"));
    }

    @Test
    public void anAddressTypedWhereAFingerFocusedItGetsTheTon() {
        openSend();
        Host.tapAt(root, field("Wallet Address or Domain"));
        Host.typeText(root, PEER);
        Host.tapAt(root, field("Amount"));
        Host.typeText(root, "2");
        Host.idleFor(500);
        Host.tapAt(root, button("Continue"));
        typePasscode("2580");
        // The recipient, viewed by its address, holds the 2 TON ($6.4).
        view(PEER);
        Host.tap(root, "Continue");
        assertTrue(settings("$6.4").toString(), settings("$6.4").contains("$6.4"));
    }

    @Test
    public void mistakesSendNothing() {
        openSend();
        // A finger on the address field; the address, before its end, is refused.
        Host.tapAt(root, field("Wallet Address or Domain"));
        Host.typeText(root, PEER.substring(0, 20));
        Host.idleFor(500);
        Host.waitFor(root, "Invalid address");
        assertFalse(button("Invalid address").isEnabled());
        // The whole address pasted (the field's Paste) takes the typed text's place.
        ((android.content.ClipboardManager) window.get().getSystemService(android.content.Context.CLIPBOARD_SERVICE)).setPrimaryClip(android.content.ClipData.newPlainText("address", PEER));
        field("Wallet Address or Domain").onTextContextMenuItem(android.R.id.paste);
        Host.idleFor(500);
        Host.waitFor(root, "Enter Amount");
        assertFalse(button("Enter Amount").isEnabled());
        field("Amount").setText("12.5");
        Host.idleFor(500);
        Host.waitFor(root, "Insufficient Balance");
        assertFalse(button("Insufficient Balance").isEnabled());
        field("Amount").setText("1");
        Host.idleFor(500);
        Host.tap(root, "Continue");
        typePasscode("1111");
        Host.waitFor(root, "Wrong passcode, please try again.");
        assertTrue(Host.texts(root).contains("Wrong passcode, please try again."));
        assertTrue(settings("$80").contains("$80"));
    }

    @Test
    public void aTokenGoesWithTheFeeInTon() {
        openSend();
        field("Wallet Address or Domain").setText(PEER);
        Host.tap(root, "TON");
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        List<CharSequence> tokens = Arrays.asList(shadowOf(picker).getItems());
        shadowOf(picker).clickOnItem(tokens.indexOf("USDT"));
        Host.idleFor(500);
        Host.waitFor(root, "Balance: 40 USDT");
        assertTrue(Host.texts(root).contains("Balance: 40 USDT"));
        field("Amount").setText("15");
        Host.idleFor(500);
        Host.tap(root, "Continue");
        typePasscode("2580");
        // 12.495 TON at $3.20 and 25 USDT at $1.
        assertTrue(settings("$64.98").contains("$64.98"));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aTokensFeeLineOpensItsDetailsAndOnlyTheRealFeeGoes() {
        openSend();
        Host.tapAt(root, field("Wallet Address or Domain"));
        Host.typeText(root, PEER);
        Host.tapAt(root, field("Amount"));
        Host.typeText(root, "3");
        Host.waitFor(root, "Fee: 0.005 TON");
        // TON's fee has nothing more to tell: a finger on it opens nothing.
        Host.tapAt(root, Host.view(root, "Fee: 0.005 TON"));
        Host.idleFor(500);
        assertFalse(Host.texts(root).contains("Blockchain Fee Details"));
        Host.tapAt(root, button("TON"));
        android.widget.ListView tokens = ShadowAlertDialog.getLatestAlertDialog().getListView();
        Host.tapAt(tokens.getRootView(), find(tokens, v -> v instanceof TextView && "USDT".equals(((TextView) v).getText().toString())));
        Host.waitFor(root, "Fee: 0.055 TON");
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Fee: 0.055 TON"));
        // The fee asked holds the forwarding amount, which comes back: its details, closed by Got It, then by the dim background.
        for (int close = 0; close < 2; close++) {
            Host.tapAt(root, Host.view(root, "Fee: 0.055 TON"));
            Host.waitFor(root, "Blockchain Fee Details");
            List<String> details = Host.texts(root);
            assertTrue(details.toString(), details.containsAll(Arrays.asList("Final Fee", "~\u20090.005 TON", "Excess", "0.05 TON")));
            // The dim background where it lies over the balance line, above the card.
            Host.tapAt(root, Host.view(root, close == 0 ? "Got It" : "Balance: 40 USDT"));
            Host.idleFor(500);
            assertTrue(!Host.texts(root).contains("Blockchain Fee Details") && Host.texts(root).contains("Fee: 0.055 TON"));
        }
        Host.tapAt(root, button("Continue"));
        typePasscode("2580");
        // 12.495 TON at $3.20 and 37 USDT; the recipient holds the 3 USDT.
        assertTrue(settings("$76.98").contains("$76.98"));
        view(PEER);
        Host.tap(root, "Continue");
        assertTrue(settings("$3").toString(), settings("$3").contains("$3"));
    }

    @Test
    public void aTransferIsRepeatedFromItsDetails() {
        openSend();
        field("Wallet Address or Domain").setText(PEER);
        field("Amount").setText("1");
        field("Add a message, if needed").setText("lunch");
        Host.idleFor(500);
        Host.tap(root, "Continue");
        typePasscode("2580");
        Host.waitFor(root, "Transaction ID");
        List<String> first = Host.texts(root);
        String firstId = first.get(first.indexOf("Transaction ID") + 1);
        Host.tap(root, "Repeat");
        Host.idleFor(1000);
        // A new Send sheet, filled in from the transfer: its recipient, amount and comment.
        assertEquals(PEER, field("Wallet Address or Domain").getText().toString());
        assertEquals(0, new java.math.BigDecimal(field("Amount").getText().toString()).compareTo(java.math.BigDecimal.ONE));
        assertEquals("lunch", field("Add a message, if needed").getText().toString());
        Host.tap(root, "Continue");
        typePasscode("2580");
        // The details of a second transfer of 1 TON.
        Host.waitUntil(() -> Host.texts(root).contains("Transaction ID") && !Host.texts(root).contains(firstId));
        List<String> second = Host.texts(root);
        assertTrue(second.toString(), second.contains("-\u200a1 TON") && second.contains("Transaction ID") && !second.contains(firstId));
    }

    @Test
    public void anEncryptedCommentOpensBehindThePasscode() {
        openSend();
        field("Wallet Address or Domain").setText(PEER);
        field("Amount").setText("1");
        field("Add a message, if needed").setText("lunch");
        Host.tap(root, "Encrypt Message");
        Host.idleFor(500);
        Host.tap(root, "Continue");
        typePasscode("2580");
        // The sent transfer's details show the comment sealed until the passcode opens it (decryptComment).
        assertFalse(Host.texts(root).contains("lunch"));
        Host.tap(root, "Encrypted Message");
        typePasscode("2580");
        Host.waitFor(root, "lunch");
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("lunch"));
    }

    @Test
    public void aDappsRequestOpensSendFilledInAndGetsTheTransfer() throws Exception {
        // The page of a shop in the in-app browser asks for a transfer (the SDK's open-Send request).
        Host.tap(root, "Explore");
        EditText search = Host.views(root, app.tabs.SearchEditText.class).get(0);
        search.requestFocus();
        search.setText("https://shop.example.org/");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        Host.idleFor(500);
        host.DappPage page = new host.DappPage(Host.views(root, android.webkit.WebView.class).get(0), "Shop");
        String call = page.invoke(dapp.WebViewLoader.INTERFACE_NAME, "wallet:send", new org.json.JSONObject().put("to", PEER).put("amount", "1500000000").put("comment", "order 7"));
        assertEquals(PEER, field("Wallet Address or Domain").getText().toString());
        assertEquals("1.5", field("Amount").getText().toString());
        assertEquals("order 7", field("Add a message, if needed").getText().toString());
        assertEquals(null, page.answer(call));
        Host.idleFor(500);
        Host.tap(root, "Continue");
        typePasscode("2580");
        // The page gets the transfer shown in its details.
        Host.waitFor(root, "-\u200a1.5 TON");
        List<String> details = Host.texts(root);
        org.json.JSONObject answer = page.answer(call);
        assertTrue(answer.toString(), "fulfilled".equals(answer.getString("status")) && details.contains("-\u200a1.5 TON"));
    }

    @Test
    public void aTransferToAnotherOfTheAppsWalletsShowsOnIt() throws Exception {
        // A second wallet added by its 12 words (AddWalletTest's steps) opens; a link to view the first opens it again.
        Host.tap(root, "Settings");
        Host.tap(root, "Add Account");
        Host.idleFor(1000);
        Host.tap(root, "12 Secret Words");
        Host.idleFor(1500);
        typePasscode("2580");
        Host.typeWords(root, MnemonicCode.INSTANCE.toMnemonic(new byte[] {9, 8, 7, 6, 5, 4, 3, 2, 1, 0, 1, 2, 3, 4, 5, 6}));
        Host.tap(root, "Continue");
        Host.idleFor(1500);
        Host.tap(root, "Open Wallet");
        Host.idleFor(500);
        String second = activity.AccountRegistry.activeAccount.getTonAddress();
        view(ADDRESS);
        Host.tap(root, "Wallet");
        openSend();
        field("Wallet Address or Domain").setText(second);
        field("Amount").setText("2");
        Host.idleFor(500);
        Host.tap(root, "Continue");
        typePasscode("2580");
        // The second wallet holds the 2 TON ($6.4), and the sheet that waited for the transfer shows it received there.
        view(second);
        List<String> settings = settings("$6.4", "Received from UQDSY3\u2026atq-gV");
        assertTrue(settings.toString(), settings.contains("$6.4") && settings.contains("Received from UQDSY3\u2026atq-gV"));
    }

    /** Opens the app's own wallet of the address by a link to view it, as the system hands the app a link. */
    private void view(String address) {
        window.newIntent(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("exampleapp-wc://view?ton=" + address)));
        Host.idleFor(1000);
    }

    private void typePasscode(String digits) {
        Host.tapDigits(root, digits);
    }

    /** The texts once the Settings tab shows the texts (its values come from work off the main looper). */
    private List<String> settings(String... shown) {
        Host.tap(root, "Settings");
        Host.idleFor(1000);
        Host.waitUntil(() -> Host.texts(root).containsAll(Arrays.asList(shown)));
        return Host.texts(root);
    }

    private EditText field(String hint) {
        return (EditText) find(root, v -> v instanceof EditText && hint.equals(String.valueOf(((EditText) v).getHint())));
    }

    private TextView button(String text) {
        TextView button = (TextView) find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
        assertEquals(text, button.getText().toString());
        return button;
    }

    private static View find(View view, java.util.function.Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
