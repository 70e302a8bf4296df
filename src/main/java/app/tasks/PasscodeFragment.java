package app.tasks;

import android.view.View;

/** Holds the passcode panel that the hide step resets once its animation ends. */
public final class PasscodeFragment {
    public final View panel;

    public PasscodeFragment(View panel) {
        this.panel = panel;
    }
}
