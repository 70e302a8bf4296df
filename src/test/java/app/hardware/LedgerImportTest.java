package app.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import account.AccountIds;
import activity.AccountRegistry;
import android.view.View;
import app.torrerel.air.airasframework.MainWindow;
import app.torrerel.air.walletcore.models.MAccount;
import host.Host;
import host.LedgerUsb;
import host.SdkWebViewShadow;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A Ledger on USB with the TON app open, from the intro: Import, Ledger, Connect, USB, the permission asked and
 * given, the device's wallets listed with their balances by the network file, five more loaded, two picked and
 * imported as Ledger wallets, each row marked once picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SdkWebViewShadow.class, LedgerUsb.Manager.class, LedgerUsb.Request.class, LedgerUsb.Connection.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LedgerImportTest {
    @Test
    public void walletsOfAUsbLedgerAreImported() throws InterruptedException, java.io.IOException {
        // The first wallet of the device's key (m/44'/607'/0') holds 12.5 TON.
        Host.network("{\"accounts\": {\"UQA6IirTDPsUANgFVSBH6P6Reh2TBbHIGOoEddSHZTBkmCp1\": {\"balances\": {\"toncoin\": \"12.5\"}}}}");
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        LedgerUsb.plug(window.get(), "6c2f0e5a7d3b9148a0c4e2f6d8b1a3c5e7f90123456789abcdef0123456789ab");
        LedgerUsb.connect(root, "USB");
        LedgerUsb.waitFor(root, texts -> LedgerUsb.addresses(texts).size() == 5);
        Host.tap(root, "Load 5 More Wallets");
        // The list shows the sixth wallet, the first of the five loaded, where the button was.
        LedgerUsb.waitFor(root, texts -> LedgerUsb.addresses(texts).size() > 5);
        List<String> shown = LedgerUsb.addresses(Host.texts(root));
        assertEquals(shown.size(), new HashSet<>(shown).size());
        List<String> rows = Host.texts(root);
        assertEquals("UQA6IirTDPsUANgFVSBH6P6Reh2TBbHIGOoEddSHZTBkmCp1", shown.get(0));
        assertEquals("12.5 TON", rows.get(rows.indexOf(shown.get(0)) + 1));
        assertEquals("0 TON", rows.get(rows.indexOf(shown.get(1)) + 1));
        android.graphics.Bitmap unpicked = drawn(root, shown.get(1));
        Host.tap(root, shown.get(1));
        // The picked wallet's row is marked: drawn otherwise than before the pick.
        assertFalse(unpicked.sameAs(drawn(root, shown.get(1))));
        Host.tap(root, shown.get(5));
        // A finger's tap on Continue where it is drawn.
        Host.tapAt(root, Host.view(root, "Continue"));
        LedgerUsb.waitFor(root, texts -> AccountIds.getIds(null).length == 2);
        HashSet<String> imported = new HashSet<>();
        for (String id : AccountIds.getIds(null)) {
            MAccount account = AccountRegistry.accountById(id);
            assertTrue(account.isHardware());
            imported.add(account.address("ton"));
        }
        assertEquals(new HashSet<>(Arrays.asList(shown.get(1), shown.get(5))), imported);
    }

    /** The pixels of the listed wallet's row. */
    private static android.graphics.Bitmap drawn(View root, String address) {
        View row = Host.view(root, address);
        while (!(row instanceof ledgercells.LedgerWalletCell)) {
            row = (View) row.getParent();
        }
        android.graphics.Bitmap pixels = android.graphics.Bitmap.createBitmap(row.getWidth(), row.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        row.draw(new android.graphics.Canvas(pixels));
        return pixels;
    }
}
