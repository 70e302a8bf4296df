/*
 * Branch of the animation tree whose children, themselves nodes, play at the same time once
 * AnimatorBuilder.toAnimator turns the branch into an AnimatorSet.
 */
package animators;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.display.ColorMath;

public final class TogetherAnimator implements AnimationNode {

    /**
     * May be empty, which converts to a set with nothing to play; equality compares the lists
     * element by element.
     */
    public final List children;

    public TogetherAnimator(List list) {
        this.children = list;
    }

    public final String toString() {
        return ColorMath.appendAndClose(new StringBuilder("Together(children="), this.children, ')');
    }

    public final int hashCode() {
        return this.children.hashCode();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TogetherAnimator)) {
            return false;
        }
        return Intrinsics.areEqual(this.children, ((TogetherAnimator) obj).children);
    }
}
