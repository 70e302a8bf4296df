package app.gatt;

import android.util.Log;

import app.ble.BleEvent;

import gh.u_2;

import app.datastore.d1_2;
import app.datastore.k0_2;

import app.core.oe_2;

import il.s_2;

import java.util.Objects;

import so.t0_2;

/**
 * One class covers four small coroutine bodies, selected by tag. Tag 0 logs an event, tag 1 logs a
 * remote config fetch error, and tags 2 and 3 evaluate predicates.
 */
public final class RemoteConfigContinuation extends ol.h implements vl.c_2 {
    public Object value;
    public final int tag;

    public RemoteConfigContinuation(int i, ml.c_2 continuation, int i2) {
        super(i, continuation);
        this.tag = i2;
    }

    /**
     * Builds a fresh instance with the same tag that holds the argument, so concurrent invocations
     * do not share a value.
     */
    @Override
    public final ml.c_2 k(Object obj, ml.c_2 completion) {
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
                RemoteConfigContinuation lambda = new RemoteConfigContinuation(2, completion, 3);
                lambda.value = obj;
                return lambda;
            }
        }
    }

    @Override
    public final Object m(Object obj) {
        int i = this.tag;
        s_2 unit = s_2.a;
        boolean z = false;
        switch (i) {
            case 0: {
                BleEvent event = (BleEvent) this.value;
                oe_2.b(obj);
                u_2 logger = rp.a_2.a;
                Objects.toString(event);
                Object[] objArr = new Object[0];
                logger.getClass();
                u_2.a(objArr);
                return unit;
            }
            case 1:
                oe_2.b(obj);
                Log.e("FirebaseSessions", "Error failed to fetch the remote configs: " + (String) this.value);
                return unit;
            case 2:
                oe_2.b(obj);
                // True for any value that is not a k0_2.
                return !((d1_2) this.value instanceof k0_2);
            default:
                oe_2.b(obj);
                // True for any state except START.
                return (t0_2) this.value != t0_2.START ? true : z;
        }
    }

    @Override
    public final Object x(Object obj, Object obj2) {
        switch (this.tag) {
            case 0: {
                RemoteConfigContinuation lambda = (RemoteConfigContinuation) k((BleEvent) obj, (ml.c_2) obj2);
                s_2 unit = s_2.a;
                lambda.m(unit);
                return unit;
            }
            case 1: {
                RemoteConfigContinuation lambda = (RemoteConfigContinuation) k((String) obj, (ml.c_2) obj2);
                s_2 unit = s_2.a;
                lambda.m(unit);
                return unit;
            }
            case 2:
                return ((RemoteConfigContinuation) k((d1_2) obj, (ml.c_2) obj2)).m(s_2.a);
            default:
                return ((RemoteConfigContinuation) k((t0_2) obj, (ml.c_2) obj2)).m(s_2.a);
        }
    }
}
