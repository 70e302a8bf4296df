package cells;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import toggles.SwitchRowView;

/**
 * A settings row with a title and a switch; flipping it passes the new state to onToggle (may be
 * null). A disabled row neither takes taps nor lets its switch flip.
 */
public class ToggleItem extends SwitchRowView {

    public ToggleItem(Context context, String title, boolean checked, Function1 onToggle) {
        super(context, title, checked, false, false, null, onToggle);
    }

    public final boolean isOn() {
        return isChecked();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.toggle.setEnabled(enabled);
    }
}
