package adapters;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The (result, error) callback of an SDK call, chosen by kind. kind 4: a result is handed to
 * onResult; an error is logged and the result dropped.
 */
public final class HandlerAdapter implements Function2 {
    public final int kind;
    public final Function1 onResult;

    public HandlerAdapter(int kind, Function1 onResult) {
        this.kind = kind;
        this.onResult = onResult;
    }

    @Override
    public Object invoke(Object result, Object error) {
        if (error != null) {
            Log.w("HandlerAdapter", "call failed: " + error);
        } else {
            onResult.invoke(result);
        }
        return Unit.INSTANCE;
    }
}
