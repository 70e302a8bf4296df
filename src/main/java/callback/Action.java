package callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Hands the outcome of a wallet SDK call, (result, error), on to its handler. Kind 4 is the
 * result forwarder the RPC callers build; the handler is a two-argument function.
 */
public final class Action implements Function2 {
    public final int kind;
    public final Object target;

    public Action(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object result, Object error) {
        ((Function2) this.target).invoke(result, error);
        return Unit.INSTANCE;
    }
}
