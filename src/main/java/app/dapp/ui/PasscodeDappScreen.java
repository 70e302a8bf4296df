package app.dapp.ui;

import android.content.Context;

import app.nav.BaseScreenController;
import app.nav.NavigationController;

/**
 * The passcode step of a dapp transfer: the entered passcode goes to passcodeAction, which submits
 * the transfer. Without an action the passcode is dropped.
 */
public class PasscodeDappScreen extends BaseScreenController {

    public ViewLayoutAction passcodeAction;

    public PasscodeDappScreen(Context context, ViewLayoutAction passcodeAction) {
        super(context);
        this.passcodeAction = passcodeAction;
    }

    @Override
    public String getScreenName() {
        return "PasscodeDapp";
    }

    /** The passcode view calls this with the passcode the user typed. */
    public final void onPasscodeEntered(String passcode) {
        ViewLayoutAction action = this.passcodeAction;
        if (action != null) {
            action.invoke(passcode);
        }
    }

    @Override
    public void applyTheme() {
    }

    @Override
    public void perform() {
        NavigationController window = getWindow();
        if (window != null) {
            window.pop(true, null);
        }
    }
}
