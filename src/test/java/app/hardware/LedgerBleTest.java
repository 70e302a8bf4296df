package app.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import account.AccountIds;
import activity.AccountRegistry;
import android.bluetooth.BluetoothDevice;
import android.view.View;
import app.gatt.SystemEventReceiver;
import app.torrerel.air.airasframework.MainWindow;
import app.torrerel.air.walletcore.models.MAccount;
import host.Host;
import host.LedgerBle;
import host.LedgerUsb;
import host.SdkWebViewShadow;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A Ledger over Bluetooth with the TON app open, from the intro: Import, Ledger, Connect, Bluetooth, the device
 * found by the scan, connected and paired (the bond seen by the connection's receiver), its wallets listed with
 * their balances by the network file, the first picked and imported: it opens as a Ledger wallet; then a Send from it
 * connects the device again and is signed there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SdkWebViewShadow.class, LedgerBle.Gatt.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LedgerBleTest {
    @Test
    public void walletOfABluetoothLedgerIsImportedThenSigns() throws Exception {
        // The first wallet of the device's key (m/44'/607'/0') holds 12.5 TON.
        Host.network("{\"tokens\": {\"toncoin\": {\"symbol\": \"TON\", \"name\": \"Toncoin\", \"decimals\": 9}}, \"accounts\": {\"UQA6IirTDPsUANgFVSBH6P6Reh2TBbHIGOoEddSHZTBkmCp1\": {\"balances\": {\"toncoin\": \"12.5\"}}}}");
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        LedgerBle.turnOn(window.get(), "6c2f0e5a7d3b9148a0c4e2f6d8b1a3c5e7f90123456789abcdef0123456789ab");
        LedgerUsb.connect(root, "Bluetooth");
        LedgerUsb.waitFor(root, texts -> texts.stream().filter(text -> text.startsWith("UQ")).count() == 5);
        List<String> rows = Host.texts(root);
        List<String> shown = rows.stream().filter(text -> text.startsWith("UQ")).collect(Collectors.toList());
        assertEquals("UQA6IirTDPsUANgFVSBH6P6Reh2TBbHIGOoEddSHZTBkmCp1", shown.get(0));
        assertEquals("12.5 TON", rows.get(rows.indexOf(shown.get(0)) + 1));
        // Paired: the connection's receiver hears the system's bond broadcasts.
        assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream().anyMatch(wrapper ->
                wrapper.broadcastReceiver instanceof SystemEventReceiver
                        && wrapper.intentFilter.hasAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)));
        Host.tap(root, shown.get(0));
        Host.tap(root, "Continue");
        LedgerUsb.waitFor(root, texts -> texts.contains("Open Wallet"));
        Host.tap(root, "Open Wallet");
        LedgerUsb.waitFor(root, texts -> texts.contains("Send"));
        MAccount account = AccountRegistry.accountById(AccountIds.getIds(null)[0]);
        assertTrue(account.isHardware());
        assertEquals(shown.get(0), account.address("ton"));
        // Connected again in the same process: a Send of 2 TON from it, signed on the device over Bluetooth.
        LedgerUsb.send(root, "UQCrq6urq6urq6urq6urq6urq6urq6urq6urq6urq6urq5jh", "2", "Bluetooth");
        LedgerUsb.confirmUntil(LedgerBle.device, () -> Host.texts(root).contains("Sent to UQCrq6\u2026urq5jh"));
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("-\u200a2 TON"));
    }
}
