package app.dapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import app.tabs.SearchEditText;
import app.wallet.ui.AmountHeaderView;
import app.torrerel.air.airasframework.MainWindow;
import com.google.common.io.BaseEncoding;
import com.iwebpp.crypto.TweetNaclFast;
import host.DappPage;
import host.Host;
import host.SdkWebViewShadow;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import org.bitcoinj.crypto.MnemonicCode;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import sdk.Mfa;
import org.ton.java.address.Address;

/**
 * A dapp's page open in the in-app browser (the host's DappPage calls the provider the browser gives it) and a
 * wallet imported by its 12 words (entropy 1..16, as SendTest) that holds 12.5 TON by the network file, whose
 * "manifests" name the dapp "Shop". A phone-size window: the sheets are touched by a finger where they are drawn.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class, qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DappRequestsTest {
    private static final String ADDRESS = "UQDSY3fg-tTMx7lcakIN8qV_NLW_AHu1obRWsltAE2atq-gV";
    /** Wallets that the file doesn't name. */
    private static final String PEER = "UQCrq6urq6urq6urq6urq6urq6urq6urq6urq6urq6urq5jh";
    private static final String PEER2 = "UQBVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVR7q";
    /** The wallet of the zero words (see AddWalletTest). */
    private static final String SECOND = "UQBHyu-oZVDHRYQ1-rKlGqpHy5yAqanPBirEQNMNOmfHLtaT";
    private static final String MANIFEST = "https://shop.example.org/tonconnect-manifest.json";
    /** The Telegram user linked to the wallet's 2FA in the tests whose name says TwoFactor. */
    private static final String ALICE = "{\"id\": \"1001\", \"name\": \"Alice\", \"username\": \"alice\"}";
    @Rule
    public final TestName test = new TestName();
    private ActivityController<MainWindow> window;
    private View root;
    private DappPage page;

    @Before
    public void openDapp() throws Exception {
        Host.network("{\"tokens\": {\"toncoin\": {\"symbol\": \"TON\", \"name\": \"Toncoin\", \"decimals\": 9, \"prices\": {\"USD\": 3.2}}},"
                + "\"accounts\": {\"" + ADDRESS + "\": {\"balances\": {\"toncoin\": \"12.5\"}}},"
                + "\"manifests\": {\"" + MANIFEST + "\": {\"name\": \"Shop\", \"iconUrl\": \"https://shop.example.org/icon.png\"}}"
                + (test.getMethodName().contains("TwoFactor") ? ", \"mfa\": {\"" + ADDRESS + "\": {\"address\": \"" + ADDRESS + "\", \"user\": " + ALICE + "}}}" : "}"));
        window = Host.launch();
        root = window.get().getWindow().getDecorView();
        Host.importWallet(root, MnemonicCode.INSTANCE.toMnemonic(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16}));
        openShop();
    }

    /** Opens the shop's page from Explore's address bar, as a user does. */
    private void openShop() {
        Host.tap(root, "Explore");
        Host.idleFor(500);
        EditText search = Host.views(root, SearchEditText.class).get(0);
        search.requestFocus();
        search.setText("https://shop.example.org/");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Host.idleFor(500);
        page = new DappPage(Host.views(root, WebView.class).get(0), "The Shop");
    }

    @After
    public void close() {
        window.pause().stop().destroy();
        System.clearProperty("network");
    }

    /** The page asks to connect with a proof; the user sees the dapp and the wallet, and a finger on Connect asks for the passcode. */
    private String askToConnect() throws Exception {
        String call = page.call("connect", 2, new JSONObject().put("manifestUrl", MANIFEST).put("items",
                new JSONArray().put(new JSONObject().put("name", "ton_addr")).put(new JSONObject().put("name", "ton_proof").put("payload", "nonce-1"))));
        List<String> texts = Host.texts(root);
        assertTrue(texts.toString(), texts.containsAll(List.of("Shop", "https://shop.example.org")));
        assertTrue(texts.toString(), texts.stream().anyMatch(text -> text.endsWith(ADDRESS)));
        // Its title shows in its bar, inside the window over the dapp's row; Connect is drawn inside the window.
        View title = Host.view(root, "Connect Dapp");
        assertTrue(texts.toString(), title != null && title.isShown() && top(title) >= 0 && top(title) + title.getHeight() <= top(Host.view(root, "Shop")));
        assertTrue(Host.drawn(root, Host.view(root, "Connect")));
        assertNull(page.answer(call));
        Host.tapAt(root, Host.view(root, "Connect"));
        return call;
    }

    /** The view's top edge in the window. */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** Connects with the passcode, typed by a finger on its keys. */
    private JSONObject connect() throws Exception {
        String call = askToConnect();
        Host.tapDigitsAt(root, "2580");
        return page.answer(call);
    }

    @Test
    public void connectGivesThePageTheWalletAndItsSignedProof() throws Exception {
        String call = askToConnect();
        // A wrong passcode is refused: the page has no answer, the keys stay.
        Host.tapDigitsAt(root, "1111");
        assertNull(page.answer(call));
        Host.tapDigitsAt(root, "2580");
        JSONObject answer = page.answer(call);
        assertEquals(answer.toString(), "fulfilled", answer.getString("status"));
        JSONArray items = answer.getJSONObject("data").getJSONObject("payload").getJSONArray("items");
        JSONObject wallet = items.getJSONObject(0);
        assertEquals(Address.of(ADDRESS).toRaw(), wallet.getString("address"));
        // The proof is TonConnect's ton_proof, signed by the wallet's key.
        JSONObject proof = items.getJSONObject(1).getJSONObject("proof");
        byte[] domain = proof.getJSONObject("domain").getString("value").getBytes(StandardCharsets.UTF_8);
        ByteBuffer message = ByteBuffer.allocate(18 + 4 + 32 + 4 + domain.length + 8 + 7).put("ton-proof-item-v2/".getBytes(StandardCharsets.UTF_8))
                .putInt(0).put(Address.of(ADDRESS).hashPart).order(ByteOrder.LITTLE_ENDIAN).putInt(domain.length).put(domain)
                .putLong(proof.getLong("timestamp")).put("nonce-1".getBytes(StandardCharsets.UTF_8));
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        byte[] inner = sha.digest(message.array());
        byte[] signed = sha.digest(ByteBuffer.allocate(45).put(new byte[] {-1, -1}).put("ton-connect".getBytes(StandardCharsets.UTF_8)).put(inner).array());
        assertEquals("shop.example.org", new String(domain, StandardCharsets.UTF_8));
        assertTrue(new TweetNaclFast.Signature(BaseEncoding.base16().lowerCase().decode(wallet.getString("publicKey")), null)
                .detached_verify(signed, Base64.getDecoder().decode(proof.getString("signature"))));
    }

    /** A message of a transaction that the page asks for: TON to an address. */
    private static JSONObject transfer(String to, String nanotons) throws Exception {
        return new JSONObject().put("address", to).put("amount", nanotons);
    }

    /** On the default small window too: the connect screen's title, Connect and the passcode's keys are drawn where a finger reaches them. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void onTheSmallWindowTheConnectIsConfirmedByAFinger() throws Exception {
        JSONObject answer = connect();
        assertEquals(String.valueOf(answer), "fulfilled", answer.getString("status"));
    }

    @Test
    public void twoTransfersShownThenSentWithThePasscode() throws Exception {
        connect();
        String call = page.call("send", new JSONObject().put("method", "sendTransaction").put("id", "7").put("params",
                new JSONArray().put(new JSONObject().put("messages", new JSONArray().put(transfer(PEER, "2000000000"))
                        .put(transfer(PEER2, "500000000"))).toString())));
        List<String> texts = Host.texts(root);
        assertTrue(texts.toString(), texts.containsAll(List.of("Shop\nhttps://shop.example.org", "2 TON\nto " + PEER, "0.5 TON\nto " + PEER2, "Fee: 0.01 TON")));
        assertTrue(texts.toString(), texts.contains("Balance change: -2.51 TON")); // the emulation: both and their fees
        Host.tapAt(root, Host.view(root, "Confirm"));
        Host.tapDigitsAt(root, "2580");
        JSONObject answer = page.answer(call);
        assertEquals(answer.toString(), "7", answer.getJSONObject("data").getString("id"));
        assertTrue(answer.toString(), answer.getJSONObject("data").has("result"));
        // The wallet paid both and their fees: 12.5 - 2 - 0.5 - 2 x 0.005 TON.
        window.get().getOnBackPressedDispatcher().onBackPressed();
        Host.idleFor(1000);
        Host.tap(root, "Wallet");
        Host.idleFor(1000);
        Host.waitUntil(() -> Host.texts(root).stream().anyMatch(text -> text.contains("9.99")));
        assertTrue(Host.texts(root).toString(), Host.texts(root).stream().anyMatch(text -> text.contains("9.99")));
    }

    @Test
    public void transferBeyondTheBalanceIsNotEnough() throws Exception {
        connect();
        page.call("send", new JSONObject().put("method", "sendTransaction").put("id", "11").put("params",
                new JSONArray().put(new JSONObject().put("messages", new JSONArray().put(transfer(PEER, "20000000000"))).toString())));
        Host.waitFor(root, "Not Enough TON");
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Not Enough TON"));
        assertTrue(!Host.view(root, "Confirm").isEnabled());
        Host.tapShown(root, "Cancel");
        Host.idleFor(1000);
    }

    /** The connected dapps change (the page disconnects itself): Explore and Settings follow. */
    @Test
    public void pageDisconnectingItselfLeavesExploreAndSettings() throws Exception {
        connect();
        window.get().getOnBackPressedDispatcher().onBackPressed();
        Host.idleFor(1000);
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Shop"));
        Host.tap(root, "Settings");
        openShop();
        assertEquals("fulfilled", page.answer(page.call("disconnect")).getString("status"));
        window.get().getOnBackPressedDispatcher().onBackPressed();
        Host.idleFor(1000);
        assertTrue(Host.texts(root).toString(), !Host.texts(root).contains("Shop")); // Explore
        Host.tap(root, "Settings");
        Host.tap(root, "Connected Apps");
        Host.idleFor(500);
        assertTrue(Host.texts(root).toString(), !Host.texts(root).contains("Shop"));
    }

    @Test
    public void dataShownThenSignedWithThePasscode() throws Exception {
        connect();
        String call = page.call("send", new JSONObject().put("method", "signData").put("id", "8").put("params",
                new JSONArray().put(new JSONObject().put("type", "text").put("text", "I accept the shop's terms").toString())));
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("I accept the shop's terms"));
        Host.tapAt(root, Host.view(root, "Sign"));
        Host.tapDigitsAt(root, "2580");
        JSONObject signed = page.answer(call).getJSONObject("data").getJSONObject("result");
        assertEquals(signed.toString(), Address.of(ADDRESS).toRaw(), signed.getString("address"));
        assertEquals("shop.example.org", signed.getString("domain"));
        assertEquals(64, Base64.getDecoder().decode(signed.getString("signature")).length);
    }

    /**
     * On the default small window (320x470): a transfer's and a signature's passcode screens show what is confirmed
     * above the dots and all their keys, which a finger types (a wrong passcode refused first); the TON goes and the
     * signature verifies by the wallet's key.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void onASmallWindowATransferAndASignatureAreConfirmedByTheKeysDrawn() throws Exception {
        String publicKey = connect().getJSONObject("data").getJSONObject("payload").getJSONArray("items").getJSONObject(0).getString("publicKey");
        String send = page.call("send", new JSONObject().put("method", "sendTransaction").put("id", "13").put("params",
                new JSONArray().put(new JSONObject().put("messages", new JSONArray().put(transfer(PEER, "1450000000"))).toString())));
        Host.tapAt(root, Host.view(root, "Confirm"));
        AmountHeaderView header = Host.views(root, AmountHeaderView.class).get(0);
        assertEquals("1.45 TON", header.titleView.getText().toString());
        assertTrue(header.subtitleView.getText().toString(), header.subtitleView.getText().toString().startsWith("Send to UQCrq6"));
        Host.tapDigitsAt(root, "1111");
        assertNull(page.answer(send));
        Host.tapDigitsAt(root, "2580");
        assertTrue(String.valueOf(page.answer(send)), page.answer(send).getJSONObject("data").has("result"));
        String sign = page.call("send", new JSONObject().put("method", "signData").put("id", "14").put("params",
                new JSONArray().put(new JSONObject().put("type", "text").put("text", "I accept the shop's terms").toString())));
        Host.tapAt(root, Host.view(root, "Sign"));
        header = Host.views(root, AmountHeaderView.class).stream().filter(View::isShown).findFirst().orElseThrow();
        assertEquals("Sign Data", header.titleView.getText().toString());
        assertEquals("Shop", header.subtitleView.getText().toString());
        Host.tapDigitsAt(root, "2580");
        JSONObject signed = page.answer(sign).getJSONObject("data").getJSONObject("result");
        byte[] body = (ADDRESS + "|" + signed.getString("domain") + "|" + signed.getLong("timestamp") + "|" + signed.getJSONObject("payload")).getBytes(StandardCharsets.UTF_8);
        assertTrue(signed.toString(), new TweetNaclFast.Signature(BaseEncoding.base16().lowerCase().decode(publicKey), null)
                .detached_verify(body, Base64.getDecoder().decode(signed.getString("signature"))));
    }

    /** A transfer's passcode header draws its amount centred under its icon (the title's text alignment, as the app declares RTL support). */
    @Test
    public void theTransfersAmountIsDrawnCentredUnderItsIcon() throws Exception {
        connect();
        page.call("send", new JSONObject().put("method", "sendTransaction").put("id", "15").put("params",
                new JSONArray().put(new JSONObject().put("messages", new JSONArray().put(transfer(PEER, "1450000000"))).toString())));
        Host.tapAt(root, Host.view(root, "Confirm"));
        AmountHeaderView header = Host.views(root, AmountHeaderView.class).get(0);
        TextView title = header.titleView;
        Host.waitUntil(() -> title.getLayout() != null && "1.45 TON".contentEquals(title.getText()));
        assertEquals("1.45 TON", title.getText().toString());
        int[] text = new int[2];
        int[] icon = new int[2];
        title.getLocationInWindow(text);
        header.avatarView.getLocationInWindow(icon);
        float drawn = text[0] + title.getTotalPaddingLeft() + (title.getLayout().getLineLeft(0) + title.getLayout().getLineRight(0)) / 2;
        assertEquals(icon[0] + header.avatarView.getWidth() / 2f, drawn, 2f);
    }

    /** The row that shows a wallet's address, drawn on top (the last in the view tree). */
    private View walletRow(String address) {
        View row = null;
        for (TextView text : Host.views(root, TextView.class)) {
            row = text.getText().toString().endsWith(address) ? text : row;
        }
        return row;
    }

    /** With a second wallet, added by its 12 words and now the active one: a finger picks the first for the connect. */
    @Test
    public void theWalletPickedByAFingerIsTheOneConnected() throws Exception {
        window.get().getOnBackPressedDispatcher().onBackPressed(); // the browser closes
        Host.idleFor(1000);
        Host.tap(root, "Settings");
        Host.tap(root, "Add Account");
        Host.idleFor(1000);
        Host.tap(root, "12 Secret Words");
        Host.idleFor(1500);
        Host.tapDigits(root, "2580");
        Host.typeWords(root, MnemonicCode.INSTANCE.toMnemonic(new byte[16]));
        Host.tap(root, "Continue");
        Host.waitFor(root, "Open Wallet");
        Host.tap(root, "Open Wallet");
        Host.idleFor(500);
        openShop();
        String call = page.call("connect", 2, new JSONObject().put("manifestUrl", MANIFEST).put("items", new JSONArray().put(new JSONObject().put("name", "ton_addr"))));
        // The connect's wallet row, then the first wallet's row in the picker, which covers the connect screen.
        Host.tapAt(root, walletRow(SECOND));
        Host.idleFor(500);
        assertFalse(Host.drawn(root, Host.view(root, "Connect")));
        Host.tapAt(root, walletRow(ADDRESS));
        Host.idleFor(1000);
        // The picker is gone: the connect screen shows the first wallet on top, and Connect connects it.
        List<String> texts = Host.texts(root);
        assertTrue(texts.toString(), texts.stream().filter(text -> text.endsWith(ADDRESS)).count() == 1 && texts.stream().noneMatch(text -> text.endsWith(SECOND)));
        Host.tapAt(root, Host.view(root, "Connect"));
        Host.tapDigitsAt(root, "2580");
        JSONObject answer = page.answer(call);
        assertEquals(String.valueOf(answer), Address.of(ADDRESS).toRaw(), answer.getJSONObject("data").getJSONObject("payload").getJSONArray("items").getJSONObject(0).getString("address"));
    }

    @Test
    public void declinedAndUnconnectedRequestsAreRefused() throws Exception {
        // A page that is not connected can't ask for a transfer: no sheet, TonConnect's "unknown app".
        String send = page.call("send", new JSONObject().put("method", "sendTransaction").put("id", "9").put("params",
                new JSONArray().put(new JSONObject().put("messages", new JSONArray().put(transfer(PEER, "1000000000"))).toString())));
        assertEquals(100, page.answer(send).getJSONObject("data").getJSONObject("error").getInt("code"));
        assertTrue(!Host.texts(root).contains("Confirm"));
        // A connect that the user cancels is refused to the page.
        String call = page.call("connect", 2, new JSONObject().put("manifestUrl", MANIFEST)
                .put("items", new JSONArray().put(new JSONObject().put("name", "ton_addr"))));
        Host.tapShown(root, "Cancel");
        Host.idleFor(1000);
        assertEquals("rejected", page.answer(call).getString("status"));
        assertTrue(!Host.texts(root).contains("Shop"));
        // Connected, a transfer that the user cancels: TonConnect's "user declined", and the sheet closes.
        connect();
        send = page.call("send", new JSONObject().put("method", "sendTransaction").put("id", "10").put("params",
                new JSONArray().put(new JSONObject().put("messages", new JSONArray().put(transfer(PEER, "1000000000"))).toString())));
        Host.tapShown(root, "Cancel");
        Host.idleFor(1000);
        assertEquals(300, page.answer(send).getJSONObject("data").getJSONObject("error").getInt("code"));
        assertTrue(Host.texts(root).toString(), !Host.texts(root).contains("Confirm"));
    }

    @Test
    public void connectedAppsListedThenDisconnectedOneAndAll() throws Exception {
        connect();
        window.get().getOnBackPressedDispatcher().onBackPressed(); // the browser closes
        Host.idleFor(1000);
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Shop")); // Explore shows the connected dapp
        Host.tap(root, "Settings");
        Host.tap(root, "Connected Apps");
        Host.idleFor(500);
        assertTrue(Host.texts(root).toString(), Host.texts(root).containsAll(List.of("Disconnect All Apps", "Shop", "https://shop.example.org")));
        // Its row is drawn: it has a height (its 64dp), not 0.
        View row = Host.view(root, "Shop");
        while (!(row instanceof dapps.DappRowHolder)) {
            row = (View) row.getParent();
        }
        assertTrue(row.getHeight() > 0);
        // One: its row, confirmed.
        Host.tap(root, "Shop");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idleFor(500);
        assertTrue(Host.texts(root).toString(), !Host.texts(root).contains("Shop"));
        // The page, opened again, has no session to restore.
        window.get().getOnBackPressedDispatcher().onBackPressed();
        Host.idleFor(1000);
        openShop();
        JSONObject restored = page.answer(page.call("restoreConnection")).getJSONObject("data");
        assertEquals("connect_error", restored.getJSONObject("session").getJSONObject("protocolData").getString("event"));
        // All: connected again, then "Disconnect All Apps", confirmed; the list closes and is empty when opened again.
        connect();
        window.get().getOnBackPressedDispatcher().onBackPressed();
        Host.idleFor(1000);
        Host.tap(root, "Settings");
        Host.tap(root, "Connected Apps");
        Host.idleFor(500);
        Host.tap(root, "Disconnect All Apps");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idleFor(1000);
        Host.tap(root, "Connected Apps");
        Host.idleFor(500);
        assertTrue(Host.texts(root).toString(), !Host.texts(root).contains("Shop"));
    }

    /** The sheet that waits for the wallet's Telegram user shows; the page has no answer until Alice confirms there. */
    private JSONObject confirmedInTelegram(String call) throws Exception {
        Host.waitFor(root, "Open Telegram");
        String request = Host.texts(root).stream().filter(text -> text.matches("[0-9a-f]{32}")).findFirst().orElseThrow();
        Host.idleFor(3000);
        assertNull(page.answer(call));
        Mfa.confirm(request, new JSONObject(ALICE));
        Host.waitUntil(() -> {
            try {
                return page.answer(call) != null;
            } catch (org.json.JSONException e) {
                throw new AssertionError(e);
            }
        });
        return page.answer(call);
    }

    /** The page asks to connect; the user connects with the passcode, then Alice confirms in Telegram. */
    private JSONObject connectWithTwoFactor() throws Exception {
        String call = page.call("connect", 2, new JSONObject().put("manifestUrl", MANIFEST)
                .put("items", new JSONArray().put(new JSONObject().put("name", "ton_addr"))));
        Host.tap(root, "Connect");
        Host.tapDigits(root, "2580");
        return confirmedInTelegram(call);
    }

    @Test
    public void withTwoFactorTheConnectWaitsForTelegram() throws Exception {
        JSONObject answer = connectWithTwoFactor();
        assertEquals(answer.toString(), "fulfilled", answer.getString("status"));
        assertEquals(Address.of(ADDRESS).toRaw(), answer.getJSONObject("data").getJSONObject("payload").getJSONArray("items").getJSONObject(0).getString("address"));
        assertTrue(Host.texts(root).toString(), !Host.texts(root).contains("Open Telegram") && !Host.texts(root).contains("Connect"));
    }

    @Test
    public void withTwoFactorATransferIsSentOnceConfirmedInTelegram() throws Exception {
        connectWithTwoFactor();
        String call = page.call("send", new JSONObject().put("method", "sendTransaction").put("id", "12").put("params",
                new JSONArray().put(new JSONObject().put("messages", new JSONArray().put(transfer(PEER, "1995000000"))).toString())));
        Host.tap(root, "Confirm");
        Host.tapDigits(root, "2580");
        JSONObject answer = confirmedInTelegram(call);
        assertEquals(answer.toString(), "12", answer.getJSONObject("data").getString("id"));
        assertTrue(answer.toString(), answer.getJSONObject("data").has("result"));
        window.get().getOnBackPressedDispatcher().onBackPressed();
        Host.idleFor(1000);
        Host.tap(root, "Wallet");
        Host.idleFor(1000);
        Host.waitUntil(() -> Host.texts(root).stream().anyMatch(text -> text.contains("10.5")));
        assertTrue(Host.texts(root).toString(), Host.texts(root).stream().anyMatch(text -> text.contains("10.5"))); // 12.5 - 1.995 - 0.005
    }
}
