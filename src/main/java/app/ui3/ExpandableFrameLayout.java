/*
 * A frame layout whose height animates between zero and its first child's natural height. The
 * animator's target holds the expanded state, and its progress scales the height chosen in
 * onMeasure. setExpanded passes whether the view is attached to the window, and isExpanded is a
 * plain alias for getExpanded.
 */
package app.ui3;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import accounts.SheetStateCallback;
import interpolation.Interpolators;
import app.animation.TextAnimator;
import androidx.core.view.ViewGroupKt;
import java.util.Iterator;

import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;

public class ExpandableFrameLayout extends FrameLayout {
    public int internalHeight;
    /**
     * Runs 500ms on the standard interpolator; its target is the expanded flag read by
     * getExpanded.
     */
    public final TextAnimator expansionController = new TextAnimator(500L, Interpolators.standard, false, null, new SheetStateCallback(3, this), 8);

    public ExpandableFrameLayout(Context context) {
        super(context, null, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final int getInternalHeight() {
        return this.internalHeight;
    }

    /**
     * Any value set here is overwritten by the child's height on the next measure.
     */
    public final void setInternalHeight(int i) {
        this.internalHeight = i;
    }

    public final boolean getExpanded() {
        return this.expansionController.target;
    }

    public final void setExpanded(boolean z) {
        this.expansionController.setTarget(z, isAttachedToWindow());
    }

    /** Kotlin callers read and write this state as the property isExpanded (with setExpanded). */
    public final boolean isExpanded() {
        return getExpanded();
    }

    // The first child is measured unbounded and its height is scaled by the expansion progress
    @Override
    public final void onMeasure(int i, int i2) {
        // At least one child is required; an empty layout throws NoSuchElementException while
        // measuring.
        Iterator<View> childIterator = ViewGroupKt.iterator(this);
        if (!childIterator.hasNext()) {
            throw new NoSuchElementException("Sequence is empty.");
        }
        View view = (View) childIterator.next();
        // A height spec of 0 with mode 0 is UNSPECIFIED, so the child reports its full content
        // height whatever this layout's bounds are.
        view.measure(i, View.MeasureSpec.makeMeasureSpec(0, 0));
        float fB = this.expansionController.progress();
        this.internalHeight = view.getMeasuredHeight();
        // 1073741824 is MeasureSpec.EXACTLY; a 200px child at progress 0.25 gives exactly 50px,
        // and the cast truncates fractions.
        super.onMeasure(i, View.MeasureSpec.makeMeasureSpec((int) (this.internalHeight * fB), 1073741824));
    }
}
