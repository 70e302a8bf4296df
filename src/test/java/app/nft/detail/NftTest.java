package app.nft.detail;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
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

/**
 * The collectibles, from the start, by the network file: a wallet imported by its 12 words holds 1 TON and two
 * NFTs of the collection Cats; each NFT sent costs it the network's fee, 0.005 TON.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NftTest {
    /** The W5 wallet of the words of entropy 1..16 (see ImportWalletTest), and a wallet that the file doesn't name. */
    private static final String ADDRESS = "UQDSY3fg-tTMx7lcakIN8qV_NLW_AHu1obRWsltAE2atq-gV";
    private static final String PEER = "UQCrq6urq6urq6urq6urq6urq6urq6urq6urq6urq6urq5jh";
    private ActivityController<MainWindow> window;
    private View root;

    @Before
    public void start() throws Exception {
        // Each test is a new start of the app: no NFT state kept from an earlier one in this JVM.
        activity.NftStore.INSTANCE.reset();
        Host.network("{\"tokens\": {\"toncoin\": {\"symbol\": \"TON\", \"name\": \"Toncoin\", \"decimals\": 9, \"prices\": {\"USD\": 3}}},"
                + "\"accounts\": {\"" + ADDRESS + "\": {\"balances\": {\"toncoin\": \"1\"}, \"nfts\": [" + nft(1, "Grey") + ", " + nft(2, "Black") + "]}}}");
        window = Host.launch();
        root = window.get().getWindow().getDecorView();
        Host.importWallet(root, MnemonicCode.INSTANCE.toMnemonic(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16}));
        Host.idleFor(1000);
    }

    private static String nft(int index, String fur) {
        return "{\"address\": \"EQnft" + index + "\", \"index\": " + index + ", \"name\": \"Cat #" + index + "\", \"collectionName\": \"Cats\","
                + " \"collectionAddress\": \"EQcats\", \"description\": \"A " + fur.toLowerCase() + " cat\","
                + " \"metadata\": {\"attributes\": [{\"trait_type\": \"Fur\", \"value\": \"" + fur + "\"}]}}";
    }

    @After
    public void close() {
        window.pause().stop().destroy();
        System.clearProperty("network");
    }

    /** The home's collectibles tab, then the page of the NFT tapped there. */
    private void openNft(String name) {
        Host.tap(root, "Collectibles");
        Host.idleFor(500);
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

    @Test
    public void anNftsPageShowsItsNameCollectionAndAttributes() {
        openNft("Cat #2");
        List<String> texts = Host.texts(root);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Cat #2", "Cats", "A black cat", "Fur", "Black")));
    }

    @Test
    public void anNftSentGoesWithItsFeeToTheRecipient() {
        openNft("Cat #1");
        described("Send").performClick();
        Host.idleFor(500);
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Send NFT"));
        EditText address = Host.views(root, EditText.class).get(0);
        address.setText("not an address");
        Host.idleFor(1500);
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Invalid address"));
        address.setText(PEER);
        Host.idleFor(1500);
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Fee: 0.005"));
        Host.tap(root, "Continue");
        Host.idleFor(500);
        assertTrue(Host.texts(root).toString(), Host.texts(root).containsAll(Arrays.asList("Confirm Sending", "Cat #1", PEER, "0.005 TON")));
        Host.type(root, "2580");
        Host.tap(root, "Confirm");
        Host.idleFor(1000);
        // The home's collectibles (under the popup) hold only the other NFT now.
        assertNull(described("Cat #1"));
        assertNotNull(described("Cat #2"));
    }

    @Test
    public void anNftHiddenFromItsMenuLeavesTheCollectibles() {
        openNft("Cat #2");
        described("More").performClick();
        Host.tap(root, "Hide");
        Host.idleFor(500);
        assertNull(described("Cat #2"));
        assertNotNull(described("Cat #1"));
    }
}
