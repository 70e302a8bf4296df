package app.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import account.AccountIds;
import activity.AccountRegistry;
import android.bluetooth.BluetoothDevice;
import android.view.View;
import app.gatt.SystemEventReceiver;
import app.torrerel.air.airasframework.MainWindow;
import host.Host;
import host.LedgerBle;
import host.LedgerUsb;
import host.SdkWebViewShadow;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * A Ledger over Bluetooth with the TON app open, from the intro: Import, Ledger, Connect, Bluetooth, the device
 * found by the scan, connected and paired (the bond seen by the connection's receiver), its wallets listed with
 * their balances by the network file, five more loaded, the first and the sixth picked and imported: both are Ledger
 * wallets, and the first opens; then a Send from it connects the device again and is signed there; after a restart,
 * a Send with the device gone midway (its link dropped) is told, and nothing goes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SdkWebViewShadow.class, LedgerBle.Gatt.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LedgerBleTest {
    @Test
    public void walletsOfABluetoothLedgerAreImportedThenSign() throws Exception {
        // The first wallet of the device's key (m/44'/607'/0') holds 12.5 TON.
        Host.network("{\"tokens\": {\"toncoin\": {\"symbol\": \"TON\", \"name\": \"Toncoin\", \"decimals\": 9, \"prices\": {\"USD\": 3.2}}}, \"accounts\": {\"UQA6IirTDPsUANgFVSBH6P6Reh2TBbHIGOoEddSHZTBkmCp1\": {\"balances\": {\"toncoin\": \"12.5\"}}}}");
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        LedgerBle.turnOn(window.get(), "6c2f0e5a7d3b9148a0c4e2f6d8b1a3c5e7f90123456789abcdef0123456789ab");
        LedgerUsb.connect(root, "Bluetooth");
        LedgerUsb.waitFor(root, texts -> LedgerUsb.addresses(texts).size() == 5);
        // Paired: the connection's receiver hears the system's bond broadcasts.
        assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream().anyMatch(wrapper ->
                wrapper.broadcastReceiver instanceof SystemEventReceiver
                        && wrapper.intentFilter.hasAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)));
        Host.tap(root, "Load 5 More Wallets");
        LedgerUsb.waitFor(root, texts -> LedgerUsb.addresses(texts).size() > 5);
        List<String> rows = Host.texts(root);
        List<String> shown = LedgerUsb.addresses(rows);
        assertEquals("UQA6IirTDPsUANgFVSBH6P6Reh2TBbHIGOoEddSHZTBkmCp1", shown.get(0));
        assertEquals("12.5 TON", rows.get(rows.indexOf(shown.get(0)) + 1));
        Host.tap(root, shown.get(0));
        Host.tap(root, shown.get(5));
        Host.tap(root, "Continue");
        LedgerUsb.waitFor(root, texts -> texts.contains("Open Wallet"));
        Host.tap(root, "Open Wallet");
        LedgerUsb.waitFor(root, texts -> texts.contains("Send"));
        HashSet<String> imported = new HashSet<>();
        for (String id : AccountIds.getIds(null)) {
            assertTrue(AccountRegistry.accountById(id).isHardware());
            imported.add(AccountRegistry.accountById(id).address("ton"));
        }
        assertEquals(new HashSet<>(Arrays.asList(shown.get(0), shown.get(5))), imported);
        assertEquals(shown.get(0), AccountRegistry.activeAccount.address("ton"));
        // Connected again in the same process: a Send of 2 TON from it, signed on the device over Bluetooth.
        LedgerUsb.send(root, "UQCrq6urq6urq6urq6urq6urq6urq6urq6urq6urq6urq5jh", "2", "Bluetooth");
        LedgerUsb.confirmUntil(LedgerBle.device, () -> Host.texts(root).contains("Sent to UQCrq6\u2026urq5jh"));
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("-\u200a2 TON"));
        // Started again (the network outlives the app: 10.495 TON at $3.20 after that Send): a Send of 1 TON, the device
        // gone while it signs: told, and the 10.495 TON stay.
        View again = LedgerUsb.send(Host.relaunch(window).get().getWindow().getDecorView(),
                "UQCrq6urq6urq6urq6urq6urq6urq6urq6urq6urq6urq5jh", "1", "Bluetooth");
        LedgerBle.device.unplug();
        LedgerUsb.waitFor(again, texts -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("An unexpected error occurred", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        Host.tap(again, "Settings");
        Host.idleFor(1000);
        Host.waitFor(again, "$33.58");
        assertTrue(Host.texts(again).toString(), Host.texts(again).contains("$33.58"));
    }
}
