package app.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import activity.AccountRegistry;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import app.tabs.SearchEditText;
import app.torrerel.air.airasframework.MainWindow;
import app.wallet.ui.AmountHeaderView;
import host.DappPage;
import host.Host;
import host.LedgerUsb;
import host.SdkWebViewShadow;
import java.util.Base64;
import java.util.List;
import org.bitcoinj.crypto.MnemonicCode;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.ton.java.address.Address;

/**
 * A dapp's transaction from a Ledger wallet (the device's first, holding 12.5 TON), added from Settings beside a
 * wallet of words (its passcode 2580 connects the dapp): Confirm opens the Ledger's screen, and once confirmed on the
 * device the transfer is signed there and sent, and the page gets its answer; then its data signed on the device, and
 * the request's sheet closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SdkWebViewShadow.class, LedgerUsb.Manager.class, LedgerUsb.Request.class, LedgerUsb.Connection.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LedgerDappTest {
    /** The window's root, once connectedShop has started the program. */
    static View root;

    /**
     * From the start: the wallet of words imported, the Ledger's first wallet (holding toncoin TON) added from the
     * tabs' menu, and the shop's page opened from Explore's address bar and connected with the passcode. The page.
     */
    static DappPage connectedShop(String toncoin) throws Exception {
        String manifest = "https://shop.example.org/tonconnect-manifest.json";
        Host.network("{\"accounts\": {\"UQA6IirTDPsUANgFVSBH6P6Reh2TBbHIGOoEddSHZTBkmCp1\": {\"balances\": {\"toncoin\": \"" + toncoin + "\"}}},"
                + "\"manifests\": {\"" + manifest + "\": {\"name\": \"Shop\"}}}");
        MainWindow window = Host.launch().get();
        root = window.getWindow().getDecorView();
        Host.importWallet(root, MnemonicCode.INSTANCE.toMnemonic(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16}));
        LedgerUsb.plug(window, "6c2f0e5a7d3b9148a0c4e2f6d8b1a3c5e7f90123456789abcdef0123456789ab");
        Host.longPressSettings(root);
        Host.tapShown(root, "Add Wallet");
        Host.idleFor(1000);
        Host.tap(root, "Ledger");
        Host.idleFor(1000);
        Host.tapLast(root, "Connect");
        Host.tap(root, "USB");
        LedgerUsb.waitFor(root, texts -> texts.contains("UQA6IirTDPsUANgFVSBH6P6Reh2TBbHIGOoEddSHZTBkmCp1"));
        Host.tap(root, "UQA6IirTDPsUANgFVSBH6P6Reh2TBbHIGOoEddSHZTBkmCp1");
        Host.tap(root, "Continue");
        LedgerUsb.waitFor(root, texts -> AccountRegistry.activeAccount.isHardware());
        // The shop's page, from Explore's address bar; it connects the Ledger wallet (with the passcode).
        Host.tap(root, "Explore");
        Host.idleFor(500);
        EditText search = Host.views(root, SearchEditText.class).get(0);
        search.setText("https://shop.example.org/");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Host.idleFor(500);
        DappPage page = new DappPage(Host.views(root, WebView.class).get(0), "The Shop");
        page.call("connect", 2, new JSONObject().put("manifestUrl", manifest).put("items", new JSONArray().put(new JSONObject().put("name", "ton_addr"))));
        Host.tap(root, "Connect");
        Host.tapDigits(root, "2580");
        return page;
    }

    @Test
    public void aDappTransactionIsSignedOnTheLedger() throws Exception {
        DappPage page = connectedShop("12.5");
        String call = page.call("send", new JSONObject().put("method", "sendTransaction").put("id", "7").put("params", new JSONArray()
                .put(new JSONObject().put("messages", new JSONArray().put(new JSONObject()
                        .put("address", "UQCrq6urq6urq6urq6urq6urq6urq6urq6urq6urq6urq5jh").put("amount", "2000000000"))).toString())));
        Host.tap(root, "Confirm");
        Host.tapLast(root, "Connect");
        Host.tap(root, "USB");
        LedgerUsb.waitFor(root, texts -> texts.contains("Please confirm the action on your Ledger."));
        assertEquals(null, page.answer(call));
        LedgerUsb.confirmUntil(() -> page.answer(call) != null);
        JSONObject answer = page.answer(call);
        assertTrue(String.valueOf(answer), answer != null && answer.getJSONObject("data").has("result"));
        // Then the page asks for its terms signed: Sign opens the Ledger's screen, and the device signs them.
        String sign = page.call("send", new JSONObject().put("method", "signData").put("id", "8").put("params",
                new JSONArray().put(new JSONObject().put("type", "text").put("text", "I accept the shop's terms").toString())));
        Host.tap(root, "Sign");
        Host.tapLast(root, "Connect");
        Host.tap(root, "USB");
        LedgerUsb.confirmUntil(() -> page.answer(sign) != null);
        JSONObject signed = page.answer(sign).getJSONObject("data");
        assertEquals(signed.toString(), Address.of("UQA6IirTDPsUANgFVSBH6P6Reh2TBbHIGOoEddSHZTBkmCp1").toRaw(),
                signed.getJSONObject("result").getString("address"));
        assertEquals(64, Base64.getDecoder().decode(signed.getJSONObject("result").getString("signature")).length);
        // Its sheet closes, as after the passcode.
        Host.idleFor(3000);
        assertTrue(Host.texts(root).toString(), !Host.texts(root).contains("Sign"));
    }

    /** The header on the Ledger's screen (the last shown), its title and subtitle laid out with a size and drawn in the window. */
    static AmountHeaderView ledgersHeader(View root) {
        List<AmountHeaderView> headers = Host.views(root, AmountHeaderView.class);
        assertFalse(Host.texts(root).toString(), headers.isEmpty());
        AmountHeaderView header = headers.get(headers.size() - 1);
        for (TextView text : List.of(header.titleView, header.subtitleView)) {
            assertTrue(text.getText() + " " + text.getWidth() + "x" + text.getHeight(),
                    text.isShown() && text.getWidth() > 0 && text.getHeight() > 0 && Host.drawn(root, text));
        }
        return header;
    }
}
