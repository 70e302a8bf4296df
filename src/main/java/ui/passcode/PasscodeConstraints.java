/*
 * Callback for a PasscodeScreen whose type picks the job. Type 0 unboxes a Boolean and finishes
 * setup through PasscodeScreen.finalizeSetup, and any other value lays out the header and passcode
 * input on a ConstraintAligner. Every path returns Unit.
 */
package ui.passcode;

import app.core.DensityUtils;

import kotlin.Unit;

import app.ui3.ConstraintAligner;

import app.nav.NavigationController;

import app.ui4.HeaderView;

import androidx.core.graphics.Insets;

import kotlin.jvm.internal.Intrinsics;

public final class PasscodeConstraints implements kotlin.jvm.functions.Function1 {
    public final int type;

    public final PasscodeScreen screen;

    public PasscodeConstraints(PasscodeScreen passcodeScreen, int i1) {
        this.type = i1;
        this.screen = passcodeScreen;
    }

    @Override
    public final Object invoke(Object obj0) {
        switch (this.type) {
            case 0:
                boolean bz = ((Boolean) obj0).booleanValue();
                PasscodeScreen.finalizeSetup(this.screen, bz);
                break;
            default:
                ConstraintAligner builder = (ConstraintAligner) obj0;
                // A null builder fails here, before any constraint is set.
                Intrinsics.checkNotNullParameter(builder, "$this$setConstraints");
                PasscodeScreen screen = this.screen;
                HeaderView header = screen.getHeader();
                int dp = DensityUtils.dpToPx(64);

                NavigationController h0 = screen.getWindow();
                Insets systemBars;
                int systemTop;
                // The header top is 64dp plus the system bar top inset, or 64dp alone when there
                // is no window or no insets; at density 2 with a 48 px status bar that is 128 + 48
                // = 176 px.
                if (h0 != null && (systemBars = h0.getSystemBars()) != null) {
                    systemTop = systemBars.top;
                } else {
                    systemTop = 0;
                }

                builder.alignTopWithMargin(header, dp + systemTop);

                builder.alignStartAndEnd(screen.getHeader(), 0.0f);
                // The header spans the full width with a fixed height of 600dp, and the input sits
                // 38 below it, also full width.
                int maxHeight = DensityUtils.dpToPx(600);
                builder.setHeight(screen.getHeader().getId(), maxHeight);

                builder.connectTopToBottom(screen.getPasscodeInput(), screen.getHeader(), 38.0f);

                builder.alignStartAndEnd(screen.getPasscodeInput(), 0.0f);
                break;
        }
        return Unit.INSTANCE;
    }
}
