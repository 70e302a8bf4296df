package app.gatt;

import app.ble.BleCommand;
import app.ble.BleEvent;

import app.core.oe_2;

import il.s_2;

/**
 * Coroutine body bound to a GattConnection. Tag 0 forwards BleEvents to handleEvent, and any other
 * tag forwards BleCommands to handleCommand.
 */
public final class DeviceSubscriptionContinuation extends ol.h implements vl.c_2 {
    public final int tag;
    public Object value;
    public final GattConnection owner;

    public DeviceSubscriptionContinuation(GattConnection gattConnection, ml.c_2 continuation, int i) {
        super(2, continuation);
        this.tag = i;
        this.owner = gattConnection;
    }

    /**
     * Builds a new instance for each invocation, keeping the same owner and tag and storing the
     * incoming item as its value.
     */
    @Override
    public final ml.c_2 k(Object obj, ml.c_2 completion) {
        switch (this.tag) {
            case 0: {
                DeviceSubscriptionContinuation deviceSubscriptionContinuation = new DeviceSubscriptionContinuation(this.owner, completion, 0);
                deviceSubscriptionContinuation.value = obj;
                return deviceSubscriptionContinuation;
            }
            default: {
                DeviceSubscriptionContinuation deviceSubscriptionContinuation2 = new DeviceSubscriptionContinuation(this.owner, completion, 1);
                deviceSubscriptionContinuation2.value = obj;
                return deviceSubscriptionContinuation2;
            }
        }
    }

    @Override
    public final Object m(Object obj) {
        // The value is cast according to the tag, so an instance must only receive the item type
        // for its tag.
        int i = this.tag;
        s_2 unit = s_2.a;
        GattConnection gattConnection = this.owner;
        switch (i) {
            case 0: {
                BleEvent event = (BleEvent) this.value;
                oe_2.b(obj);
                GattConnection.handleEvent(gattConnection, event);
                return unit;
            }
            default: {
                BleCommand command = (BleCommand) this.value;
                oe_2.b(obj);
                GattConnection.handleCommand(gattConnection, command);
                return unit;
            }
        }
    }

    @Override
    public final Object x(Object obj, Object obj2) {
        switch (this.tag) {
            case 0: {
                DeviceSubscriptionContinuation deviceSubscriptionContinuation = (DeviceSubscriptionContinuation) k((BleEvent) obj, (ml.c_2) obj2);
                s_2 unit = s_2.a;
                deviceSubscriptionContinuation.m(unit);
                return unit;
            }
            default: {
                DeviceSubscriptionContinuation deviceSubscriptionContinuation2 = (DeviceSubscriptionContinuation) k((BleCommand) obj, (ml.c_2) obj2);
                s_2 unit2 = s_2.a;
                deviceSubscriptionContinuation2.m(unit2);
                return unit2;
            }
        }
    }
}
