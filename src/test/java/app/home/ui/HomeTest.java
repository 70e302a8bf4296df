package app.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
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
import panel.SheetPanel;

/**
 * The Wallet tab's home, from the start, on a wallet of the network file: 12.5 TON ($2 each) and 40 USDT ($1)
 * before three transfers (2 TON in; 0.5 TON and 10 USDT out, each paying the stand-in's fee of 0.005 TON), so
 * 13.99 TON and 30 USDT, worth $57.98.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {
    /** The W5 wallet of the words of entropy 1..16 (see ImportWalletTest), and another one. */
    private static final String ADDRESS = "UQDSY3fg-tTMx7lcakIN8qV_NLW_AHu1obRWsltAE2atq-gV";
    private static final String OTHER = "UQCrq6urq6urq6urq6urq6urq6urq6urq6urq6urq6urq5jh";
    /** The user's other wallet, of the zero words (see AddWalletTest), imported where a test says so. */
    private static final String MINE = "UQBHyu-oZVDHRYQ1-rKlGqpHy5yAqanPBirEQNMNOmfHLtaT";

    private ActivityController<MainWindow> window;

    @Before
    public void network() throws Exception {
        // Each test is a new start of the app: no activity kept from an earlier one in this JVM.
        activity.SyncHub.stores.clear();
        Host.network(network("\"toncoin\": \"12.5\", \"ton-eqcxe6mutq\": \"40\"", transfer(1, OTHER, ADDRESS, "toncoin", "2", null)
                + "," + transfer(2, ADDRESS, OTHER, "toncoin", "0.5", "coffee")
                + "," + transfer(3, ADDRESS, OTHER, "ton-eqcxe6mutq", "10", null)));
    }

    /** The network file: TON and USDT, the wallet's balances before the transfers, and the transfers. */
    private static String network(String balances, String transfers) {
        return "{\"tokens\": {"
                + "\"toncoin\": {\"symbol\": \"TON\", \"name\": \"Toncoin\", \"decimals\": 9, \"prices\": {\"USD\": 2},"
                + " \"history\": [[1765584000, 1.5], [1765756800, 1.8], [1765843200, 2]]},"
                + "\"ton-eqcxe6mutq\": {\"symbol\": \"USDT\", \"name\": \"Tether USD\", \"decimals\": 6,"
                + " \"tokenAddress\": \"EQCxE6mUtQJKFnGfaROTKOt1lZbDiiX1kCixRv7Nw2Id_sDs\", \"prices\": {\"USD\": 1}}},"
                + "\"accounts\": {\"" + ADDRESS + "\": {\"balances\": {" + balances + "}},"
                + " \"" + OTHER + "\": {\"balances\": {\"toncoin\": \"10\"}}},"
                + "\"transfers\": [" + transfers + "]}";
    }

    private static String transfer(int hour, String from, String to, String slug, String amount, String comment) {
        return "{\"from\": \"" + from + "\", \"to\": \"" + to + "\", \"slug\": \"" + slug + "\", \"amount\": \"" + amount
                + "\", \"timestamp\": " + (1765843200000L + hour * 3600000L) + (comment == null ? "" : ", \"comment\": \"" + comment + "\"") + "}";
    }

    @After
    public void close() {
        window.pause().stop().destroy();
        System.clearProperty("network");
    }

    /** The root of the window once the wallet of the entropy is imported and its home shown. */
    private View home() throws Exception {
        window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        Host.importWallet(root, MnemonicCode.INSTANCE.toMnemonic(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16}));
        Host.idleFor(1000);
        return root;
    }

    @Test
    public void theBalanceHeaderShowsTheWalletsValueInOneLineWhenCollapsed() throws Exception {
        View root = home();
        Host.waitFor(root, "13.99 TON");
        assertFalse(Host.texts(root).contains("$57.98"));
        find(root, SheetPanel.class).performClick();
        Host.idleFor(500);
        Host.waitFor(root, "$57.98");
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("$57.98"));
    }

    @Test
    public void theActionRowOpensTrade() throws Exception {
        View root = home();
        Host.tap(root, "Trade");
        Host.idleFor(1000);
        List<String> texts = Host.texts(root);
        // The swap sheet: its button asks for the tokens to trade first.
        assertEquals(texts.toString(), Arrays.asList("Details", "Select Token"), texts.subList(texts.size() - 2, texts.size()));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void theAssetsCellShowsTheTokensThenTheActivityRowsDrawnApart() throws Exception {
        View root = home();
        List<String> tokens = Arrays.asList("Tether USD", "30 USDT", "Toncoin", "13.99 TON");
        Host.waitUntil(() -> Host.texts(root).containsAll(tokens));
        assertTrue(Host.texts(root).containsAll(tokens));
        Host.tap(root, "Activity");
        Host.waitUntil(() -> Host.texts(root).containsAll(Arrays.asList("-10 USDT", "coffee", "-0.5 TON")));
        List<String> texts = Host.texts(root);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("-10 USDT", "coffee", "-0.5 TON")));
        assertFalse(texts.contains("13.99 TON"));
        // Each row draws its title, the other address (one line under it) and its amount apart.
        List<android.graphics.Rect> drawn = new java.util.ArrayList<>();
        for (android.widget.TextView label : Host.views(root, android.widget.TextView.class)) {
            if (Arrays.asList("Sent", "Received", OTHER, "-10 USDT", "-0.5 TON", "+2 TON").contains(label.getText().toString())) {
                android.graphics.Rect bounds = new android.graphics.Rect();
                assertTrue(label.getGlobalVisibleRect(bounds) && label.getLineCount() == 1);
                for (android.graphics.Rect other : drawn) {
                    assertFalse(bounds + " " + other, android.graphics.Rect.intersects(bounds, other));
                }
                drawn.add(bounds);
            }
        }
        assertEquals(9, drawn.size());
        Host.tap(root, "Assets");
        assertTrue(Host.texts(root).containsAll(tokens));
        // The activity's oldest, further down than the window's end.
        Host.tap(root, "Activity");
        Host.scrollTo(root, "+2 TON");
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Received"));
    }

    /** The + at the tab row's end: its popup's row, Collectibles, stands over the home above the tab bar; a finger picks it. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void theTabRowsPlusPopupShowsItsRowsAboveTheTabBarAndAFingerPicksOne() throws Exception {
        View root = home();
        Host.waitUntil(() -> Host.texts(root).contains("Toncoin"));
        Host.tapAt(root, Host.view(root, "+"));
        Host.idleFor(500);
        List<android.widget.TextView> rows = Host.views(root, android.widget.TextView.class);
        rows.removeIf(label -> !"Collectibles".equals(label.getText().toString()));
        android.widget.TextView row = rows.get(rows.size() - 1);
        int[] at = new int[2];
        int[] bar = new int[2];
        row.getLocationInWindow(at);
        Host.view(root, app.tabbar.TabBarView.class).headerView.getLocationInWindow(bar);
        Host.screenshot(root, "target/plus-popup.png");
        assertTrue(at[1] + " " + bar[1], at[1] + row.getHeight() <= bar[1]);
        Host.tapAt(root, row);
        Host.idleFor(500);
        // The tab row shows the collectibles tab: the wallet has none.
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("No collectibles yet") && !Host.texts(root).contains("Toncoin"));
    }

    @Test
    public void depositShowsTheWalletsAddressAndItsQrCode() throws Exception {
        View root = home();
        Host.tap(root, "Deposit");
        Host.idleFor(1500);
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains(ADDRESS));
        // The QR code is drawn off the main thread and posted back to its view: a user waits until it shows.
        Host.waitUntil(() -> !Host.views(root, app.ui3.QrCodeView.class).isEmpty()
                && Host.views(root, app.ui3.QrCodeView.class).stream().allMatch(qr -> qr.getDrawable() != null));
        Host.idle();
        // The window as drawn, read by a QR reader: a transfer link to the wallet.
        android.graphics.Bitmap shot = Host.screenshot(root, "target/receive.png");
        int[] pixels = new int[shot.getWidth() * shot.getHeight()];
        shot.getPixels(pixels, 0, shot.getWidth(), 0, 0, shot.getWidth(), shot.getHeight());
        com.google.zxing.BinaryBitmap image = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(shot.getWidth(), shot.getHeight(), pixels)));
        assertEquals("ton://transfer/" + ADDRESS, new com.google.zxing.multi.qrcode.QRCodeMultiReader().decodeMultiple(image,
                java.util.Map.of(com.google.zxing.DecodeHintType.TRY_HARDER, true))[0].getText());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void receivesRowOpensCreateInvoiceWhoseLinkHoldsTheAmountAndComment() throws Exception {
        View root = home();
        Host.tap(root, "Deposit");
        // The row under the address card: its label; a finger on it opens the invoice, where the amount and comment are typed.
        Host.waitFor(root, "Create Invoice");
        Host.tapAt(root, Host.view(root, "Create Invoice"));
        Host.waitUntil(() -> window.get().getTopViewController() instanceof app.ui.tabs.AttributeValue);
        app.ui.tabs.AttributeValue invoice = (app.ui.tabs.AttributeValue) window.get().getTopViewController();
        Host.tapAt(root, invoice.getAmountPanel().getAmountEditText());
        Host.typeText(root, "1.5");
        Host.tapAt(root, invoice.getDetailsView());
        Host.typeText(root, "for tea");
        String link = "ton://transfer/" + ADDRESS + "?amount=1500000000&text=for%20tea";
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains(link));
        // Drawn whole: its title, its fields and the link, over its own background (the home under it unseen).
        for (View part : Arrays.asList(invoice.getNavBar(), invoice.getAmountPanel(), invoice.getDetailsView(), invoice.getInvoiceLinkView())) {
            assertTrue(part.toString(), Host.drawn(root, part));
        }
        assertFalse(Host.drawn(root, Host.view(root, "Tether USD")));
    }

    @Test
    public void aLongPressOnSendOffersMultisendWhichOpensItsPage() throws Exception {
        View root = home();
        // A finger held on the home's Send: its menu; a finger on Multisend opens the browser sheet on the multisend page.
        Host.holdAt(root, Host.view(root, "Send"));
        Host.waitFor(root, "Multisend");
        Host.tapAt(root, Host.view(root, "Multisend"));
        Host.waitUntil(() -> window.get().getTopViewController() instanceof app.browser.download.BrowserFragment);
        app.browser.download.BrowserFragment browser = (app.browser.download.BrowserFragment) window.get().getTopViewController();
        assertTrue(Host.texts(browser.getHeaderView()).toString(), Host.texts(browser.getHeaderView()).contains("Multisend"));
        String url = org.robolectric.Shadows.shadowOf(browser.getWebView()).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://multisend.example/#"));
    }

    @Test
    public void hiddenBalancesAreMaskedAndShownAgain() throws Exception {
        View root = home();
        Host.waitFor(root, "13.99 TON");
        find(root, SheetPanel.class).performClick();
        described(root, "Hide Balances").performClick();
        Host.idleFor(500);
        List<String> texts = Host.texts(root);
        assertTrue(texts.toString(), texts.contains("Toncoin") && !texts.contains("13.99 TON") && !texts.contains("$57.98"));
        described(root, "Show Balances").performClick();
        Host.idleFor(500);
        Host.waitUntil(() -> Host.texts(root).containsAll(Arrays.asList("13.99 TON", "$57.98")));
        assertTrue(Host.texts(root).containsAll(Arrays.asList("13.99 TON", "$57.98")));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aTransferOpensItsDetails() throws Exception {
        View root = home();
        Host.tap(root, "Activity");
        Host.tap(root, "coffee");
        Host.idleFor(1500);
        List<String> texts = Host.texts(root);
        // The sheet's amount and recipient (spaced by the app's own spaces) over the list's rows.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Fee", "0.005 TON", "Repeat", "Transaction ID"))
                && texts.stream().anyMatch(text -> text.matches("\\W{2,}0\\.5\\WTON"))
                && texts.stream().anyMatch(text -> text.startsWith("Sent") && text.endsWith("urq5jh")));
        // The amount, after its token's icon, is drawn centred under the centred avatar.
        app.ui.actions.TransactionItemView2 details = Host.view(root, app.ui.actions.TransactionItemView2.class);
        Host.screenshot(root, "target/transfer-details-amount.png");
        float amount = centreX(details.labelContainer);
        float avatar = centreX(details.avatarView);
        assertTrue(amount + " under " + avatar, Math.abs(amount - avatar) <= 2 * root.getResources().getDisplayMetrics().density);
        // A finger on its Transaction ID opens the ID's menu; a finger on Copy puts the whole ID on the clipboard.
        app.ui4.ValueRow id = Host.views(root, app.ui4.ValueRow.class).stream().filter(row -> row.titleLabel.getText().toString().equals("Transaction ID")).findFirst().get();
        String shown = id.valueView.getText().toString().trim();
        Host.screenshot(root, "/tmp/w79a-transfer-details.png");
        Host.tapAt(root, id.valueView);
        Host.waitFor(root, "Copy Transaction ID");
        Host.screenshot(root, "/tmp/w79a-transfer-id-menu.png");
        Host.tapAt(root, Host.view(root, "Copy Transaction ID"));
        android.content.ClipData copied = ((android.content.ClipboardManager) window.get().getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        String hash = copied == null ? "" : copied.getItemAt(0).getText().toString();
        assertTrue(hash + " " + shown, hash.length() > shown.length() && hash.startsWith(shown.substring(0, 6)) && hash.endsWith(shown.substring(shown.length() - 6)));
    }

    /**
     * The list's comment bubbles, rebound into recycled rows: after a Send from the home, A's older "bike repair" (out) is
     * drawn at its row's end; in B's list (B imported next), the transfers from A (in) at their row's start.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void commentBubblesStayAtTheirSideAfterASendAndInAnotherWalletsList() throws Exception {
        Host.network(network("\"toncoin\": \"12.5\"", transfer(1, ADDRESS, MINE, "toncoin", "3", "lunch") + ","
                + transfer(2, OTHER, ADDRESS, "toncoin", "2", "rent") + "," + transfer(3, ADDRESS, MINE, "toncoin", "1", "bike repair")));
        View root = home();
        Host.tap(root, "Activity");
        Host.waitFor(root, "bike repair");
        Host.tap(root, "Assets");
        Host.tap(root, "Send");
        Host.tapAt(root, field(root, "Wallet Address or Domain"));
        Host.typeText(root, OTHER);
        Host.waitUntil(() -> Host.texts(root).stream().anyMatch(text -> text.startsWith("Balance: ")));
        sendAmount(root, "0.7");
        window.get().getOnBackPressedDispatcher().onBackPressed();
        Host.tap(root, "Activity");
        Host.waitFor(root, "-0.7 TON");
        Host.screenshot(root, "target/bubbles-after-send.png");
        assertEquals(16, bubbleGaps(root, "bike repair")[1]);
        Host.importFromTheTabsMenu(root);
        Host.waitFor(root, "Open Wallet");
        Host.tapAt(root, Host.view(root, "Open Wallet"));
        Host.tap(root, "Activity");
        Host.waitUntil(() -> Host.texts(root).contains("+1 TON"));
        Host.screenshot(root, "target/bubbles-other-wallet.png");
        for (String comment : new String[] {"bike repair", "lunch"}) {
            assertEquals(comment, 16, bubbleGaps(root, comment)[0]);
        }
    }

    /** On the Send's form: a finger on Amount, the amount typed, a finger on Continue, and the passcode on the keys. */
    private static void sendAmount(View root, String amount) {
        Host.tapAt(root, field(root, "Amount"));
        Host.typeText(root, amount);
        Host.idleFor(500);
        Host.tapAt(root, Host.view(root, "Continue"));
        Host.tapDigits(root, "2580");
        Host.idleFor(1000);
    }

    /** The dp between a comment's bubble, as drawn, and its row's start and end. */
    private static int[] bubbleGaps(View root, String comment) {
        View bubble = (View) Host.views(root, android.widget.TextView.class).stream()
                .filter(label -> label.isShown() && comment.equals(label.getText().toString())).findFirst().get().getParent();
        View row = (View) bubble.getParent();
        float density = root.getResources().getDisplayMetrics().density;
        return new int[] {Math.round((windowX(bubble) - windowX(row)) / density), Math.round((windowX(row) + row.getWidth() - windowX(bubble) - bubble.getWidth()) / density)};
    }

    private static int windowX(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0];
    }

    private static float centreX(View view) {
        return windowX(view) + view.getWidth() / 2f;
    }

    /**
     * The "coffee" transfer's peer saved by its address's menu (a finger on the address in its details) under a name:
     * kept, also after a restart, its menu then offers Remove from Saved, whose Delete removes it.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void anAddressSavedByItsMenuIsKeptUntilRemoved() throws Exception {
        View root = home();
        saveByItsMenu(root, "Bea rent");
        peersMenu(root);
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Remove from Saved"));
        activity.SavedAddressStore.current = null; // a new process holds no saved addresses until it loads them
        window = Host.relaunch(window);
        View again = window.get().getWindow().getDecorView();
        Host.tapDigits(again, "2580");
        peersMenu(again);
        Host.tap(again, "Remove from Saved");
        Host.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete");
        peersMenu(again);
        assertTrue(Host.texts(again).toString(), Host.texts(again).contains("Save Address"));
    }

    /** A's transfer to B, its other wallet (imported, never saved): a finger on B's address offers to save it, no removal. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void anOwnWalletsAddressIsOfferedToBeSaved() throws Exception {
        Host.network(network("\"toncoin\": \"12.5\"", transfer(1, ADDRESS, MINE, "toncoin", "1", "to mine")));
        View root = home();
        Host.importFromTheTabsMenu(root);
        Host.waitFor(root, "Open Wallet");
        open("view?ton=" + ADDRESS);
        peersMenu(root, "to mine", MINE);
        Host.screenshot(root, "target/own-wallet-menu.png");
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Save Address") && !Host.texts(root).contains("Remove from Saved"));
    }

    /**
     * After a restart, locked, opened by the passcode on the drawn keys: a link to view OTHER, its Continue; "View
     * Wallet Added" shows, posted once (by this window's tabs alone), and its Set Name renames the wallet viewed.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aViewLinkAfterALockedStartSaysTheWalletAdded() throws Exception {
        home();
        window = Host.relaunch(window);
        View root = window.get().getWindow().getDecorView();
        Host.tapDigitsAt(root, "2580");
        List<Object> posted = new java.util.ArrayList<>();
        kotlinx.coroutines.Job heard = kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach(app.toast.ToastEventBus.eventFlow,
                (toast, next) -> posted.add(toast) ? kotlin.Unit.INSTANCE : null), kotlinx.coroutines.CoroutineScopeKt.MainScope());
        open("view?ton=" + OTHER);
        Host.tapAt(root, Host.view(root, "Continue"));
        Host.waitFor(root, "View Wallet Added");
        heard.cancel(null);
        Host.screenshot(root, "target/view-link-after-lock.png");
        assertTrue(posted + " " + Host.texts(root), posted.size() == 1 && Host.texts(root).contains("View Wallet Added"));
        Host.tapAt(root, Host.view(root, "Set Name"));
        Host.waitFor(root, "Rename Wallet");
        List<android.widget.EditText> fields = Host.views(root, android.widget.EditText.class);
        Host.tapAt(root, fields.get(fields.size() - 1));
        Host.typeText(root, "Bea");
        Host.tapAt(root, Host.view(root, "Save"));
        Host.waitFor(root, "Bea");
        assertEquals("Bea", account.AccountIds.getAccountName(account.AccountIds.getCurrentId()));
    }

    /**
     * The Send's address suggestions, another wallet imported and the peer saved as "Bea rent": a finger on the
     * address field lists the saved address and the other wallet under "My Wallets"; "Be" typed leaves the saved one;
     * a finger on it fills its address and the form shows.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void theSendsSuggestionsFillTheAddressPicked() throws Exception {
        View root = home();
        Host.importFromTheTabsMenu(root);
        Host.waitFor(root, "Open Wallet");
        // The first wallet opened again by a link to view it.
        open("view?ton=" + ADDRESS);
        saveByItsMenu(root, "Bea rent");
        window.get().getOnBackPressedDispatcher().onBackPressed();
        Host.tap(root, "Assets");
        Host.tap(root, "Send");
        android.widget.EditText field = field(root, "Wallet Address or Domain");
        Host.tapAt(root, field);
        Host.waitUntil(() -> Host.texts(root).containsAll(Arrays.asList("Saved Wallets", "Bea rent", "My Wallets")));
        Host.screenshot(root, "/tmp/w77a-suggestions.png");
        assertTrue(Host.texts(root).toString(), Host.texts(root).containsAll(Arrays.asList("Saved Wallets", "Bea rent", "My Wallets")));
        Host.typeText(root, "Be");
        Host.waitUntil(() -> !Host.texts(root).contains("My Wallets"));
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Bea rent") && !Host.texts(root).contains("My Wallets"));
        Host.tapAt(root, Host.view(root, "Bea rent"));
        assertEquals(OTHER, field.getText().toString());
        // The form takes the suggestions' place; the send goes on to its end: the recipient, viewed, holds 8.495 + 1 TON.
        Host.waitFor(root, "Balance: 13.99 TON");
        assertFalse(Host.texts(root).contains("Bea rent"));
        sendAmount(root, "1");
        open("view?ton=" + OTHER);
        Host.tap(root, "Continue");
        Host.waitUntil(() -> Host.texts(root).contains("9.495 TON"));
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("9.495 TON"));
    }

    /**
     * No address typed in the Send's field ("EQ-this-is-no-wallet", which no suggestion matches): the form takes the
     * suggestions' place under the field; a finger on its "Invalid address" button lands there, not in the Amount field.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aRecipientThatIsNoAddressShowsTheFormApartFromItsButton() throws Exception {
        View root = home();
        Host.tap(root, "Send");
        Host.tapAt(root, field(root, "Wallet Address or Domain"));
        Host.typeText(root, "EQ-this-is-no-wallet");
        Host.waitFor(root, "Balance: 13.99 TON");
        Host.screenshot(root, "/tmp/w84a-invalid.png");
        Host.tapAt(root, Host.view(root, "Invalid address"));
        assertFalse(field(root, "Amount").hasFocus());
    }

    /** B (imported, not renamed) under the Send's "My Wallets": its row goes by its short address, as the wallets' list names it. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void theSendsSuggestionsNameAnUnnamedWalletByItsAddress() throws Exception {
        View root = home();
        Host.importFromTheTabsMenu(root);
        Host.waitFor(root, "Open Wallet");
        open("view?ton=" + ADDRESS);
        Host.tap(root, "Send");
        Host.tapAt(root, field(root, "Wallet Address or Domain"));
        String shown = "UQBHyu\u00b7\u00b7\u00b7fHLtaT";
        Host.waitUntil(() -> Host.texts(root).containsAll(Arrays.asList("My Wallets", shown)));
        Host.screenshot(root, "target/my-wallets.png");
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains(shown) && Host.drawn(root, Host.view(root, shown)));
    }

    /** The "coffee" transfer's details (opened from the Activity unless shown), a finger on its peer's address: its menu. */
    private static void peersMenu(View root) {
        peersMenu(root, "coffee", OTHER);
    }

    /** The details of the transfer with the comment, a finger on its peer's address: its menu. */
    private static void peersMenu(View root, String comment, String peer) {
        String shown = peer.substring(0, 6) + "\u2026" + peer.substring(peer.length() - 6);
        String sentTo = "Sent to " + shown;
        if (Host.view(root, sentTo) == null) {
            Host.tap(root, "Activity");
            Host.tap(root, comment);
            Host.waitFor(root, sentTo);
        }
        Host.tapAt(root, (android.widget.TextView) Host.view(root, sentTo), shown);
        Host.waitFor(root, "Copy Address");
    }

    /** The peer saved by its menu: Save waits for a name, which a finger on the Name field and the keyboard give. */
    private static void saveByItsMenu(View root, String name) {
        peersMenu(root);
        Host.tap(root, "Save Address");
        assertFalse(Host.tappable(Host.view(root, "Save")).isEnabled());
        Host.tapAt(root, field(root, "Name"));
        Host.typeText(root, name);
        Host.tapAt(root, Host.view(root, "Save"));
        Host.waitUntil(() -> Host.view(root, "Save") == null);
    }

    /** The shown field with the hint. */
    private static android.widget.EditText field(View root, String hint) {
        return Host.views(root, android.widget.EditText.class).stream().filter(field -> hint.equals(String.valueOf(field.getHint()))).findFirst().get();
    }

    /** The app started by one of its links (exampleapp-wc://...), as the system hands it one. */
    private void open(String link) {
        window.newIntent(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("exampleapp-wc://" + link)));
        Host.idleFor(1000);
    }

    @Test
    public void theActivityLoadsItsOlderPagesAsItScrolls() throws Exception {
        // 62 transfers in, of 0.101 to 0.162 TON: the first page holds the newest 60.
        StringBuilder transfers = new StringBuilder();
        for (int hour = 1; hour <= 62; hour++) {
            transfers.append(hour == 1 ? "" : ",").append(transfer(hour, OTHER, ADDRESS, "toncoin", "0." + (100 + hour), null));
        }
        Host.network(network("\"toncoin\": \"1\"", transfers.toString()));
        View root = home();
        Host.tap(root, "Activity");
        Host.scrollTo(root, "+0.101 TON");
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("+0.101 TON"));
    }

    @Test
    public void anEmptyWalletShowsNoActivity() throws Exception {
        Host.network(network("", ""));
        View root = home();
        Host.tap(root, "Activity");
        Host.waitFor(root, "No Activity");
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("No Activity"));
    }

    @Test
    public void aTokenOpensItsPage() throws Exception {
        View root = home();
        Host.tap(root, "Toncoin");
        Host.idleFor(1500);
        Host.waitFor(root, "$27.98");
        // Its value (13.99 TON at $2), its price's change over the history (1.8 to 2), its own activity only.
        List<String> texts = Host.texts(root);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Toncoin", "$27.98", "-0.5 TON")) && !texts.contains("-10 USDT")
                && texts.stream().anyMatch(text -> text.matches("\\W+11\\.11%")));
        // Its Send, on this token (the home's starts on none): the recipient's field; Back to the page.
        Host.tapShown(root, "Send");
        Host.idleFor(1500);
        app.nav.NavigationController sheet = window.get().navStack.get(window.get().navStack.size() - 1);
        assertEquals("toncoin", ((app.dapp.ui.SwapFragment) sheet.getViewControllers().get(0)).tokenSlug);
        assertTrue(Host.views(sheet, app.ui4.EditorView.class).stream().anyMatch(View::isShown));
        window.get().getOnBackPressedDispatcher().onBackPressed();
        Host.idleFor(1000);
        Host.tap(root, "Fund");
        Host.idleFor(1500);
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains(ADDRESS));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aTokensMoreButtonOffersItsFiveLinksAndOpensOne() throws Exception {
        View root = home();
        Host.tap(root, "Toncoin");
        Host.waitFor(root, "$27.98");
        // A finger on ⋯ at the top end of the page's bar: the menu of the token's links.
        View more = Host.views(root, app.ui3.NftUiState.class).stream().filter(button -> button.getParent() instanceof app.nav.CollectionFragment).findFirst().get();
        Host.screenshot(root, "target/token-more.png");
        assertTrue(Host.drawn(root, more));
        Host.tapAt(root, more);
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(menu != null && org.robolectric.Shadows.shadowOf(menu).isShowing());
        java.lang.reflect.Field helper = android.widget.PopupMenu.class.getDeclaredField("mPopup");
        helper.setAccessible(true);
        Object popup = helper.getType().getMethod("getPopup").invoke(helper.get(menu));
        View list = (View) popup.getClass().getMethod("getListView").invoke(popup);
        Host.screenshot(list.getRootView(), "target/token-links.png");
        assertEquals(Arrays.asList("Open in Explorer", "CoinMarketCap", "CoinGecko", "GeckoTerminal", "DEX Screener"), Host.texts(list));
        // A finger on CoinGecko opens the token's page there in the browser.
        Host.tapAt(list.getRootView(), Host.view(list, "CoinGecko"));
        Host.waitUntil(() -> window.get().getTopViewController() instanceof app.browser.download.BrowserFragment);
        app.browser.download.BrowserFragment browser = (app.browser.download.BrowserFragment) window.get().getTopViewController();
        assertEquals("https://www.coingecko.com/coins/toncoin", org.robolectric.Shadows.shadowOf(browser.getWebView()).getLastLoadedUrl());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aTokensPageTakesFingersAlsoWithoutActivity() throws Exception {
        // Five TON transfers in, more rows than the window shows under the page's header; none of USDT.
        String transfers = "";
        for (int hour = 1; hour <= 5; hour++) {
            transfers += (hour == 1 ? "" : ",") + transfer(hour, OTHER, ADDRESS, "toncoin", "0." + hour, null);
        }
        Host.network(network("\"toncoin\": \"12.5\", \"ton-eqcxe6mutq\": \"40\"", transfers));
        View root = home();
        for (String token : new String[] {"Toncoin", "Tether USD"}) {
            Host.tap(root, token);
            // A finger on each action opens its sheet once the page has loaded (a user taps again till then); Back.
            for (String action : new String[] {"Fund", "Send", "Swap"}) {
                int shown = window.get().navStack.size();
                Host.waitUntil(() -> {
                    Host.tapAt(root, Host.view(root, action));
                    return window.get().navStack.size() > shown;
                });
                assertTrue(token + " " + action, window.get().navStack.size() > shown);
                if (action.equals("Swap")) {
                    // The swap opens on this token, the wallet's balance of it under its first field at once (14 TON, 40 USDT).
                    String balance = token.equals("Toncoin") ? "14 TON" : "40 USDT";
                    app.swap.input.AmountInputView from = Host.views(root, app.swap.input.AmountInputView.class).stream().filter(View::isShown).findFirst().get();
                    Host.waitUntil(() -> balance.equals(from.balanceView.getText().toString()));
                    Host.screenshot(root, "target/token-swap-" + token + ".png");
                    assertEquals(token, balance, from.balanceView.getText().toString());
                }
                window.get().getOnBackPressedDispatcher().onBackPressed();
                Host.waitUntil(() -> window.get().navStack.size() == shown);
            }
            if (token.equals("Toncoin")) {
                // A finger on a row opens its details; a finger's drag scrolls the rows up, each drawn.
                Host.tapAt(root, Host.view(root, "+0.3 TON"));
                Host.waitFor(root, "Transaction ID");
                assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Transaction ID"));
                window.get().getOnBackPressedDispatcher().onBackPressed();
                Host.waitUntil(() -> !Host.texts(root).contains("Transaction ID"));
                int[] before = new int[2];
                int[] after = new int[2];
                Host.view(root, "+0.1 TON").getLocationInWindow(before);
                Host.drag(root, Host.view(root, "+0.3 TON"), -150);
                Host.view(root, "+0.1 TON").getLocationInWindow(after);
                Host.screenshot(root, "target/token-page.png");
                assertTrue(before[1] + " " + after[1], after[1] < before[1]);
                for (int hour = 1; hour <= 5; hour++) {
                    assertTrue("+0." + hour + " TON", Host.drawn(root, Host.view(root, "+0." + hour + " TON")));
                }
                // All is loaded: no loading row under the last.
                assertTrue(Host.views(root, v5.PinIndicatorView.class).stream().noneMatch(View::isShown));
            }
            window.get().getOnBackPressedDispatcher().onBackPressed();
            Host.idleFor(1000);
        }
    }

    @Test
    public void aTokensPageShowsItsOwnSendOnceBackOnIt() throws Exception {
        View root = home();
        Host.tap(root, "Toncoin");
        Host.idleFor(1500);
        Host.tapShown(root, "Send");
        Host.idleFor(1500);
        for (String[] entry : new String[][] {{"Wallet Address or Domain", "UQCrq6urq6urq6urq6urq6urq6urq6urq6urq6urq6urq5jh"}, {"Amount", "0.6"}}) {
            for (android.widget.EditText field : Host.views(root, android.widget.EditText.class)) {
                if (entry[0].equals(String.valueOf(field.getHint()))) {
                    field.setText(entry[1]);
                }
            }
            Host.idleFor(750);
        }
        Host.tapLast(root, "Continue");
        Host.tapDigits(root, "2580");
        // Its details closed, the page: 13.99 - 0.6 - 0.005 TON at $2, and the transfer's row.
        window.get().getOnBackPressedDispatcher().onBackPressed();
        Host.waitUntil(() -> Host.texts(root).contains("$26.77"));
        assertTrue(Host.texts(root).toString(), Host.texts(root).containsAll(Arrays.asList("$26.77", "-0.6 TON")));
    }

    @Test
    public void thePortfolioShowsTheWalletsHistory() throws Exception {
        View root = home();
        Host.tap(root, "Settings");
        Host.tap(root, "Portfolio");
        // The wallet's value; the change of its TON over the history (13.99 TON from $1.5 to $2: $6.995, to the cent
        // $7; USDT has none); its assets by kind: TON ($27.98) native, USDT ($30) a stablecoin. The charts are built off the main thread.
        List<String> values = Arrays.asList("$57.98", "+$7", "+33.33%", "Native", "48.3%", "Stablecoins", "51.7%");
        Host.waitUntil(() -> Host.texts(root).containsAll(values));
        List<String> texts = Host.texts(root);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Overview", "Total Balance", "Net Change", "Assets", "Networks"))
                && texts.containsAll(values));
        // Its filters (the period, From and To on a row, the chart's type under it): each on one line, its text off the
        // window's edge and apart from the one before.
        android.widget.TextView from = (android.widget.TextView) Host.view(root, "From");
        ViewGroup controls = (ViewGroup) from.getParent().getParent().getParent();
        ViewGroup content = (ViewGroup) controls.getParent();
        float gap = 8 * root.getResources().getDisplayMetrics().density;
        float end = 0;
        for (View field : Arrays.asList(controls.getChildAt(0), from, Host.view(root, "To"), content.getChildAt(content.indexOfChild(controls) + 1))) {
            android.widget.TextView label = (android.widget.TextView) field;
            int[] at = new int[2];
            label.getLocationInWindow(at);
            float start = at[0] + label.getTotalPaddingLeft();
            assertTrue(label.getText() + " at " + start + " after " + end, label.getLineCount() == 1 && start >= end + gap);
            end = label == from || label == controls.getChildAt(0) ? start + label.getLayout().getLineWidth(0) : 0;
        }
    }

    @Test
    public void thePortfolioShowsItsPnlChartOnceLoaded() throws Exception {
        View root = home();
        Host.tap(root, "Settings");
        Host.tap(root, "Portfolio");
        // Loaded: the change over the history (see thePortfolioShowsTheWalletsHistory) is shown.
        Host.waitUntil(() -> Host.texts(root).contains("+33.33%"));
        // The load holds the net worth and the PnL charts: neither section keeps its skeleton placeholder (its frame's third view).
        for (app.ui3.ChartOverlayView overlay : Host.views(root, app.ui3.ChartOverlayView.class)) {
            assertTrue("a section still shows its skeleton", ((ViewGroup) overlay.getParent()).indexOfChild(overlay) != 2);
        }
    }

    @Test
    public void theSheetCollapsesAndExpandsByDrag() throws Exception {
        View root = home();
        SheetPanel panel = find(root, SheetPanel.class);
        Host.drag(root, panel, -200);
        Host.waitFor(root, "$57.98");
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("$57.98"));
        Host.drag(root, panel, 200);
        assertFalse(Host.texts(root).toString(), Host.texts(root).contains("$57.98"));
    }

    @Test
    public void collectiblesSelectedOnTheHomeAreHiddenTogether() throws Exception {
        String cats = "";
        for (int i = 1; i <= 3; i++) {
            cats += (i == 1 ? "" : ", ") + "{\"address\": \"EQnft" + i + "\", \"index\": " + i + ", \"name\": \"Cat #" + i
                    + "\", \"collectionName\": \"Cats\", \"collectionAddress\": \"EQcats\"}";
        }
        Host.network(network("\"toncoin\": \"1\"", "").replaceFirst("\"balances\"", "\"nfts\": [" + cats + "], \"balances\""));
        View root = home();
        Host.tap(root, "Collectibles");
        Host.waitUntil(() -> described(root, "Cat #2") != null);
        // A long press starts selecting, with that NFT; Select All takes the others shown.
        described(root, "Cat #2").performLongClick();
        Host.idle();
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("1 Selected"));
        Host.tap(root, "Select All");
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("3 Selected"));
        Host.tap(root, "Hide");
        Host.idleFor(500);
        assertTrue(described(root, "Cat #1") == null && described(root, "Cat #3") == null);
        assertFalse(Host.texts(root).contains("Select All"));
    }

    /** The home's token list, once destroyed, takes no more wallet events; till then each one updates it. */
    @Test
    public void aDestroyedTokenListIsNoLongerUpdatedByWalletEvents() throws Exception {
        View root = home();
        Host.waitFor(root, "Toncoin");
        accounts.AccountFragment tokens = Host.view(root, app.wallet.action.MenuItem2.class).coinsFragment;
        int[] updates = {0};
        tokens.onUpdate = () -> {
            updates[0]++;
            return kotlin.Unit.INSTANCE;
        };
        app.wallet.ApiBridge.post(app.wallet.WalletBalanceEvent.INSTANCE);
        Host.idle();
        int live = updates[0];
        assertTrue(live > 0);
        tokens.onDestroy();
        app.wallet.ApiBridge.post(app.wallet.WalletBalanceEvent.INSTANCE);
        Host.idle();
        assertEquals(live, updates[0]);
    }

    private static View described(View view, String description) {
        return find(view, View.class, v -> v.isShown() && description.contentEquals(String.valueOf(v.getContentDescription())));
    }

    private static <T extends View> T find(View view, Class<T> type) {
        return find(view, type, v -> true);
    }

    private static <T extends View> T find(View view, Class<T> type, java.util.function.Predicate<View> test) {
        if (type.isInstance(view) && test.test(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
