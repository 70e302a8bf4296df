package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Context;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;
import android.os.Parcelable;
import java.nio.ByteBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;
import org.robolectric.shadows.ShadowUsbManager;
import sdk.LedgerDevice;

/**
 * The host's USB, as a plugged-in Ledger shows on it: ShadowUsbManager lists a device of the Ledger's vendor id
 * (0x2C97) with one interface of an IN and an OUT endpoint, its permission given when asked, and the shadows below carry the app's transfers
 * (UsbRequest.queue) to the device stand-in (sdk.LedgerDevice) and its answers back.
 */
public final class LedgerUsb {
    public static LedgerDevice device;

    /**
     * Plugs in a Ledger holding key (hex); the app has to ask for its permission, which the user gives (Manager).
     * Tests name Manager, Request and Connection in @Config.
     */
    public static LedgerDevice plug(Context context, String key) {
        device = new LedgerDevice(key);
        UsbInterface hid = new UsbInterface(0, 0, "HID", 3, 0, 0);
        hid.setEndpoints(new Parcelable[] {new UsbEndpoint(0x82, 3, 64, 1), new UsbEndpoint(0x03, 3, 64, 1)});
        UsbConfiguration configuration = new UsbConfiguration(1, "Ledger", 0, 50);
        configuration.setInterfaces(new Parcelable[] {hid});
        UsbDevice usb = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x2C97, 0x4011, 0, 0, 0, "Ledger", "Nano X",
                "1.0", new UsbConfiguration[] {configuration}, null, false, false, false, false, false).build(new android.hardware.usb.IUsbSerialReader.Default());
        shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(usb, false);
        return device;
    }

    /** The user gives the permission that the app asks for: the system tells it through the app's PendingIntent. */
    @Implements(UsbManager.class)
    public static class Manager extends ShadowUsbManager {
        @Implementation
        protected void requestPermission(UsbDevice usb, PendingIntent answer) throws PendingIntent.CanceledException {
            grantPermission(usb);
            answer.send();
        }
    }

    /** A transfer on an endpoint: out, the packet goes to the device; in, the device's next packet comes. */
    @Implements(UsbRequest.class)
    public static class Request {
        private UsbEndpoint endpoint;

        @Implementation
        protected boolean initialize(UsbDeviceConnection connection, UsbEndpoint endpoint) {
            this.endpoint = endpoint;
            return true;
        }

        @Implementation
        protected boolean queue(ByteBuffer buffer, int length) {
            if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                byte[] packet = new byte[length];
                buffer.get(packet);
                device.write(packet);
                return true;
            }
            byte[] packet = device.read();
            if (packet != null) {
                buffer.put(packet);
            }
            return packet != null;
        }

        @Implementation
        protected void close() {
        }
    }

    /** Each transfer is done when queued: waiting for it returns at once. */
    @Implements(UsbDeviceConnection.class)
    public static class Connection extends ShadowUsbDeviceConnection {
        @Implementation
        @Override
        protected UsbRequest requestWait() {
            return null;
        }
    }

    /** From the intro: Import, Ledger, Connect and the transport (Bluetooth or USB) in its popup. */
    public static void connect(android.view.View root, String transport) {
        Host.tap(root, "I agree to use the wallet responsibly");
        Host.tap(root, "Import Existing Wallet");
        Host.tap(root, "Ledger");
        Host.idleFor(1000);
        Host.tap(root, "Connect");
        Host.tap(root, transport);
    }

    /** Runs the main looper, in real time too (the transfers run on the transport's own thread), until shown holds. */
    public static void waitFor(android.view.View root, java.util.function.Predicate<java.util.List<String>> shown)
            throws InterruptedException {
        for (int i = 0; i < 300 && !shown.test(Host.texts(root)); i++) {
            Thread.sleep(10);
            Host.idle();
        }
        Host.waitUntil(() -> shown.test(Host.texts(root)));
    }

    /** The user's confirmation on the device, given once the signature's command has reached it, until done. */
    public static void confirmUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        confirmUntil(device, done);
    }

    /** confirmUntil, on that device (a Bluetooth one: LedgerBle.device). */
    public static void confirmUntil(LedgerDevice device, java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1000 && !done.call(); i++) {
            device.confirm();
            Thread.sleep(10);
            Host.idle();
        }
    }

    /**
     * From the start, with a Ledger on USB whose first wallet holds 12.5 TON at $3.20: that wallet imported and
     * opened (the device: LedgerUsb.device). The window.
     */
    public static org.robolectric.android.controller.ActivityController<app.torrerel.air.airasframework.MainWindow> importFirst()
            throws Exception {
        return importFirst("");
    }

    /** importFirst, the wallet also holding what more names (the rest of its JSON in the network file, after its balances). */
    public static org.robolectric.android.controller.ActivityController<app.torrerel.air.airasframework.MainWindow> importFirst(
            String more) throws Exception {
        Host.network("{\"tokens\": {\"toncoin\": {\"symbol\": \"TON\", \"name\": \"Toncoin\", \"decimals\": 9,"
                + " \"prices\": {\"USD\": 3.2}}}, \"accounts\": {\"UQA6IirTDPsUANgFVSBH6P6Reh2TBbHIGOoEddSHZTBkmCp1\":"
                + " {\"balances\": {\"toncoin\": \"12.5\"}" + more + "}}}");
        org.robolectric.android.controller.ActivityController<app.torrerel.air.airasframework.MainWindow> window = Host.launch();
        android.view.View root = window.get().getWindow().getDecorView();
        plug(window.get(), "6c2f0e5a7d3b9148a0c4e2f6d8b1a3c5e7f90123456789abcdef0123456789ab");
        connect(root, "USB");
        waitFor(root, texts -> addresses(texts).size() == 5);
        Host.tap(root, addresses(Host.texts(root)).get(0));
        Host.tap(root, "Continue");
        waitFor(root, texts -> texts.contains("Open Wallet"));
        Host.tap(root, "Open Wallet");
        return window;
    }

    /**
     * From the wallet's home: Send of amount TON to the address to, Continue, and the Ledger connected (Connect, USB)
     * for the signature, which it asks to confirm. The window's root.
     */
    public static android.view.View send(android.view.View root, String to, String amount) throws Exception {
        return send(root, to, amount, "USB");
    }

    /** send, the Ledger connected over transport (Bluetooth or USB). */
    public static android.view.View send(android.view.View root, String to, String amount, String transport) throws Exception {
        waitFor(root, texts -> texts.contains("Send"));
        Host.tap(root, "Send");
        Host.idleFor(1000);
        fill(root, "Wallet Address or Domain", to);
        fill(root, "Amount", amount);
        Host.tap(root, "Continue");
        Host.tap(root, "Connect");
        Host.tap(root, transport);
        waitFor(root, texts -> texts.contains("Please confirm the action on your Ledger."));
        return root;
    }

    /** importFirst, then send. */
    public static android.view.View importAndSend(String to, String amount) throws Exception {
        return send(importFirst().get().getWindow().getDecorView(), to, amount);
    }

    /** Types text into the field whose hint is hint. */
    private static void fill(android.view.View root, String hint, String text) {
        Host.views(root, android.widget.EditText.class).stream().filter(field -> hint.equals(String.valueOf(field.getHint())))
                .findFirst().get().setText(text);
        Host.idleFor(500);
    }

    /** The wallet addresses among texts (a Ledger's wallets listed), in their order. */
    public static java.util.List<String> addresses(java.util.List<String> texts) {
        return texts.stream().filter(text -> text.startsWith("UQ")).collect(java.util.stream.Collectors.toList());
    }
}
