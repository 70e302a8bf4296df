package callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Hands the answer of a wallet-core call, (result, error), on to the callback it was made for.
 */
public final class ResultHandler implements Function2<Object, Object, Unit> {
    public final int kind;
    public final Function2 target;

    public ResultHandler(int kind, Function2 target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke(Object result, Object error) {
        target.invoke(result, error);
        return Unit.INSTANCE;
    }
}
