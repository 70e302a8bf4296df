package ui.passcode;

import android.content.Context;
import android.view.View;

import androidx.biometric.BiometricManager;
import androidx.fragment.app.FragmentActivity;

import app.core.BiometricPrompts;
import app.passcode.PasscodeModel;
import app.nav.NavigationController;
import app.ui3.ConstraintAnchorTarget;
import app.ui4.ClickHandler;
import app.ui4.HeaderView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import localization.Strings;

/**
 * Builds the views of the passcode setup screen, by kind: 0 the header, 1 the passcode input,
 * 2 the footer button that switches the passcode between 4 and 6 digits. The setup takes two
 * screens: the first sets the passcode, the second (holding it as its existingPasscode) asks for
 * it again; the same digits there finish the setup.
 */
public final class ConstraintHolder implements Function0 {
    public final Context context;
    public final PasscodeScreen screen;
    public final int kind;

    public ConstraintHolder(Context context, PasscodeScreen screen, int kind) {
        this.context = context;
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0: {
                HeaderView header = this.screen.existingPasscode == null
                        ? new HeaderView(this.context, Strings.get("Set a Passcode"), "")
                        : new HeaderView(this.context, Strings.get("Confirm Passcode"), Strings.get("Re-enter your new code"));
                header.setId(View.generateViewId());
                return header;
            }
            case 1: {
                PasscodeModel input = new PasscodeModel(this.context);
                input.setId(View.generateViewId());
                input.onEntered = passcode -> {
                    entered((String) passcode);
                    return Unit.INSTANCE;
                };
                return input;
            }
            default: {
                ConstraintAnchorTarget button = new ConstraintAnchorTarget(this.context);
                button.setId(View.generateViewId());
                // The input starts at 4 digits, so the button offers the other length.
                button.setText(Strings.get("Use 6-digit Passcode"));
                button.setOnClickListener(new ClickHandler(this.screen, button, 6));
                return button;
            }
        }
    }

    /**
     * A full entry: on the first screen it opens the second with the passcode (and is cleared once
     * that shows, for a way back); on the second, the same digits finish the setup with the user's
     * biometric choice, other digits are cleared to be typed again.
     */
    private void entered(String passcode) {
        PasscodeScreen screen = this.screen;
        if (screen.existingPasscode == null) {
            NavigationController window = screen.getWindow();
            if (window != null) {
                window.push(new PasscodeScreen(this.context, screen.biometricsAllowed, passcode, screen.completionCallback), true, new PasscodeAction(screen, 0));
            }
        } else if (passcode.equals(screen.existingPasscode)) {
            // Where the device has a strong biometric, the setup offers it: passing the prompt turns it
            // on with this passcode, its Cancel leaves it off.
            PasscodeConstraints finish = new PasscodeConstraints(screen, 0);
            if (screen.biometricsAllowed && this.context instanceof FragmentActivity
                    && BiometricManager.from(this.context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS) {
                BiometricPrompts.showBiometricPrompt((FragmentActivity) this.context, Strings.localize("Biometric Authentication"), null,
                        () -> finish.invoke(Boolean.TRUE), () -> finish.invoke(Boolean.FALSE));
            } else {
                finish.invoke(Boolean.FALSE);
            }
        } else {
            new PasscodeAction(screen, 0).invoke();
        }
    }
}
