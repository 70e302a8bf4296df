package listeners;

import android.content.Context;
import android.view.View;

import app.settings.rows.PasscodeFragment;

/**
 * Taps on the Appearance screen's rows, chosen by kind: kind 13 is the App Font row, which opens
 * the font picker. The picker and the fonts it offers are not in the tree yet (no caller shows
 * them), so a tap throws instead of pretending to pick one.
 */
public final class FontPickerClickListener implements View.OnClickListener {
    public final int kind;
    public final PasscodeFragment fragment;
    public final Context context;

    public FontPickerClickListener(int kind, PasscodeFragment fragment, Context context) {
        this.kind = kind;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        throw new IllegalStateException("FontPickerClickListener kind " + kind + " (the font picker) is not written yet");
    }
}
