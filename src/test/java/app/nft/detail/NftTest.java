package app.nft.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;
import android.widget.EditText;
import app.torrerel.air.airasframework.MainWindow;
import host.Host;
import host.SdkWebViewShadow;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import org.bitcoinj.crypto.MnemonicCode;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The collectibles, from the start, by the network file: a wallet imported by its 12 words holds 1 TON (or less), two
 * NFTs of the collection Cats and the domain alice.ton (expiring in 10 days, linked to no wallet); each NFT sent, and
 * each domain renewed or linked, costs it the network's fee, 0.005 TON.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class, qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NftTest {
    /** The W5 wallet of the words of entropy 1..16 (see ImportWalletTest), and a wallet that the file doesn't name. */
    private static final String ADDRESS = "UQDSY3fg-tTMx7lcakIN8qV_NLW_AHu1obRWsltAE2atq-gV";
    private static final String PEER = "UQCrq6urq6urq6urq6urq6urq6urq6urq6urq6urq6urq5jh";
    /** The user's other wallet, of the zero words (see AddWalletTest). */
    private static final String MINE = "UQBHyu-oZVDHRYQ1-rKlGqpHy5yAqanPBirEQNMNOmfHLtaT";
    /** The collection of TON's domains, and a day in ms. */
    private static final String DNS = "EQC3dNlesgVD8YbAazcauIrXBPfiVhMMr5YYk2in0Mtsz0Bz";
    private static final long DAY = 24 * 3600 * 1000L;
    /** The first cat's image, a 4x4 PNG (which Fresco can't decode on these machines: its placeholder shows). */
    private static final String IMAGE = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGP4z8AARwzEcQCukw/x0F8jngAAAABJRU5ErkJggg==";
    private ActivityController<MainWindow> window;
    private View root;

    /** A new start of the app, the wallet holding this much TON. */
    private void start(String ton) throws Exception {
        start(ton, 2);
    }

    /**
     * A new start of the app, the wallet holding this much TON and this many cats (grey and black in turn; Cat #1 and Cat #4
     * with an image, Cat #3 of the Old Port of eight attributes, Cat #4 of none, the others of one); with none, no NFT at all.
     */
    private void start(String ton, int cats) throws Exception {
        // Each test is a new start of the app: no NFT state kept from an earlier one in this JVM.
        activity.NftStore.INSTANCE.reset();
        StringBuilder nfts = new StringBuilder();
        for (int i = 1; i <= cats; i++) {
            nfts.append(nft(i, i % 2 == 1 ? "Grey" : "Black")).append(", ");
        }
        Host.network("{\"tokens\": {\"toncoin\": {\"symbol\": \"TON\", \"name\": \"Toncoin\", \"decimals\": 9, \"prices\": {\"USD\": 3}}},"
                + "\"accounts\": {\"" + ADDRESS + "\": {\"balances\": {\"toncoin\": \"" + ton + "\"}, \"nfts\": [" + nfts
                + (cats == 0 ? "" : "{\"address\": \"EQdomain\", \"name\": \"alice.ton\", \"collectionName\": \"TON DNS\", \"collectionAddress\": \"" + DNS + "\","
                + " \"expiresAt\": " + (System.currentTimeMillis() + 10 * DAY) + "}") + "]}}}");
        window = Host.launch();
        root = window.get().getWindow().getDecorView();
        Host.importWallet(root, MnemonicCode.INSTANCE.toMnemonic(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16}));
        Host.idleFor(1000);
    }

    private static String nft(int index, String fur) {
        return "{\"address\": \"EQnft" + index + "\", \"index\": " + index + ", \"name\": \"Cat #" + index + (index == 3 ? " of the Old Port" : "") + "\", \"collectionName\": \"Cats\","
                + " \"collectionAddress\": \"EQcats\", \"description\": \"A " + fur.toLowerCase() + " cat\","
                + (index == 1 || index == 4 ? " \"image\": \"" + IMAGE + "\"," : "")
                + " \"metadata\": {\"attributes\": [" + (index == 4 ? "" : "{\"trait_type\": \"Fur\", \"value\": \"" + fur + "\"}")
                + (index == 3 ? ", {\"trait_type\": \"Eyes\", \"value\": \"Green\"}, {\"trait_type\": \"Tail\", \"value\": \"Long\"}, {\"trait_type\": \"Ears\", \"value\": \"Tall\"},"
                + " {\"trait_type\": \"Age\", \"value\": \"Old\"}, {\"trait_type\": \"Home\", \"value\": \"Port\"}, {\"trait_type\": \"Mood\", \"value\": \"Calm\"}, {\"trait_type\": \"Size\", \"value\": \"Big\"}" : "")
                + "]}}";
    }

    @After
    public void close() {
        window.pause().stop().destroy();
        System.clearProperty("network");
    }

    /** The home's collectibles tab, once its NFTs (kept off the main looper) show. */
    private void collectibles() {
        Host.tap(root, "Collectibles");
        Host.idleFor(500);
        Host.waitUntil(() -> described("Cat #1") != null);
    }

    /** The home's collectibles tab, then the page of the NFT tapped there. */
    private void openNft(String name) {
        collectibles();
        described(name).performClick();
        Host.idleFor(1000);
    }

    /** The shown view that the words describe, the last one in the tree (the one on top). */
    private View described(String description) {
        View found = null;
        for (View view : Host.views(root, View.class)) {
            found = description.contentEquals(String.valueOf(view.getContentDescription())) ? view : found;
        }
        return found;
    }

    /** The screen on top: the root of the last navigation presented (a sheet over the page or the home). */
    private View top() {
        return window.get().navStack.get(window.get().navStack.size() - 1).getViewControllers().get(0).getContainer();
    }

    /** Opens the menu of the NFT's page by a finger on More; its rows are revealed. */
    private void more() {
        fingerOn("More");
    }

    /** Taps the last view in the tree that shows the text (the one on top). */
    private void tapLast(String text) {
        View found = null;
        for (TextView view : Host.views(root, TextView.class)) {
            found = text.equals(view.getText().toString()) ? view : found;
        }
        Host.tappable(found).performClick();
        Host.idleFor(1000);
    }

    @Test
    public void anNftsPageDrawsItsNameCollectionAndAttributesApart() throws Exception {
        start("1");
        openNft("Cat #2");
        List<String> texts = Host.texts(root);
        // Under Owner the wallet that holds it, not its own address.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Cat #2", "Cats", "A black cat", "Fur", "Black", ADDRESS)) && !texts.contains("EQnft2"));
        // Drawn on its own background, its header across the window; name, collection, owner and description shown apart.
        animation2.HeaderView header = Host.view(root, animation2.HeaderView.class);
        assertEquals(255, android.graphics.Color.alpha(((android.graphics.drawable.ColorDrawable) ((View) header.getParent()).getBackground()).getColor()));
        assertEquals(root.getWidth(), header.getWidth());
        List<android.graphics.Rect> drawn = new java.util.ArrayList<>();
        for (View label : Arrays.asList(header.nameLabel, header.nameSuffixLabel, Host.view(root, "Owner"), Host.view(root, "Description"), Host.view(root, "A black cat"))) {
            android.graphics.Rect bounds = new android.graphics.Rect();
            assertTrue(label.getGlobalVisibleRect(bounds));
            for (android.graphics.Rect other : drawn) {
                assertFalse(bounds + " " + other, android.graphics.Rect.intersects(bounds, other));
            }
            drawn.add(bounds);
        }
        // Its image, the file giving it none, shows the placeholder.
        View image = Host.view(root, animation2.HeaderView.class).getAnimationView();
        Bitmap shown = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(shown));
        assertEquals(theme.ThemeColors.color(theme.ColorRole.SecondaryBackground), shown.getPixel(image.getWidth() / 2, image.getHeight() / 2));
    }

    @Test
    public void anNftSentGoesWithItsFeeToTheRecipient() throws Exception {
        start("1");
        openNft("Cat #1");
        Host.tapAt(root, described("Send"));
        Host.idleFor(500);
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Send NFT"));
        // On its own background: the NFT's page under it doesn't show through.
        assertEquals(255, android.graphics.Color.alpha(((android.graphics.drawable.ColorDrawable) top().getBackground()).getColor()));
        // A finger on the address field; the address, before its end, is refused.
        Host.tapAt(root, Host.views(root, EditText.class).get(0));
        Host.typeText(root, PEER.substring(0, 20));
        Host.idleFor(1500);
        Host.waitFor(root, "Invalid address");
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Invalid address"));
        Host.typeText(root, PEER.substring(20));
        Host.idleFor(1500);
        Host.waitFor(root, "Fee: 0.005");
        // The address valid now: its "Invalid address" gone.
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Fee: 0.005") && !Host.texts(root).contains("Invalid address"));
        Host.tap(root, "Continue");
        Host.idleFor(500);
        assertTrue(Host.texts(root).toString(), Host.texts(root).containsAll(Arrays.asList("Confirm Sending", "Cat #1", PEER, "0.005 TON")));
        assertTrue(Host.drawn(root, Host.view(root, "0.005 TON")));
        // A finger on the sheet's Recipient label, then on its passcode dots, leaves it open.
        Host.tapAt(root, Host.view(root, "Recipient"));
        Host.tapAt(root, Host.view(root, app.passcode.PasscodeModel.class));
        Host.idleFor(500);
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Confirm Sending"));
        Host.type(root, "2580");
        Host.tap(root, "Confirm");
        Host.idleFor(1000);
        Host.waitUntil(() -> described("Cat #1") == null);
        // The confirm closed; the home's collectibles (under the send screen) hold only the other NFT now.
        assertFalse(Host.texts(root).contains("Confirm Sending"));
        assertNull(described("Cat #1"));
        assertNotNull(described("Cat #2"));
    }

    /**
     * An NFT's Send suggests addresses: B (imported from the tabs' menu, holding the NFT) saved its peer as "Bea rent" by
     * the menu of its transfer's address; a finger on the address field lists "Bea rent" and A under it, "Be" typed
     * leaves the saved one, a finger on it fills its address and the NFT goes there.
     */
    @Test
    public void anNftsSendFillsTheAddressPickedFromItsSuggestions() throws Exception {
        activity.NftStore.INSTANCE.reset();
        Host.network("{\"tokens\": {\"toncoin\": {\"symbol\": \"TON\", \"name\": \"Toncoin\", \"decimals\": 9, \"prices\": {\"USD\": 3}}},"
                + "\"accounts\": {\"" + MINE + "\": {\"balances\": {\"toncoin\": \"1\"}, \"nfts\": [" + nft(1, "Grey") + "]}},"
                + "\"transfers\": [{\"from\": \"" + MINE + "\", \"to\": \"" + PEER + "\", \"slug\": \"toncoin\", \"amount\": \"0.1\", \"timestamp\": 1765846800000, \"comment\": \"rent\"}]}");
        window = Host.launch();
        root = window.get().getWindow().getDecorView();
        Host.importWallet(root, MnemonicCode.INSTANCE.toMnemonic(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16}));
        Host.importFromTheTabsMenu(root);
        Host.tap(root, "Open Wallet");
        Host.tap(root, "Activity");
        Host.tap(root, "rent");
        String shown = PEER.substring(0, 6) + "\u2026" + PEER.substring(PEER.length() - 6);
        Host.waitFor(root, "Sent to " + shown);
        Host.tapAt(root, (TextView) Host.view(root, "Sent to " + shown), shown);
        Host.tap(root, "Save Address");
        Host.tapAt(root, Host.views(root, EditText.class).stream().filter(field -> "Name".equals(String.valueOf(field.getHint()))).findFirst().get());
        Host.typeText(root, "Bea rent");
        Host.tapAt(root, Host.view(root, "Save"));
        window.get().getOnBackPressedDispatcher().onBackPressed();
        openNft("Cat #1");
        Host.tapAt(root, described("Send"));
        Host.idleFor(500);
        EditText field = Host.views(root, EditText.class).get(0);
        Host.tapAt(root, field);
        Host.waitUntil(() -> Host.texts(root).containsAll(Arrays.asList("Saved Wallets", "Bea rent", "My Wallets")));
        Host.screenshot(root, "target/nft-send-suggestions.png");
        assertTrue(Host.texts(root).toString(), Host.texts(root).containsAll(Arrays.asList("Saved Wallets", "Bea rent", "My Wallets")));
        Host.typeText(root, "Be");
        Host.waitUntil(() -> !Host.texts(root).contains("My Wallets"));
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Bea rent") && !Host.texts(root).contains("My Wallets"));
        Host.tapAt(root, Host.view(root, "Bea rent"));
        assertEquals(PEER, field.getText().toString());
        Host.waitFor(root, "Fee: 0.005");
        Host.screenshot(root, "target/nft-send-picked.png");
        Host.tapAt(root, Host.view(root, "Continue"));
        Host.waitFor(root, "Confirm Sending");
        assertTrue(Host.texts(root).toString(), Host.texts(root).containsAll(Arrays.asList("Cat #1", PEER)));
        Host.type(root, "2580");
        Host.tapAt(root, Host.view(root, "Confirm"));
        Host.waitUntil(() -> described("Cat #1") == null);
        assertNull(described("Cat #1"));
    }

    @Test
    public void anNftHiddenFromItsMenuLeavesTheCollectibles() throws Exception {
        start("1");
        openNft("Cat #2");
        more();
        Host.tap(root, "Hide");
        Host.idleFor(500);
        Host.waitUntil(() -> described("Cat #2") == null);
        assertNull(described("Cat #2"));
        assertNotNull(described("Cat #1"));
        // Opened from the hidden list, its page's menu offers Unhide, which puts it back on the home.
        window.get().onBackPressed();
        Host.idleFor(500);
        Host.tapShown(root, "Hidden NFTs");
        Host.idleFor(1000);
        described("Cat #2").performClick();
        Host.idleFor(1000);
        more();
        tapLast("Unhide");
        Host.waitUntil(() -> Host.texts(root).contains("No collectibles yet") && described("Cat #2") != null);
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("No collectibles yet"));
        assertNotNull(described("Cat #2"));
    }

    /** By a finger: Share starts its chooser of the NFT's link; More, beside it, opens the menu, whose Hide leaves the collectibles. */
    @Test
    public void anNftsMoreAndShareTakeEachTheirOwnFinger() throws Exception {
        start("1");
        pageOf("Cat #2");
        fingerOn("Share");
        android.content.Intent chooser = org.robolectric.Shadows.shadowOf(window.get().getApplication()).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.getAction());
        more();
        assertNull(org.robolectric.Shadows.shadowOf(window.get().getApplication()).getNextStartedActivity());
        fingerOn("Hide");
        Host.waitUntil(() -> described("Cat #2") == null);
        assertNull(described("Cat #2"));
    }

    @Test
    public void anNftBurntFromItsMenuLeavesTheWallet() throws Exception {
        start("1");
        openNft("Cat #2");
        more();
        Host.tap(root, "Burn");
        Host.idleFor(500);
        // The warning and the burn's fee (0.005 TON an NFT).
        assertTrue(Host.texts(root).toString(), Host.texts(root).containsAll(Arrays.asList("The NFTs will be burned. This cannot be undone.", "0.005 TON")));
        Host.type(root, "2580");
        Host.tap(root, "Confirm");
        Host.waitUntil(() -> described("Cat #2") == null);
        assertNull(Host.texts(root).toString(), described("Cat #2"));
        assertNotNull(described("Cat #1"));
    }

    /** On the collectibles shown, a long press selects the first NFT named, a tap each other one. */
    private void select(String first, String... others) {
        described(first).performLongClick();
        for (String name : others) {
            described(name).performClick();
        }
        Host.idleFor(500);
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains((others.length + 1) + " Selected"));
    }

    /** The selection's Burn of two: its warning and fee, the passcode; the confirm then closes. */
    private void burnSelected() {
        tapLast("Burn");
        assertTrue(Host.texts(root).toString(), Host.texts(root).containsAll(Arrays.asList("The NFTs will be burned. This cannot be undone.", "0.01 TON")));
        Host.type(root, "2580");
        // Its rows drawn, and its Confirm where a finger reaches it (the tab bar lies under no part of it).
        assertTrue(Host.drawn(root, Host.view(root, "0.01 TON")));
        Host.tapAt(root, Host.view(root, "Confirm"));
        Host.idleFor(1000);
        assertFalse(Host.texts(root).contains("The NFTs will be burned. This cannot be undone."));
    }

    @Test
    public void nftsSelectedOnTheHomeAreSentTogether() throws Exception {
        start("1");
        collectibles();
        select("Cat #1", "Cat #2");
        tapLast("Send");
        // The address pasted by the field's Paste shows in the field.
        ((android.content.ClipboardManager) window.get().getSystemService(android.content.Context.CLIPBOARD_SERVICE)).setPrimaryClip(android.content.ClipData.newPlainText("address", PEER));
        Host.tapAt(root, Host.views(root, EditText.class).get(0));
        Host.views(root, EditText.class).get(0).onTextContextMenuItem(android.R.id.paste);
        Host.idleFor(1500);
        assertEquals(PEER, Host.views(root, EditText.class).get(0).getText().toString());
        Host.tap(root, "Continue");
        Host.idleFor(500);
        Host.waitUntil(() -> Host.texts(root).containsAll(Arrays.asList("2 NFT to " + PEER, "0.01 TON")));
        assertTrue(Host.texts(root).toString(), Host.texts(root).containsAll(Arrays.asList("2 NFT to " + PEER, "0.01 TON")));
        Host.type(root, "2580");
        Host.tap(root, "Confirm");
        Host.idleFor(1000);
        Host.waitUntil(() -> described("Cat #1") == null && described("Cat #2") == null);
        assertNull(described("Cat #1"));
        assertNull(described("Cat #2"));
        assertNotNull(described("alice.ton"));
    }

    @Test
    public void nftsSelectedOnTheHomeAreBurntTogether() throws Exception {
        start("1");
        collectibles();
        select("Cat #2", "alice.ton");
        // The confirm comes over the home in a sheet: back on the home.
        burnSelected();
        Host.waitUntil(() -> described("Cat #2") == null && described("alice.ton") == null);
        assertNull(described("Cat #2"));
        assertNull(described("alice.ton"));
        assertNotNull(Host.texts(root).toString(), described("Cat #1"));
    }

    @Test
    public void nftsSelectedOnTheCollectionScreenAreBurntTogether() throws Exception {
        start("1", 7);
        collectibles();
        // The home's grid shows six: its Show All row opens the screen of them all, where Cat #7 is, over the home.
        Host.tapAt(root, Host.view(root, "Show All Collectibles"));
        Host.idleFor(1000);
        assertEquals(255, android.graphics.Color.alpha(((android.graphics.drawable.ColorDrawable) top().getBackground()).getColor()));
        select("Cat #7", "Cat #6");
        // Back on the collection's screen, which no longer holds the two.
        burnSelected();
        Host.waitUntil(() -> described("Cat #6") == null && described("Cat #7") == null);
        assertNull(described("Cat #6"));
        assertNull(described("Cat #7"));
        assertNotNull(described("Cat #5"));
    }

    @Test
    public void noCollectiblesShowTheEmptyStateThatOpensGetgems() throws Exception {
        start("1", 0);
        Host.tap(root, "Collectibles");
        Host.waitFor(root, "Open Getgems");
        assertTrue(Host.texts(root).toString(), Host.texts(root).containsAll(Arrays.asList("No collectibles yet", "Collectibles you buy or receive will show here.")));
        Host.tapAt(root, Host.view(root, "Open Getgems"));
        Host.waitUntil(() -> !Host.views(root, android.webkit.WebView.class).isEmpty());
        assertEquals("https://getgems.io/", Host.views(root, android.webkit.WebView.class).get(0).getUrl());
    }

    @Test
    public void anNftHiddenIsUnhiddenFromTheHiddenList() throws Exception {
        start("1");
        openNft("Cat #2");
        more();
        tapLast("Hide");
        window.get().onBackPressed();
        Host.idleFor(500);
        Host.waitUntil(() -> described("Cat #2") == null);
        assertNull(described("Cat #2"));
        // The home's row of the hidden NFTs opens their list: Cat #2, selected there and unhidden, is back on the home.
        Host.tapShown(root, "Hidden NFTs");
        Host.idleFor(1000);
        select("Cat #2");
        tapLast("Unhide");
        Host.waitUntil(() -> Host.texts(root).contains("No collectibles yet") && described("Cat #2") != null);
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("No collectibles yet"));
        assertNotNull(described("Cat #2"));
    }

    @Test
    public void tooLittleTonForTheFeeKeepsAnNftFromGoing() throws Exception {
        start("0.004");
        openNft("Cat #1");
        described("Send").performClick();
        Host.idleFor(500);
        Host.views(root, EditText.class).get(0).setText(PEER);
        Host.idleFor(1500);
        Host.waitFor(root, "Insufficient Balance");
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Insufficient Balance"));
    }

    @Test
    public void aDomainRenewedFromItsMenuExpiresAYearFromNow() throws Exception {
        start("1");
        openNft("alice.ton");
        more();
        tapLast("Renew");
        DateFormat date = DateFormat.getDateInstance(DateFormat.LONG);
        assertTrue(Host.texts(root).toString(), Host.texts(root).containsAll(Arrays.asList(
                "Expires " + date.format(new Date(System.currentTimeMillis() + 10 * DAY)), "Fee: 0.005 TON")));
        tapLast("Renew");
        Host.tapDigits(root, "2580");
        // Its menu's Renew again: the domain expires a year from now (kept off the main looper, by NftStore's queue).
        Host.waitUntil(() -> activity.NftStore.state.renewable.get("EQdomain") > System.currentTimeMillis() + 300 * DAY);
        more();
        tapLast("Renew");
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Expires " + date.format(new Date(System.currentTimeMillis() + 365 * DAY))));
    }

    /** Renew by a finger: its passcode names the domain and the fee above its keys, and renews the domain. */
    @Test
    public void aDomainsRenewingPasscodeNamesTheDomainAndItsFee() throws Exception {
        start("1");
        domainMenu();
        fingerOn("Renew");
        Host.waitFor(root, "Fee: 0.005 TON");
        // On its own background, Renew drawn as a button.
        Host.screenshot(root, "target/nft-renew.png");
        assertEquals(255, android.graphics.Color.alpha(((android.graphics.drawable.ColorDrawable) top().getBackground()).getColor()));
        View renew = Host.view(root, "Renew");
        assertTrue(renew instanceof app.ui3.ConstraintAnchorTarget && Host.drawn(root, renew));
        fingerOn("Renew");
        assertHeader("alice.ton", "Fee: 0.005 TON");
        Host.tapDigitsAt(root, "2580");
        Host.waitUntil(() -> activity.NftStore.state.renewable.get("EQdomain") > System.currentTimeMillis() + 300 * DAY);
        assertTrue(activity.NftStore.state.renewable.get("EQdomain") > System.currentTimeMillis() + 300 * DAY);
        assertBackOnTheDomainsPage();
    }

    /** A finger held on the image of a domain that has none: no preview, the app runs on its page. */
    @Test
    public void aFingerHeldOnTheImageOfADomainWithoutOneLeavesItsPage() throws Exception {
        start("1");
        pageOf("alice.ton");
        View image = holdImage();
        Host.screenshot(root, "target/nft-held-image.png");
        assertTrue(!(window.get().getTopViewController() instanceof ui.preview.PreviewOverlay) && Host.drawn(root, image));
    }

    /**
     * An NFT of eight attributes (Cat #3), by a finger: at its page's resting place the image, then the name and the
     * collection under it; the list dragged up to its end, the small image, name and collection; each apart from the others
     * and from Send, Share and More, the image whole.
     */
    @Test
    public void anNftsHeaderDrawsItsImageNameAndCollectionApartAtRestAndScrolledToItsEnd() throws Exception {
        start("1", 3);
        pageOf("Cat #3 of the Old Port");
        Host.screenshot(root, "target/nft-header-rest.png");
        assertHeaderApart(true);
        assertTrue(shows(Host.drawWindow(root), Host.view(root, animation2.HeaderView.class).owner.attributesLabel));
        for (int drag = 0; drag < 4; drag++) {
            Host.drag(root, Host.view(root, animation2.HeaderView.class).owner.getRecyclerView(), -300);
        }
        Host.screenshot(root, "target/nft-header-scrolled.png");
        assertFalse(Host.view(root, animation2.HeaderView.class).owner.getRecyclerView().canScrollVertically(1));
        assertHeaderApart(false);
    }

    /** The header's image (whole: square), name and collection, Send, Share and More drawn apart; under, the name and collection under the image. */
    private void assertHeaderApart(boolean under) {
        animation2.HeaderView header = Host.view(root, animation2.HeaderView.class);
        List<android.graphics.Rect> drawn = new java.util.ArrayList<>();
        for (View part : Arrays.asList(header.getAnimationView(), header.nameLabel, header.nameSuffixLabel, described("Send"), described("Share"), described("More"))) {
            android.graphics.Rect bounds = new android.graphics.Rect();
            assertTrue(String.valueOf(part), part.getGlobalVisibleRect(bounds));
            for (android.graphics.Rect other : drawn) {
                assertFalse(bounds + " " + other, android.graphics.Rect.intersects(bounds, other));
            }
            drawn.add(bounds);
        }
        assertTrue(drawn.toString(), Math.abs(drawn.get(0).width() - drawn.get(0).height()) <= 1
                && (!under || drawn.get(0).bottom <= drawn.get(1).top && drawn.get(1).bottom <= drawn.get(2).top));
    }

    /**
     * A finger held on the image of an NFT of no attributes (Cat #4) shows it in the preview: over its black backdrop, the
     * image grown to the window's middle; after Back the page is drawn again (name, Owner, description, no layer over them),
     * the image at its size and the name and collection under it, and More takes a finger.
     */
    @Test
    public void aFingerHeldOnAnNftsImageShowsItsPreviewAndBackGivesItsPageAgain() throws Exception {
        start("1", 4);
        pageOf("Cat #4");
        android.graphics.Rect placed = new android.graphics.Rect();
        Host.view(root, animation2.HeaderView.class).getAnimationView().getGlobalVisibleRect(placed);
        View image = holdImage();
        Host.waitUntil(() -> window.get().getTopViewController() instanceof ui.preview.PreviewOverlay && opened((ui.preview.PreviewOverlay) window.get().getTopViewController()));
        Host.idleFor(500);
        Host.screenshot(root, "target/nft-preview.png");
        ui.preview.PreviewOverlay preview = (ui.preview.PreviewOverlay) window.get().getTopViewController();
        assertTrue(opened(preview));
        // The image, in the preview over its backdrop, as wide as the window, its middle at the window's.
        int[] at = new int[2];
        image.getLocationInWindow(at);
        assertTrue(image.getParent() == preview.getContainer() && image.getScaleX() == 1f && at[0] == 0 && image.getWidth() == root.getWidth()
                && Math.abs(at[1] + image.getHeight() / 2 - root.getHeight() / 2) <= 20);
        // Drawn: the backdrop black above and below the image's square in the middle.
        Bitmap shown = Host.drawWindow(root);
        assertEquals(android.graphics.Color.BLACK, shown.getPixel(root.getWidth() / 2, root.getHeight() / 2 - root.getWidth() / 2 - 20));
        assertEquals(theme.ThemeColors.color(theme.ColorRole.SecondaryBackground), shown.getPixel(root.getWidth() / 2, root.getHeight() / 2));
        window.get().onBackPressed();
        Host.waitUntil(() -> window.get().getTopViewController() instanceof NftDetailView);
        Host.idleFor(1000);
        Host.screenshot(root, "target/nft-after-preview.png");
        // The image back in its place in the header, at its size.
        android.graphics.Rect back = new android.graphics.Rect();
        image.getGlobalVisibleRect(back);
        assertEquals(placed, back);
        Bitmap drawn = Host.drawWindow(root);
        for (View label : Arrays.asList(Host.view(root, animation2.HeaderView.class).nameLabel, Host.view(root, "Owner"), Host.view(root, "A black cat"))) {
            assertTrue(String.valueOf(label), shows(drawn, label));
        }
        assertHeaderApart(true);
        more();
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Hide"));
    }

    /**
     * A double tap on the NFT's image in its preview, at its size, zooms it in to the largest scale (2x), drawn so;
     * a second double tap gives it its size again.
     */
    @Test
    public void aDoubleTapOnAPreviewedNftsImageZoomsItIn() throws Exception {
        start("1", 4);
        pageOf("Cat #4");
        holdImage();
        Host.waitUntil(() -> window.get().getTopViewController() instanceof ui.preview.PreviewOverlay && opened((ui.preview.PreviewOverlay) window.get().getTopViewController()));
        app.chain.view.ZoomableImageView image = ((ui.preview.PreviewOverlay) window.get().getTopViewController()).getZoomImage();
        app.gesture.ZoomableController zoom = image.zoomableController;
        assertEquals(1f, zoom.getScale(zoom.transform), 0f);
        doubleTap(image);
        Host.waitUntil(() -> zoom.getScale(zoom.transform) == zoom.maxScale);
        assertEquals(2f, zoom.getScale(zoom.transform), 0f);
        doubleTap(image);
        Host.waitUntil(() -> zoom.getScale(zoom.transform) == zoom.minScale);
        assertEquals(1f, zoom.getScale(zoom.transform), 0f);
    }

    /** Two quick taps of a finger at the middle of the view where it is drawn. */
    private void doubleTap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long time = android.os.SystemClock.uptimeMillis();
        for (long tap : new long[] {0, 150}) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(time + tap, time + tap, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(time + tap, time + tap + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    /** The preview's opening is over: its backdrop fully shown. */
    private static boolean opened(ui.preview.PreviewOverlay preview) {
        return preview.getBackdrop().getAlpha() == 1f && !preview.getContainer().getInTransition();
    }

    /** A finger held on the image in the page's header, and lifted; the image. */
    private View holdImage() {
        View image = Host.view(root, animation2.HeaderView.class).getAnimationView();
        Host.holdAt(root, image);
        return image;
    }

    /** The window shows something where the view lies: its pixels there are not all of one colour (no plain layer over it). */
    private static boolean shows(Bitmap drawn, View view) {
        android.graphics.Rect at = new android.graphics.Rect();
        view.getGlobalVisibleRect(at);
        for (int x = at.left; x < at.right; x++) {
            for (int y = at.top; y < at.bottom; y++) {
                if (drawn.getPixel(x, y) != drawn.getPixel(at.left, at.top)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Link to Wallet by a finger: its passcode names the domain and the wallet typed above its keys, and links it. */
    @Test
    public void aDomainsLinkingPasscodeNamesTheDomainAndTheWallet() throws Exception {
        start("1");
        domainMenu();
        fingerOn("Link to Wallet");
        List<EditText> fields = Host.views(root, EditText.class);
        Host.tapAt(root, fields.get(fields.size() - 1));
        Host.typeText(root, PEER);
        Host.idleFor(1000);
        fingerOn("Link");
        assertHeader("alice.ton", "Link to UQCrq6\u00b7\u00b7\u00b7urq5jh");
        Host.tapDigitsAt(root, "2580");
        Host.waitUntil(() -> PEER.equals(activity.NftStore.state.linkedAddresses.get("EQdomain")));
        assertEquals(PEER, activity.NftStore.state.linkedAddresses.get("EQdomain"));
        assertBackOnTheDomainsPage();
    }

    /** Done, the passcode and the domain's screen under it are gone: the domain's page is on top, its More drawn. */
    private void assertBackOnTheDomainsPage() {
        Host.waitUntil(() -> window.get().getTopViewController() instanceof NftDetailView);
        Host.idleFor(500);
        assertTrue(String.valueOf(window.get().getTopViewController()), window.get().getTopViewController() instanceof NftDetailView && Host.drawn(root, described("More")));
    }

    /** By a finger: the collectibles, the domain's page, its menu. */
    private void domainMenu() {
        pageOf("alice.ton");
        more();
    }

    /** By a finger: the collectibles, then the page of the NFT of this name once it is listed. */
    private void pageOf(String name) {
        fingerOn("Collectibles");
        Host.waitUntil(() -> described(name) != null);
        fingerOn(name);
    }

    /** A finger on the last view that shows the text, or else that the words describe (the one on top), where it is drawn. */
    private void fingerOn(String text) {
        View found = described(text);
        for (TextView view : Host.views(root, TextView.class)) {
            found = text.equals(view.getText().toString()) ? view : found;
        }
        Host.tapAt(root, found);
        Host.idleFor(1000);
    }

    /** The passcode's header, on top, draws this title and subtitle. */
    private void assertHeader(String title, String subtitle) {
        List<app.wallet.ui.AmountHeaderView> headers = Host.views(root, app.wallet.ui.AmountHeaderView.class);
        app.wallet.ui.AmountHeaderView header = headers.get(headers.size() - 1);
        assertEquals(title, header.titleView.getText().toString());
        assertEquals(subtitle, header.subtitleView.getText().toString());
        assertTrue(Host.drawn(root, header.titleView) && Host.drawn(root, header.subtitleView));
    }

    @Test
    public void aDomainLinkedFromItsMenuNamesTheWallet() throws Exception {
        start("1");
        openNft("alice.ton");
        more();
        tapLast("Link to Wallet");
        List<EditText> fields = Host.views(root, EditText.class);
        Host.tapAt(root, fields.get(fields.size() - 1));
        Host.typeText(root, PEER);
        Host.idleFor(1000);
        // On its own background, a finger on its button, which reads Link.
        View link = Host.view(root, "Link");
        assertTrue(link instanceof app.ui3.ConstraintAnchorTarget && Host.drawn(root, link));
        assertEquals(255, android.graphics.Color.alpha(((android.graphics.drawable.ColorDrawable) top().getBackground()).getColor()));
        Host.tapAt(root, link);
        Host.tapDigits(root, "2580");
        // Back on the domain's page, whose menu now offers to change the wallet.
        // The linked wallet is kept off the main looper (NftStore's queue): a user waits for it before the menu.
        Host.waitUntil(() -> activity.NftStore.state.linkedAddresses.get("EQdomain") != null);
        more();
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Change Linked Wallet"));
    }

    /** An address pasted, then cleared before its fee is answered: Link stays off, with no address to link to. */
    @Test
    public void aDomainsAddressClearedBeforeItsFeeLeavesLinkOff() throws Exception {
        start("1");
        domainMenu();
        fingerOn("Link to Wallet");
        List<EditText> fields = Host.views(root, EditText.class);
        Host.tapAt(root, fields.get(fields.size() - 1));
        android.view.inputmethod.InputConnection keys = root.findFocus().onCreateInputConnection(new android.view.inputmethod.EditorInfo());
        keys.commitText(PEER, 1);
        keys.deleteSurroundingText(PEER.length(), 0);
        Host.idleFor(1000);
        assertEquals("", fields.get(fields.size() - 1).getText().toString());
        assertFalse(Host.view(root, "Link").isEnabled());
    }
}
