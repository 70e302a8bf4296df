package app.ui3;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.DensityUtils;
import app.core2.MathUtils;

/**
 * Builds constraints for the children of one ConstraintLayout. Float offsets are dp converted to
 * rounded pixels, while the int margin variants take pixels as given. Side codes follow
 * ConstraintSet: 1 left, 2 right, 3 top, 4 bottom, 6 start, 7 end.
 */
public final class ConstraintAligner extends h1.o_2 {
    public static final int ZERO = 0;
    public final ConstraintLayout constraintLayout;

    public ConstraintAligner(ConstraintLayout constraintView) {
        wl.i.f(constraintView, "constraintView");
        this.constraintLayout = constraintView;
        // Children with View.NO_ID (-1) get generated ids before c is called, because every
        // constraint here names views by getId(). Children added after construction are not given
        // ids.
        int childCount = this.constraintLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = this.constraintLayout.getChildAt(i);
            if (child.getId() == -1) {
                child.setId(View.generateViewId());
            }
        }
        c(this.constraintLayout);
    }

    /**
     * The same padding is used on both sides.
     */
    public final void alignStartAndEnd(View v, float padding) {
        wl.i.f(v, "v");
        alignStart(v, padding);
        alignEnd(v, padding);
    }

    public final void alignTopAndBottom(View v, float padding) {
        wl.i.f(v, "v");
        alignTop(v, padding);
        alignBottom(v, padding);
    }

    /**
     * Zero margin against the layout's left edge. Unlike start, left does not flip in
     * right-to-left layouts.
     */
    public static void alignLeft(ConstraintAligner aligner, View v) {
        wl.i.f(v, "v");
        View other = aligner.constraintLayout;
        wl.i.f(other, "v2");
        int v1Id = v.getId();
        int v2Id = other.getId();
        int v1Attr = 1;
        int v2Attr = 1;
        // dpToPx(0) is 0, so the margin here is always 0.
        int dpValue = MathUtils.roundToInt(DensityUtils.dpToPx(0.0f));
        aligner.d(v1Id, v1Attr, v2Id, v2Attr, dpValue);
    }

    public static void alignRight(ConstraintAligner aligner, View v) {
        wl.i.f(v, "v");
        View other = aligner.constraintLayout;
        wl.i.f(other, "v2");
        int v1Id = v.getId();
        int v2Id = other.getId();
        int v1Attr = 2;
        int v2Attr = 2;
        int dpValue = MathUtils.roundToInt(DensityUtils.dpToPx(0.0f));
        aligner.d(v1Id, v1Attr, v2Id, v2Attr, dpValue);
    }

    public final void alignStart(View v, float padding) {
        wl.i.f(v, "v");
        connectStartToStart(v, this.constraintLayout, padding);
    }

    public final void alignEnd(View v, float padding) {
        wl.i.f(v, "v");
        connectEndToEnd(v, this.constraintLayout, padding);
    }

    public final void alignTop(View v, float padding) {
        wl.i.f(v, "v");
        connectTopToTop(v, this.constraintLayout, padding);
    }

    public final void alignBottom(View v, float padding) {
        wl.i.f(v, "v");
        connectBottomToBottom(v, this.constraintLayout, padding);
    }

    /**
     * margin is in pixels and is not converted from dp.
     */
    public final void alignStartWithMargin(View v, int margin) {
        wl.i.f(v, "v");
        View other = this.constraintLayout;
        wl.i.f(other, "v2");
        int v1Id = v.getId();
        int v2Id = other.getId();
        int v1Attr = 6;
        int v2Attr = 6;
        d(v1Id, v1Attr, v2Id, v2Attr, margin);
    }

    public final void alignEndWithMargin(View v, int margin) {
        wl.i.f(v, "v");
        View other = this.constraintLayout;
        int v1Id = v.getId();
        int v2Id = other.getId();
        int v1Attr = 7;
        int v2Attr = 7;
        d(v1Id, v1Attr, v2Id, v2Attr, margin);
    }

    public final void alignTopWithMargin(View v, int margin) {
        wl.i.f(v, "v");
        View other = this.constraintLayout;
        wl.i.f(other, "v2");
        int v1Id = v.getId();
        int v2Id = other.getId();
        int v1Attr = 3;
        int v2Attr = 3;
        d(v1Id, v1Attr, v2Id, v2Attr, margin);
    }

    public final void alignBottomWithMargin(View v, int margin) {
        wl.i.f(v, "v");
        View other = this.constraintLayout;
        wl.i.f(other, "v2");
        int v1Id = v.getId();
        int v2Id = other.getId();
        int v1Attr = 4;
        int v2Attr = 4;
        d(v1Id, v1Attr, v2Id, v2Attr, margin);
    }

    /**
     * The value written is always 0.5, whatever the guideline. The two other fields are reset to
     * -1.
     */
    public final void setGuidelinePercent(h1.q_2 guideline) {
        wl.i.f(guideline, "guideline");
        int guidelineId = guideline.getId();
        k(guidelineId).d.f = 0.5f;
        k(guidelineId).d.e = -1;
        k(guidelineId).d.d = -1;
    }

    /**
     * margin is written as given, in pixels. The two other fields are reset to -1 and -1.0f.
     */
    public final void setGuidelineBegin(h1.q_2 guideline, int margin) {
        wl.i.f(guideline, "guideline");
        int guidelineId = guideline.getId();
        k(guidelineId).d.e = margin;
        k(guidelineId).d.d = -1;
        k(guidelineId).d.f = -1.0f;
    }

    /**
     * Example: an offset of 3 dp at density 2.625 is 7.875 px, which rounds to 8.
     */
    public final void connectStartToStart(View v1, View v2, float offset) {
        wl.i.f(v1, "v1");
        wl.i.f(v2, "v2");
        int v1Id = v1.getId();
        int v2Id = v2.getId();
        int v1Attr = 6;
        int v2Attr = 6;
        int dpValue = MathUtils.roundToInt(DensityUtils.dpToPx(offset));
        d(v1Id, v1Attr, v2Id, v2Attr, dpValue);
    }

    public final void connectEndToEnd(View v1, View v2, float offset) {
        wl.i.f(v1, "v1");
        wl.i.f(v2, "v2");
        int v1Id = v1.getId();
        int v2Id = v2.getId();
        int v1Attr = 7;
        int v2Attr = 7;
        int dpValue = MathUtils.roundToInt(DensityUtils.dpToPx(offset));
        d(v1Id, v1Attr, v2Id, v2Attr, dpValue);
    }

    public final void connectTopToTop(View v1, View v2, float offset) {
        wl.i.f(v1, "v1");
        wl.i.f(v2, "v2");
        int v1Id = v1.getId();
        int v2Id = v2.getId();
        int v1Attr = 3;
        int v2Attr = 3;
        int dpValue = MathUtils.roundToInt(DensityUtils.dpToPx(offset));
        d(v1Id, v1Attr, v2Id, v2Attr, dpValue);
    }

    public final void connectBottomToBottom(View v1, View v2, float offset) {
        wl.i.f(v1, "v1");
        wl.i.f(v2, "v2");
        int v1Id = v1.getId();
        int v2Id = v2.getId();
        int v1Attr = 4;
        int v2Attr = 4;
        int dpValue = MathUtils.roundToInt(DensityUtils.dpToPx(offset));
        d(v1Id, v1Attr, v2Id, v2Attr, dpValue);
    }

    public final void connectBottomToTop(View v1, View v2, float offset) {
        wl.i.f(v1, "v1");
        wl.i.f(v2, "v2");
        int v1Id = v1.getId();
        int v2Id = v2.getId();
        int v1Attr = 4;
        int v2Attr = 3;
        int dpValue = MathUtils.roundToInt(DensityUtils.dpToPx(offset));
        d(v1Id, v1Attr, v2Id, v2Attr, dpValue);
    }

    public final void connectTopToBottom(View v1, View v2, float offset) {
        wl.i.f(v1, "v1");
        wl.i.f(v2, "v2");
        int v1Id = v1.getId();
        int v2Id = v2.getId();
        int v1Attr = 3;
        int v2Attr = 4;
        int dpValue = MathUtils.roundToInt(DensityUtils.dpToPx(offset));
        d(v1Id, v1Attr, v2Id, v2Attr, dpValue);
    }

    /**
     * This is the pixel variant of connectTopToBottom: margin is passed on without dp conversion.
     */
    public final void connectTopToBottomWithMargin(View v1, View v2, int margin) {
        wl.i.f(v1, "v1");
        wl.i.f(v2, "v2");
        int v1Id = v1.getId();
        int v2Id = v2.getId();
        int v1Attr = 3;
        int v2Attr = 4;
        d(v1Id, v1Attr, v2Id, v2Attr, margin);
    }

    public final void connectStartToEnd(View v1, View v2, float offset) {
        wl.i.f(v1, "v1");
        wl.i.f(v2, "v2");
        int v1Id = v1.getId();
        int v2Id = v2.getId();
        int v1Attr = 6;
        int v2Attr = 7;
        int dpValue = MathUtils.roundToInt(DensityUtils.dpToPx(offset));
        d(v1Id, v1Attr, v2Id, v2Attr, dpValue);
    }

    public final void connectEndToStart(View v1, View v2, float offset) {
        wl.i.f(v1, "v1");
        wl.i.f(v2, "v2");
        int v1Id = v1.getId();
        int v2Id = v2.getId();
        int v1Attr = 7;
        int v2Attr = 6;
        int dpValue = MathUtils.roundToInt(DensityUtils.dpToPx(offset));
        d(v1Id, v1Attr, v2Id, v2Attr, dpValue);
    }

    /**
     * v2 only needs to supply an id, and its type is ConstraintTarget rather than View.
     */
    public final void connectEndToStartWithMargin(View v1, ConstraintTarget v2, int margin) {
        wl.i.f(v1, "v1");
        wl.i.f(v2, "v2");
        int v1Id = v1.getId();
        int v2Id = v2.getId();
        int v1Attr = 7;
        int v2Attr = 6;
        d(v1Id, v1Attr, v2Id, v2Attr, margin);
    }

    /**
     * Left and right keep their places in right-to-left layouts, unlike start and end.
     */
    public final void connectLeftToRight(View v1, View v2, float offset) {
        wl.i.f(v1, "v1");
        wl.i.f(v2, "v2");
        int v1Id = v1.getId();
        int v2Id = v2.getId();
        int v1Attr = 1;
        int v2Attr = 2;
        int dpValue = MathUtils.roundToInt(DensityUtils.dpToPx(offset));
        d(v1Id, v1Attr, v2Id, v2Attr, dpValue);
    }

    /**
     * The int zero widens to a 0 dp offset, so all four edges are pinned flush to the layout.
     */
    public static void alignAllEdges(ConstraintAligner aligner, View v) {
        wl.i.f(v, "v");
        View other = aligner.constraintLayout;
        wl.i.f(other, "v2");
        int zero = 0;
        aligner.connectTopToTop(v, other, zero);
        aligner.connectStartToStart(v, other, zero);
        aligner.connectEndToEnd(v, other, zero);
        aligner.connectBottomToBottom(v, other, zero);
    }

    /**
     * Pins v1's start and end to v2's with no offset, so v1 spans v2's horizontal extent.
     */
    public static void alignHorizontalTo(ConstraintAligner aligner, View v1, ConstraintTarget v2) {
        wl.i.f(v1, "v1");
        wl.i.f(v2, "v2");
        int zero = 0;
        aligner.connectStartToStart(v1, v2, zero);
        aligner.connectEndToEnd(v1, v2, zero);
    }

    /**
     * Pins v1's top and bottom to v2's with no offset.
     */
    public static void alignVerticalTo(ConstraintAligner aligner, View v1, View v2) {
        wl.i.f(v1, "v1");
        wl.i.f(v2, "v2");
        int zero = 0;
        aligner.connectTopToTop(v1, v2, zero);
        aligner.connectBottomToBottom(v1, v2, zero);
    }
}
