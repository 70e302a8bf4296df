/*
 * Adapts a four-argument Kotlin function to a BaseBlurView so that a transition callback refreshes
 * the view's layout. The callback receives two TransitionState values around a Float and a
 * Boolean. The stored kind selects a switch branch, but every branch checks both states for null
 * and calls refreshLayout.
 */
package app.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import app.nav.TransitionState;

public final class ActionHandler implements Function4 {
    public final int kind;
    public final BaseBlurView owner;

    public ActionHandler(BaseBlurView baseBlurView, int kind) {
        this.kind = kind;
        this.owner = baseBlurView;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object first, Object progress, Object flag, Object second) {
        int i = this.kind;
        // The Float and Boolean are unboxed only for their casts, so a null or wrongly typed
        // argument throws here before any refresh.
        TransitionState firstState = (TransitionState) first;
        ((Float) progress).floatValue();
        ((Boolean) flag).booleanValue();
        TransitionState secondState = (TransitionState) second;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(firstState, "<unused var>");
                Intrinsics.checkNotNullParameter(secondState, "<unused var>");
                this.owner.refreshLayout();
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter(firstState, "<unused var>");
                Intrinsics.checkNotNullParameter(secondState, "<unused var>");
                this.owner.refreshLayout();
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(firstState, "<unused var>");
                Intrinsics.checkNotNullParameter(secondState, "<unused var>");
                this.owner.refreshLayout();
                return Unit.INSTANCE;
        }
    }
}
