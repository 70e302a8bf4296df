package app.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import app.wallet.ui.AmountHeaderView;
import host.DappPage;
import host.Host;
import host.LedgerUsb;
import host.SdkWebViewShadow;
import java.util.List;
import java.util.stream.Collectors;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;

/**
 * On a phone's window, as LedgerDappTest (a class of its own: a Ledger's transport is the process's), the Ledger's
 * first wallet holding 4.2 TON: the page asks for 0.75 TON to another wallet; a finger on Confirm opens the Ledger's
 * screen, which shows the transfer (its amount, to whom); a finger on Connect and USB, and once the device confirms,
 * the page has its answer, once, and the request's sheet closes, as with the passcode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SdkWebViewShadow.class, LedgerUsb.Manager.class, LedgerUsb.Request.class, LedgerUsb.Connection.class},
        qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LedgerDappSheetTest {
    @Test
    public void theLedgersScreenShowsTheTransferAndTheSheetClosesOnceConfirmed() throws Exception {
        DappPage page = LedgerDappTest.connectedShop("4.2");
        View root = LedgerDappTest.root;
        String call = page.call("send", new JSONObject().put("method", "sendTransaction").put("id", "9").put("params", new JSONArray()
                .put(new JSONObject().put("messages", new JSONArray().put(new JSONObject()
                        .put("address", "UQCrq6urq6urq6urq6urq6urq6urq6urq6urq6urq6urq5jh").put("amount", "750000000"))).toString())));
        Host.tapAt(root, Host.view(root, "Confirm"));
        Host.waitFor(root, "Connect your Ledger, unlock it and open the TON app.");
        // The Ledger's screen shows on top what is confirmed (the sheet's header): 0.75 TON, sent to whom.
        AmountHeaderView header = LedgerDappTest.ledgersHeader(root);
        assertEquals("0.75 TON", header.titleView.getText().toString());
        assertTrue(header.subtitleView.getText().toString(), header.subtitleView.getText().toString().startsWith("Send to UQCrq6"));
        List<TextView> connect = Host.views(root, TextView.class).stream().filter(view -> "Connect".contentEquals(view.getText())).collect(Collectors.toList());
        Host.tapAt(root, connect.get(connect.size() - 1));
        Host.tapAt(root, Host.view(root, "USB"));
        LedgerUsb.waitFor(root, texts -> texts.contains("Please confirm the action on your Ledger."));
        LedgerUsb.confirmUntil(() -> page.answer(call) != null);
        Host.idleFor(3000);
        assertEquals("fulfilled", page.answer(call).getString("status"));
        assertEquals(1, ((SdkWebViewShadow) Shadow.extract(Host.views(root, WebView.class).get(0))).scripts.stream()
                .filter(script -> script.contains("MessageEvent") && script.contains("\\\"" + call + "\\\"")).count());
        assertFalse(Host.texts(root).toString(), Host.texts(root).contains("Confirm") || Host.texts(root).contains("Send Transaction"));
    }
}
