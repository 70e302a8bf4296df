/*
 * Runs one GattConnection handler as a two-argument suspend lambda. Each invoke call builds a
 * fresh instance through create, storing the incoming argument in value, then runs invokeSuspend
 * on that copy with Unit. invokeSuspend casts value back to the type its tag expects and passes
 * it, with the owner connection, to GattConnection.handleEvent, finishing without ever suspending.
 * The instance that receives invoke only acts as a factory, and its own value is never read.
 */
package app.gatt;

import app.ble.BleCommand;
import app.ble.BleEvent;

import kotlin.ResultKt;

import kotlin.Unit;

/**
 * Coroutine body bound to a GattConnection. Tag 0 forwards BleEvents to handleEvent, and any other
 * tag forwards BleCommands to handleEvent too.
 */
public final class DeviceSubscriptionContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * 0 selects the BleEvent path, and create turns every other value into 1, so copies carry only
     * 0 or 1.
     */
    public final int tag;
    /**
     * Argument of the current call, set by create on the new copy before invokeSuspend reads it.
     */
    public Object value;
    public final GattConnection owner;

    public DeviceSubscriptionContinuation(GattConnection gattConnection, kotlin.coroutines.Continuation continuation, int i) {
        // Arity 2 matches the Function2 signature: the argument plus the completion continuation.
        super(2, continuation);
        this.tag = i;
        this.owner = gattConnection;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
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
    public final Object invokeSuspend(Object obj) {
        int i = this.tag;
        Unit unit = Unit.INSTANCE;
        GattConnection gattConnection = this.owner;
        switch (i) {
            case 0: {
                BleEvent event = (BleEvent) this.value;
                // Rethrows if the coroutine was resumed with a failed Result, so handleEvent runs
                // only on success.
                ResultKt.throwOnFailure(obj);
                GattConnection.handleEvent(gattConnection, event);
                return unit;
            }
            default: {
                BleCommand command = (BleCommand) this.value;
                ResultKt.throwOnFailure(obj);
                GattConnection.handleEvent(gattConnection, command);
                return unit;
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.tag) {
            case 0: {
                // The cast fails with ClassCastException if a caller passes something other than a
                // BleEvent for tag 0.
                DeviceSubscriptionContinuation deviceSubscriptionContinuation = (DeviceSubscriptionContinuation) create((BleEvent) obj, (kotlin.coroutines.Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                // The result of invokeSuspend is dropped, and the call always yields Unit.
                deviceSubscriptionContinuation.invokeSuspend(unit);
                return unit;
            }
            default: {
                DeviceSubscriptionContinuation deviceSubscriptionContinuation2 = (DeviceSubscriptionContinuation) create((BleCommand) obj, (kotlin.coroutines.Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                deviceSubscriptionContinuation2.invokeSuspend(unit2);
                return unit2;
            }
        }
    }
}
