/*
 * Leaf of the animation tree: wraps one ValueAnimator, which AnimatorBuilder.toAnimator returns
 * unchanged. Equality and hashing delegate to that animator, so two wrappers of the same animator
 * compare equal.
 */
package animators;

import android.animation.ValueAnimator;

public final class SingleAnimator implements AnimationNode {

    public final ValueAnimator animator;

    public SingleAnimator(ValueAnimator valueAnimator) {
        this.animator = valueAnimator;
    }

    public final String toString() {
        return "Single(animator=" + this.animator + ')';
    }

    public final int hashCode() {
        return this.animator.hashCode();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SingleAnimator)) {
            return false;
        }
        return this.animator.equals(((SingleAnimator) obj).animator);
    }
}
