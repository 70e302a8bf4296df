package androidx.transition;

import android.animation.Animator;
import java.util.ArrayList;

/** Reaches Transition's package-private list of the animators it is running now. */
public final class TransitionInternals {
    private TransitionInternals() {
    }

    public static ArrayList<Animator> currentAnimators(Transition transition) {
        return transition.mCurrentAnimators;
    }
}
