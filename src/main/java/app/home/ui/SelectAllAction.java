package app.home.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The "Select All" popup entry: choosing it runs the screen's select-all callback, when one is set. */
public final class SelectAllAction implements Function0<Unit> {
    public final Function0 action;
    public final int kind;

    public SelectAllAction(Function0 action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        if (action != null) {
            action.invoke();
        }
        return Unit.INSTANCE;
    }
}
