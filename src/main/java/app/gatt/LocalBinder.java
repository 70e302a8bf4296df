/*
 * Binder that gives clients binding in the same process a direct reference to a BleService.
 */
package app.gatt;

import android.os.Binder;

import com.ledger.live.ble.service.BleService;

public final class LocalBinder extends Binder {
    public final BleService service;

    public LocalBinder(BleService service) {
        this.service = service;
    }
}
