package app.hardware;

import app.device.connection.TransportType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A transport picked in the Connect popup of HardwareImportScreen (ActionClickListener kind 12):
 * kind 0 connects to the Ledger over Bluetooth, kind 1 over USB.
 */
public final class ImportCallback implements Function0<Unit> {
    public final HardwareImportScreen screen;
    public final int kind;

    public ImportCallback(HardwareImportScreen screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        screen.connect(kind == 0 ? TransportType.BLE : TransportType.USB);
        return Unit.INSTANCE;
    }
}
