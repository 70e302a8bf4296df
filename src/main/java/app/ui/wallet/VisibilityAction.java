/*
 * A Kotlin no-argument function that hides one of a PasscodeFragment's two views when invoked.
 */
package app.ui.wallet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VisibilityAction implements Function0 {
    // Selects which of the holder's views gets hidden
    public final int kind;
    public final PasscodeFragment holder;

    public VisibilityAction(PasscodeFragment passcodeFragment, int i) {
        this.kind = i;
        this.holder = passcodeFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 hides firstView, and any other value hides secondView.
        switch (this.kind) {
            case 0:
                // 8 is View.GONE, so the view is hidden and takes no layout space.
                this.holder.firstView.setVisibility(8);
                break;
            default:
                this.holder.secondView.setVisibility(8);
                break;
        }
        return Unit.INSTANCE;
    }
}
