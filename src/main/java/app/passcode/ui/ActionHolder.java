package app.passcode.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import app.core.DensityUtils;

/**
 * The passcode numpad: digits 1 to 9, then the special key (kind 1), 0 and delete (kind 0), each
 * handled by a ClickHandler that sends the press to target. An inactive numpad is dimmed and takes
 * no presses; the delete key is dimmed while no digits are entered (setEmpty).
 */
public final class ActionHolder extends LinearLayout {
    public ActionTarget target;
    public final PasscodeFragment specialKey;
    public final PasscodeFragment deleteKey;
    private boolean active = true;

    public ActionHolder(Context context, Integer specialIcon) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        PasscodeFragment special = new PasscodeFragment(context, null, "", specialIcon, 0.0f);
        // The erase glyph sits high in the font, so it is lowered by 2dp.
        PasscodeFragment delete = new PasscodeFragment(context, null, "\u232B", null, 2.0f);
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (int column = 0; column < 3; column++) {
                PasscodeFragment key;
                int kind;
                if (row < 3) {
                    key = new PasscodeFragment(context, row * 3 + column + 1, String.valueOf(row * 3 + column + 1), null, 0.0f);
                    kind = 2;
                } else if (column == 0) {
                    key = special;
                    kind = 1;
                } else if (column == 1) {
                    key = new PasscodeFragment(context, 0, "0", null, 0.0f);
                    kind = 2;
                } else {
                    key = delete;
                    kind = 0;
                }
                key.setOnClickListener(new ClickHandler(key, this, kind));
                line.addView(key, new LinearLayout.LayoutParams(DensityUtils.dp(80), DensityUtils.dp(64)));
            }
            addView(line, new LinearLayout.LayoutParams(-2, -2));
        }
        this.specialKey = special;
        this.deleteKey = delete;
        setEmpty(true);
    }

    public final boolean isActive() {
        return this.active;
    }

    public final void setActive(boolean active) {
        this.active = active;
        setAlpha(active ? 1.0f : 0.5f);
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout line = (LinearLayout) getChildAt(i);
            for (int j = 0; j < line.getChildCount(); j++) {
                line.getChildAt(j).setEnabled(active);
            }
        }
    }

    /** Dims the delete key while no digits are entered. */
    public final void setEmpty(boolean empty) {
        this.deleteKey.label.setAlpha(empty ? 0.5f : 1.0f);
    }
}
