/*
 * Positions the MfaInstalledScreen's content and Done button in pixels by adding system-bar insets
 * to fixed dp offsets. Variant 0 is applied when the views are first attached, and it also centers
 * the content horizontally. Any other variant repeats the same rules without that centering. A
 * missing navigation controller or missing system-bar insets count as 0.
 */
package app.connect.send;

import app.core.DensityUtils;
import app.nav.NavigationController;
import app.ui3.ConstraintAligner;
import app.ui4.ContentView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MfaScreenConstraints implements Function1 {
    public final int variant;
    public final MfaInstalledScreen screen;

    public MfaScreenConstraints(MfaInstalledScreen screen, int variant) {
        this.variant = variant;
        this.screen = screen;
    }

    @Override
    public final Object invoke(Object object0) {
        ConstraintAligner aligner = (ConstraintAligner)object0;
        switch(this.variant) {
            case 0: {
                ContentView content = (ContentView)this.screen.content$delegate.getValue();
                int topInset = 0;
                // Falls back to 0 when the screen has no navigation controller yet or the
                // controller reports no system-bar insets.
                NavigationController window = this.screen.navigationController;
                if(window != null) {
                    androidx.core.graphics.Insets systemBars = window.getSystemBars();
                    if(systemBars != null) {
                        topInset = systemBars.top;
                    }
                }
                // The offset is dpToPx(80) plus the top bar inset; for example, if dpToPx(80)
                // returns 240 and the bar is 72px tall, the content starts 312px from the top.
                aligner.toTopPx(content, DensityUtils.dpToPx(80) + topInset);
                aligner.toCenterX(((ContentView)this.screen.content$delegate.getValue()), 0.0f);
                int bottomInset = 0;
                NavigationController bottomWindow = this.screen.navigationController;
                if(bottomWindow != null) {
                    androidx.core.graphics.Insets bottomBars = bottomWindow.getSystemBars();
                    if(bottomBars != null) {
                        bottomInset = bottomBars.bottom;
                    }
                }
                // The same pattern applies at the bottom: dpToPx(32) plus the bottom bar inset, so
                // 96px plus a 48px bar gives 144px.
                aligner.toBottomPx(this.screen.doneButton, DensityUtils.dpToPx(32) + bottomInset);
                // Each side margin is 32dp plus one of the screen's inset getters: the start adds
                // getTopInset and the end adds getBottomInset.
                aligner.toStartPx(this.screen.doneButton, DensityUtils.dpToPx(32) + this.screen.getTopInset());
                aligner.toEndPx(this.screen.doneButton, DensityUtils.dpToPx(32) + this.screen.getBottomInset());
                break;
            }
            default: {
                // The same steps as variant 0, except that the content is not centered
                // horizontally.
                ContentView content = (ContentView)this.screen.content$delegate.getValue();
                int topInset = 0;
                NavigationController window = this.screen.navigationController;
                if(window != null) {
                    androidx.core.graphics.Insets systemBars = window.getSystemBars();
                    if(systemBars != null) {
                        topInset = systemBars.top;
                    }
                }
                aligner.toTopPx(content, DensityUtils.dpToPx(80) + topInset);
                int bottomInset = 0;
                NavigationController bottomWindow = this.screen.navigationController;
                if(bottomWindow != null) {
                    androidx.core.graphics.Insets bottomBars = bottomWindow.getSystemBars();
                    if(bottomBars != null) {
                        bottomInset = bottomBars.bottom;
                    }
                }
                aligner.toBottomPx(this.screen.doneButton, DensityUtils.dpToPx(32) + bottomInset);
                aligner.toStartPx(this.screen.doneButton, DensityUtils.dpToPx(32) + this.screen.getTopInset());
                aligner.toEndPx(this.screen.doneButton, DensityUtils.dpToPx(32) + this.screen.getBottomInset());
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
