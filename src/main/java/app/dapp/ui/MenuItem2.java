package app.dapp.ui;

import dialog.Dialog2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import runtime.AnimatorHolder;

/**
 * A button action of a sheet that is built after the action: the sheet is looked up in the holder
 * when the action runs. Kind 0 closes the sheet.
 */
public final class MenuItem2 implements Function0<Unit> {
    public final AnimatorHolder holder;
    public final int kind;

    public MenuItem2(AnimatorHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        Object sheet = holder.value;
        if (sheet instanceof Dialog2) {
            ((Dialog2) sheet).dismiss();
        }
        return Unit.INSTANCE;
    }
}
