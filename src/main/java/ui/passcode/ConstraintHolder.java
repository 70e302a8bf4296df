package ui.passcode;

import android.content.Context;
import android.view.View;

import app.passcode.PasscodeModel;
import app.ui3.ConstraintAnchorTarget;
import app.ui4.ClickHandler;
import app.ui4.HeaderView;
import kotlin.jvm.functions.Function0;
import localization.Strings;

/**
 * Builds the views of the passcode setup screen, by kind: 0 the header, 1 the passcode input,
 * 2 the footer button that switches the passcode between 4 and 6 digits.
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
                HeaderView header = new HeaderView(this.context, Strings.get("Set a Passcode"), "");
                header.setId(View.generateViewId());
                return header;
            }
            case 1: {
                PasscodeModel input = new PasscodeModel(this.context);
                input.setId(View.generateViewId());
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
}
