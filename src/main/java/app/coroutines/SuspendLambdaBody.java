package app.coroutines;

import app.gatt.GattCallback;
import app.gatt.GattConnection;

import db.BondRepository;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that emits one value into a flow of the BLE stack, run with runBlocking so the
 * emitting callback waits until the value is taken. Kind 3 emits a BleEvent into a GattCallback's
 * events, kind 4 a bonding BleCommand into a BondRepository's commands, and kind 5 a sender state
 * into a GattConnection's event channel.
 */
public final class SuspendLambdaBody extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object first;
    public final Object second;
    public int label;

    public SuspendLambdaBody(Object first, Object second, Continuation continuation, int kind) {
        super(2, continuation);
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SuspendLambdaBody(this.first, this.second, completion, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SuspendLambdaBody) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                this.label = 1;
                Object emitted;
                switch (this.kind) {
                    case 3:
                        emitted = ((GattCallback) this.first)._events.emit(this.second, this);
                        break;
                    case 4:
                        emitted = ((BondRepository) this.first).commands.emit(this.second, this);
                        break;
                    default:
                        emitted = ((GattConnection) this.second).eventChannel.emit(this.first, this);
                        break;
                }
                if (emitted == suspended) {
                    return suspended;
                }
                return Unit.INSTANCE;
            }
            case 1:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
