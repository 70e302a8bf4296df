package toggles;

import android.widget.CompoundButton;

import kotlin.jvm.functions.Function1;

/**
 * Keeps a switch's last state and hands each change to onChange (the default target of
 * app.wallet.listeners.CheckedChangeDispatcher). A repeated state is not reported again.
 */
public final class SwitchHandler {
    public boolean checked;
    public final Function1 onChange;

    public SwitchHandler(boolean checked, Function1 onChange) {
        this.checked = checked;
        this.onChange = onChange;
    }

    public static void handleChecked(SwitchHandler handler, CompoundButton button, boolean checked) {
        if (handler.checked == checked) {
            return;
        }
        handler.checked = checked;
        if (handler.onChange != null) {
            handler.onChange.invoke(Boolean.valueOf(checked));
        }
    }
}
