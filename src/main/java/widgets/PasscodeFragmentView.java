package widgets;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import app.passcode.PasscodeModel;

/**
 * The passcode part of a confirmation popup: the row of passcode dots, centred, under the popup's
 * header. The popup reads the entered passcode from input.
 */
public class PasscodeFragmentView extends LinearLayout {
    public final PasscodeModel input;

    public PasscodeFragmentView(Context context) {
        super(context);
        setId(generateViewId());
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        this.input = new PasscodeModel(context);
        addView(this.input, new LinearLayout.LayoutParams(-2, -2));
    }

    public final String getPasscode() {
        return this.input.getPasscode();
    }
}
