/*
 * Four unrelated two-argument suspend lambdas share this class, chosen by tag. Tag 0 logs a
 * BleEvent, tag 1 logs a failed remote-config fetch, tag 2 tests whether a State is not Final, and
 * tag 3 tests whether a SharingCommand is anything but START. invoke always goes through create,
 * which builds a fresh instance carrying the argument in value, and then runs invokeSuspend once
 * with Unit. None of the bodies suspends.
 */
package app.gatt;

import android.util.Log;

import app.ble.BleEvent;

import logs.Logs;

import androidx.datastore.core.State;
import androidx.datastore.core.Final;

import kotlin.ResultKt;

import kotlin.Unit;

import java.util.Objects;

import kotlinx.coroutines.flow.SharingCommand;

public final class RemoteConfigContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object value;
    public final int tag;

    public RemoteConfigContinuation(int i, kotlin.coroutines.Continuation continuation, int i2) {
        // The arity is passed through, though create always uses 2.
        super(i, continuation);
        this.tag = i2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        switch (this.tag) {
            case 0: {
                RemoteConfigContinuation lambda = new RemoteConfigContinuation(2, completion, 0);
                lambda.value = obj;
                return lambda;
            }
            case 1: {
                RemoteConfigContinuation lambda = new RemoteConfigContinuation(2, completion, 1);
                lambda.value = obj;
                return lambda;
            }
            case 2: {
                RemoteConfigContinuation lambda = new RemoteConfigContinuation(2, completion, 2);
                lambda.value = obj;
                return lambda;
            }
            default: {
                // Any tag other than 0, 1 or 2 becomes 3 on the copy.
                RemoteConfigContinuation lambda = new RemoteConfigContinuation(2, completion, 3);
                lambda.value = obj;
                return lambda;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.tag;
        Unit unit = Unit.INSTANCE;
        boolean z = false;
        switch (i) {
            case 0: {
                BleEvent event = (BleEvent) this.value;
                // Rethrows a failed resume Result before the body runs; every branch does this
                // first.
                ResultKt.throwOnFailure(obj);
                Logs.Tree logger = Logs.tree;
                Objects.toString(event);
                Object[] objArr = new Object[0];
                logger.getClass();
                Logs.tree.debug(objArr);
                return unit;
            }
            case 1:
                ResultKt.throwOnFailure(obj);
                // Written through android.util.Log at error level rather than through the Logs
                // tree.
                Log.e("FirebaseSessions", "Error failed to fetch the remote configs: " + (String) this.value);
                return unit;
            case 2:
                ResultKt.throwOnFailure(obj);
                // True while the State is anything but Final; once a Final value arrives, this
                // returns false.
                return !((State) this.value instanceof Final);
            default:
                ResultKt.throwOnFailure(obj);
                // z stays false, so this yields true for every command except START.
                return (SharingCommand) this.value != SharingCommand.START ? true : z;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Tags 0 and 1 discard the body result and return Unit, while tags 2 and 3 return the
        // Boolean that invokeSuspend computes.
        switch (this.tag) {
            case 0: {
                RemoteConfigContinuation lambda = (RemoteConfigContinuation) create((BleEvent) obj, (kotlin.coroutines.Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                RemoteConfigContinuation lambda = (RemoteConfigContinuation) create((String) obj, (kotlin.coroutines.Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 2:
                return ((RemoteConfigContinuation) create((State) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((RemoteConfigContinuation) create((SharingCommand) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }
}
