package app.ui.lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * An action that runs once an earlier step (a dismissal) has finished. Kind 9 carries on an
 * import after the overlay went away, through the import callback it holds.
 */
public final class DeferredAction implements Function0<Unit> {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DeferredAction(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 9:
                ((Function0) this.third).invoke();
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }

    public final void perform() {
        invoke();
    }
}
