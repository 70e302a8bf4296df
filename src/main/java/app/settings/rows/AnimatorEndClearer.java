/*
 * Clears a finished animation's slot on a PasscodeFragment. When an animation ends, onAnimationEnd
 * nulls either the fragment's corner radius animator or its side gutter animator, depending on the
 * int given at construction, so the fragment stops holding an animation that has already finished.
 */
package app.settings.rows;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class AnimatorEndClearer extends AnimatorListenerAdapter {
    // 0 clears the corner radius animator, anything else the side gutter animator.
    public final int switching_field;
    public final PasscodeFragment fragment;

    public AnimatorEndClearer(PasscodeFragment fragment, int switching_field) {
        this.switching_field = switching_field;
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        switch (this.switching_field) {
            case 0:
                this.fragment.cornerRadiusAnimator = null;
                break;
            default:
                this.fragment.sideGutterAnimator = null;
        }

    }

}
