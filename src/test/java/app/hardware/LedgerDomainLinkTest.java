package app.hardware;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import app.torrerel.air.airasframework.MainWindow;
import host.Host;
import host.LedgerUsb;
import host.SdkWebViewShadow;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The Ledger wallet's domain (see LedgerDomainTest) linked to a wallet from its page's menu: Link opens the Ledger's
 * screen, which shows the domain and the wallet linked, and once confirmed on the device the link goes; the menu then
 * offers to change the linked wallet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SdkWebViewShadow.class, LedgerUsb.Manager.class, LedgerUsb.Request.class, LedgerUsb.Connection.class},
        qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LedgerDomainLinkTest {
    @Test
    public void aDomainIsLinkedOnTheLedger() throws Exception {
        MainWindow window = LedgerDomainTest.domainMenu();
        View root = window.getWindow().getDecorView();
        Host.tapLast(root, "Link to Wallet");
        Host.idleFor(1000);
        List<EditText> fields = Host.views(root, EditText.class);
        fields.get(fields.size() - 1).setText("UQCrq6urq6urq6urq6urq6urq6urq6urq6urq6urq6urq5jh");
        Host.idleFor(1000);
        Host.tapLast(root, "Link");
        // The Ledger's screen shows on top the domain and the wallet linked.
        Host.waitFor(root, "Connect your Ledger, unlock it and open the TON app.");
        app.wallet.ui.AmountHeaderView header = LedgerDappTest.ledgersHeader(root);
        assertTrue(header.titleView.getText() + " / " + header.subtitleView.getText(), "alice.ton".contentEquals(header.titleView.getText())
                && header.subtitleView.getText().toString().startsWith("Link to UQCrq6"));
        LedgerDomainTest.confirmOnLedger(root);
        LedgerDomainTest.assertBackOnTheDomainsPage(window);
        // The linked wallet is kept off the main looper (NftStore's queue): a user waits for it before the menu.
        Host.waitUntil(() -> activity.NftStore.state.linkedAddresses.get("EQdomain") != null);
        LedgerDomainTest.described(root, "More");
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Change Linked Wallet"));
    }
}
