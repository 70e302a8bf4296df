package app.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import app.torrerel.air.airasframework.MainWindow;
import app.wallet.ui.AmountHeaderView;
import host.Host;
import host.LedgerUsb;
import host.SdkWebViewShadow;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A domain (alice.ton, expiring in 10 days) held by a Ledger wallet (the device's first) renewed from its page's
 * menu: Renew opens the Ledger's screen, which shows the domain and the fee, and once confirmed on the device the
 * renewal goes; the domain expires a year from now.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SdkWebViewShadow.class, LedgerUsb.Manager.class, LedgerUsb.Request.class, LedgerUsb.Connection.class},
        qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LedgerDomainTest {
    static final long DAY = 24 * 3600 * 1000L;

    /** From the start: the Ledger wallet imported, and its domain's page, its menu open. The window. */
    static MainWindow domainMenu() throws Exception {
        MainWindow window = LedgerUsb.importFirst(", \"nfts\": [{\"address\": \"EQdomain\", \"name\": \"alice.ton\", \"collectionName\": \"TON DNS\","
                + " \"collectionAddress\": \"EQC3dNlesgVD8YbAazcauIrXBPfiVhMMr5YYk2in0Mtsz0Bz\", \"expiresAt\": "
                + (System.currentTimeMillis() + 10 * DAY) + "}]").get();
        View root = window.getWindow().getDecorView();
        LedgerUsb.waitFor(root, texts -> texts.contains("Collectibles"));
        Host.tap(root, "Collectibles");
        Host.idleFor(500);
        described(root, "alice.ton");
        described(root, "More");
        return window;
    }

    /** Taps the last view that the words describe (the one on top). */
    static void described(View root, String description) {
        View found = null;
        for (View view : Host.views(root, View.class)) {
            found = description.contentEquals(String.valueOf(view.getContentDescription())) ? view : found;
        }
        found.performClick();
        Host.idleFor(1000);
    }

    /** On the Ledger's screen: Connect, USB, and the user's confirmation on the device, until the screen goes. */
    static void confirmOnLedger(View root) throws Exception {
        Host.tapLast(root, "Connect");
        Host.tap(root, "USB");
        LedgerUsb.waitFor(root, texts -> texts.contains("Please confirm the action on your Ledger."));
        LedgerUsb.confirmUntil(() -> !Host.texts(root).contains("Please confirm the action on your Ledger."));
        Host.idleFor(1000);
    }

    /** Done, the Ledger's screen and the domain's screen under it are gone: the domain's page is on top. */
    static void assertBackOnTheDomainsPage(MainWindow window) {
        Host.waitUntil(() -> window.getTopViewController() instanceof app.nft.detail.NftDetailView);
        assertTrue(String.valueOf(window.getTopViewController()), window.getTopViewController() instanceof app.nft.detail.NftDetailView);
    }

    @Test
    public void aDomainIsRenewedOnTheLedger() throws Exception {
        MainWindow window = domainMenu();
        View root = window.getWindow().getDecorView();
        Host.tapLast(root, "Renew");
        Host.idleFor(1000);
        List<TextView> renew = Host.views(root, TextView.class).stream().filter(text -> "Renew".contentEquals(text.getText())).collect(Collectors.toList());
        Host.tapAt(root, renew.get(renew.size() - 1));
        // The Ledger's screen shows on top the domain and the renewal's fee.
        Host.waitFor(root, "Connect your Ledger, unlock it and open the TON app.");
        AmountHeaderView header = LedgerDappTest.ledgersHeader(root);
        assertEquals("alice.ton", header.titleView.getText().toString());
        assertTrue(header.subtitleView.getText().toString(), header.subtitleView.getText().toString().matches("Fee: [0-9.]+ TON"));
        confirmOnLedger(root);
        // The new expiry is kept off the main looper (NftStore's queue): a user waits for it before the menu.
        Host.waitUntil(() -> activity.NftStore.state.renewable.get("EQdomain") > System.currentTimeMillis() + 300 * DAY);
        assertBackOnTheDomainsPage(window);
        described(root, "More");
        Host.tapLast(root, "Renew");
        Host.idleFor(1000);
        String expiry = "Expires " + DateFormat.getDateInstance(DateFormat.LONG).format(new Date(System.currentTimeMillis() + 365 * DAY));
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains(expiry));
    }
}
