/*
 * Builds ConstraintLayout constraints for one layout as a ConstraintSet. The constructor gives the
 * layout and each of its current children an id, then clones the layout's existing constraints.
 * The align* methods connect a view to the layout itself, and the connect* methods connect two
 * views. Float offsets are dp, converted with DensityUtils.dpToPx and rounded; int margins and the
 * *Px and WithMargin variants pass pixels unchanged. Side numbers are the ConstraintSet side
 * constants: 1 left, 2 right, 3 top, 4 bottom, 6 start, 7 end. Nothing changes on screen until
 * apply or applyTo is called with a layout.
 */
package app.ui3;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;

import app.core.DensityUtils;
import app.core2.MathUtils;

import kotlin.jvm.internal.Intrinsics;

public class ConstraintAligner extends ConstraintSet {
    public static final int ZERO = 0;
    /**
     * Same value as ConstraintSet.PARENT_ID, which connect treats as the parent layout rather than
     * as a child id.
     */
    public static final int PARENT = ConstraintSet.PARENT_ID;
    public static final int defaultMargin = ZERO;
    public static final int defaultSpacing = ZERO;
    /**
     * Target of every align* call. These calls connect to this layout's own id, so the constructor
     * makes sure that id is set before any connection uses it.
     */
    public final ConstraintLayout constraintLayout;

    public ConstraintAligner(ConstraintLayout constraintView) {
        Intrinsics.checkNotNullParameter(constraintView, "constraintView");
        this.constraintLayout = constraintView;
        // -1 is View.NO_ID. The layout needs a real id because align* methods connect children to
        // its getId() rather than to PARENT_ID.
        if (this.constraintLayout.getId() == -1) {
            this.constraintLayout.setId(View.generateViewId());
        }
        // ConstraintSet.clone(layout) throws for a child without an id, so each child present now
        // gets one first. Children added later need an id before they are connected.
        int childCount = this.constraintLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = this.constraintLayout.getChildAt(i);
            if (child.getId() == -1) {
                child.setId(View.generateViewId());
            }
        }
        // Copies each child's current constraints, so edits start from the existing layout rather
        // than an empty set. This must run after the id loop above.
        clone(this.constraintLayout);
    }

    /**
     * Start and end are both pinned to the layout with the same dp padding. A view narrower than
     * the space then sits centred, because ConstraintSet's default bias is 0.5.
     */
    public final void alignStartAndEnd(View v, float padding) {
        Intrinsics.checkNotNullParameter(v, "v");
        alignStart(v, padding);
        alignEnd(v, padding);
    }

    /**
     * Vertical counterpart of alignStartAndEnd: top and bottom both go to the layout with equal dp
     * padding.
     */
    public final void alignTopAndBottom(View v, float padding) {
        Intrinsics.checkNotNullParameter(v, "v");
        alignTop(v, padding);
        alignBottom(v, padding);
    }

    /**
     * Static form that takes the aligner explicitly. It connects v's left (1) to the layout's left
     * (1), using the rounded conversion of 0 dp as margin. These absolute sides ignore layout
     * direction, unlike alignStart.
     */
    public static void alignLeft(ConstraintAligner aligner, View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        View other = aligner.constraintLayout;
        Intrinsics.checkNotNullParameter(other, "v2");
        int v1Id = v.getId();
        int v2Id = other.getId();
        int v1Attr = 1;
        int v2Attr = 1;
        int dpValue = MathUtils.roundToInt(DensityUtils.dpToPx(0.0f));
        aligner.connect(v1Id, v1Attr, v2Id, v2Attr, dpValue);
    }

    /**
     * Right-edge counterpart of alignLeft: side 2 to side 2, with the same zero-dp margin.
     */
    public static void alignRight(ConstraintAligner aligner, View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        View other = aligner.constraintLayout;
        Intrinsics.checkNotNullParameter(other, "v2");
        int v1Id = v.getId();
        int v2Id = other.getId();
        int v1Attr = 2;
        int v2Attr = 2;
        int dpValue = MathUtils.roundToInt(DensityUtils.dpToPx(0.0f));
        aligner.connect(v1Id, v1Attr, v2Id, v2Attr, dpValue);
    }

    /**
     * Delegates to connectStartToStart with the layout as target, so padding is read as dp.
     */
    public final void alignStart(View v, float padding) {
        Intrinsics.checkNotNullParameter(v, "v");
        connectStartToStart(v, this.constraintLayout, padding);
    }

    public final void alignEnd(View v, float padding) {
        Intrinsics.checkNotNullParameter(v, "v");
        connectEndToEnd(v, this.constraintLayout, padding);
    }

    public final void alignTop(View v, float padding) {
        Intrinsics.checkNotNullParameter(v, "v");
        connectTopToTop(v, this.constraintLayout, padding);
    }

    public final void alignBottom(View v, float padding) {
        Intrinsics.checkNotNullParameter(v, "v");
        connectBottomToBottom(v, this.constraintLayout, padding);
    }

    /**
     * Connects start (6) to the layout's start. The margin is used as pixels with no dp
     * conversion; toStartPx routes here.
     */
    public final void alignStartWithMargin(View v, int margin) {
        Intrinsics.checkNotNullParameter(v, "v");
        View other = this.constraintLayout;
        Intrinsics.checkNotNullParameter(other, "v2");
        int v1Id = v.getId();
        int v2Id = other.getId();
        int v1Attr = 6;
        int v2Attr = 6;
        connect(v1Id, v1Attr, v2Id, v2Attr, margin);
    }

    /**
     * Pixel variant for the end side (7); toEndPx routes here.
     */
    public final void alignEndWithMargin(View v, int margin) {
        Intrinsics.checkNotNullParameter(v, "v");
        View other = this.constraintLayout;
        int v1Id = v.getId();
        int v2Id = other.getId();
        int v1Attr = 7;
        int v2Attr = 7;
        connect(v1Id, v1Attr, v2Id, v2Attr, margin);
    }

    /**
     * Pixel variant for the top side (3); toTopPx, topToParent and topMargin route here.
     */
    public final void alignTopWithMargin(View v, int margin) {
        Intrinsics.checkNotNullParameter(v, "v");
        View other = this.constraintLayout;
        Intrinsics.checkNotNullParameter(other, "v2");
        int v1Id = v.getId();
        int v2Id = other.getId();
        int v1Attr = 3;
        int v2Attr = 3;
        connect(v1Id, v1Attr, v2Id, v2Attr, margin);
    }

    /**
     * Pixel variant for the bottom side (4); several aliases below route here.
     */
    public final void alignBottomWithMargin(View v, int margin) {
        Intrinsics.checkNotNullParameter(v, "v");
        View other = this.constraintLayout;
        Intrinsics.checkNotNullParameter(other, "v2");
        int v1Id = v.getId();
        int v2Id = other.getId();
        int v1Attr = 4;
        int v2Attr = 4;
        connect(v1Id, v1Attr, v2Id, v2Attr, margin);
    }

    /**
     * Fixes the guideline at 0.5 of the layout. guideBegin and guideEnd are set to -1, the unset
     * value, so only the percentage positions it.
     */
    public final void setGuidelinePercent(Guideline guideline) {
        Intrinsics.checkNotNullParameter(guideline, "guideline");
        int guidelineId = guideline.getId();
        getConstraint(guidelineId).layout.guidePercent = 0.5f;
        getConstraint(guidelineId).layout.guideBegin = -1;
        getConstraint(guidelineId).layout.guideEnd = -1;
    }

    /**
     * Places the guideline margin pixels from its starting edge. guideEnd -1 and guidePercent -1
     * clear the other two modes so that begin takes effect.
     */
    public final void setGuidelineBegin(Guideline guideline, int margin) {
        Intrinsics.checkNotNullParameter(guideline, "guideline");
        int guidelineId = guideline.getId();
        getConstraint(guidelineId).layout.guideBegin = margin;
        getConstraint(guidelineId).layout.guideEnd = -1;
        getConstraint(guidelineId).layout.guidePercent = -1.0f;
    }

    /**
     * Every connect* method follows this pattern. It reads both ids, picks the side constants (6
     * is start here), converts the dp offset to rounded pixels and calls connect. v2 may be the
     * layout itself, which is how the align* methods use it.
     */
    public final void connectStartToStart(View v1, View v2, float offset) {
        Intrinsics.checkNotNullParameter(v1, "v1");
        Intrinsics.checkNotNullParameter(v2, "v2");
        int v1Id = v1.getId();
        int v2Id = v2.getId();
        int v1Attr = 6;
        int v2Attr = 6;
        int dpValue = MathUtils.roundToInt(DensityUtils.dpToPx(offset));
        connect(v1Id, v1Attr, v2Id, v2Attr, dpValue);
    }

    public final void connectEndToEnd(View v1, View v2, float offset) {
        Intrinsics.checkNotNullParameter(v1, "v1");
        Intrinsics.checkNotNullParameter(v2, "v2");
        int v1Id = v1.getId();
        int v2Id = v2.getId();
        int v1Attr = 7;
        int v2Attr = 7;
        int dpValue = MathUtils.roundToInt(DensityUtils.dpToPx(offset));
        connect(v1Id, v1Attr, v2Id, v2Attr, dpValue);
    }

    public final void connectTopToTop(View v1, View v2, float offset) {
        Intrinsics.checkNotNullParameter(v1, "v1");
        Intrinsics.checkNotNullParameter(v2, "v2");
        int v1Id = v1.getId();
        int v2Id = v2.getId();
        int v1Attr = 3;
        int v2Attr = 3;
        int dpValue = MathUtils.roundToInt(DensityUtils.dpToPx(offset));
        connect(v1Id, v1Attr, v2Id, v2Attr, dpValue);
    }

    public final void connectBottomToBottom(View v1, View v2, float offset) {
        Intrinsics.checkNotNullParameter(v1, "v1");
        Intrinsics.checkNotNullParameter(v2, "v2");
        int v1Id = v1.getId();
        int v2Id = v2.getId();
        int v1Attr = 4;
        int v2Attr = 4;
        int dpValue = MathUtils.roundToInt(DensityUtils.dpToPx(offset));
        connect(v1Id, v1Attr, v2Id, v2Attr, dpValue);
    }

    /**
     * v1's bottom (4) to v2's top (3): places v1 above v2, with offset as the gap.
     */
    public final void connectBottomToTop(View v1, View v2, float offset) {
        Intrinsics.checkNotNullParameter(v1, "v1");
        Intrinsics.checkNotNullParameter(v2, "v2");
        int v1Id = v1.getId();
        int v2Id = v2.getId();
        int v1Attr = 4;
        int v2Attr = 3;
        int dpValue = MathUtils.roundToInt(DensityUtils.dpToPx(offset));
        connect(v1Id, v1Attr, v2Id, v2Attr, dpValue);
    }

    /**
     * v1's top (3) to v2's bottom (4): stacks v1 below v2, with offset as the gap.
     */
    public final void connectTopToBottom(View v1, View v2, float offset) {
        Intrinsics.checkNotNullParameter(v1, "v1");
        Intrinsics.checkNotNullParameter(v2, "v2");
        int v1Id = v1.getId();
        int v2Id = v2.getId();
        int v1Attr = 3;
        int v2Attr = 4;
        int dpValue = MathUtils.roundToInt(DensityUtils.dpToPx(offset));
        connect(v1Id, v1Attr, v2Id, v2Attr, dpValue);
    }

    /**
     * Pixel variant of connectTopToBottom; the margin is not converted.
     */
    public final void connectTopToBottomWithMargin(View v1, View v2, int margin) {
        Intrinsics.checkNotNullParameter(v1, "v1");
        Intrinsics.checkNotNullParameter(v2, "v2");
        int v1Id = v1.getId();
        int v2Id = v2.getId();
        int v1Attr = 3;
        int v2Attr = 4;
        connect(v1Id, v1Attr, v2Id, v2Attr, margin);
    }

    /**
     * v1's start (6) to v2's end (7): v1 follows v2 in the layout direction.
     */
    public final void connectStartToEnd(View v1, View v2, float offset) {
        Intrinsics.checkNotNullParameter(v1, "v1");
        Intrinsics.checkNotNullParameter(v2, "v2");
        int v1Id = v1.getId();
        int v2Id = v2.getId();
        int v1Attr = 6;
        int v2Attr = 7;
        int dpValue = MathUtils.roundToInt(DensityUtils.dpToPx(offset));
        connect(v1Id, v1Attr, v2Id, v2Attr, dpValue);
    }

    /**
     * v1's end (7) to v2's start (6): v1 comes before v2 in the layout direction.
     */
    public final void connectEndToStart(View v1, View v2, float offset) {
        Intrinsics.checkNotNullParameter(v1, "v1");
        Intrinsics.checkNotNullParameter(v2, "v2");
        int v1Id = v1.getId();
        int v2Id = v2.getId();
        int v1Attr = 7;
        int v2Attr = 6;
        int dpValue = MathUtils.roundToInt(DensityUtils.dpToPx(offset));
        connect(v1Id, v1Attr, v2Id, v2Attr, dpValue);
    }

    /**
     * Pixel variant of connectEndToStart; the margin is not converted.
     */
    public final void connectEndToStartWithMargin(View v1, View v2, int margin) {
        Intrinsics.checkNotNullParameter(v1, "v1");
        Intrinsics.checkNotNullParameter(v2, "v2");
        int v1Id = v1.getId();
        int v2Id = v2.getId();
        int v1Attr = 7;
        int v2Attr = 6;
        connect(v1Id, v1Attr, v2Id, v2Attr, margin);
    }

    /**
     * Left (1) to right (2). These are absolute sides that do not flip in right-to-left layouts,
     * unlike connectStartToEnd.
     */
    public final void connectLeftToRight(View v1, View v2, float offset) {
        Intrinsics.checkNotNullParameter(v1, "v1");
        Intrinsics.checkNotNullParameter(v2, "v2");
        int v1Id = v1.getId();
        int v2Id = v2.getId();
        int v1Attr = 1;
        int v2Attr = 2;
        int dpValue = MathUtils.roundToInt(DensityUtils.dpToPx(offset));
        connect(v1Id, v1Attr, v2Id, v2Attr, dpValue);
    }

    /**
     * Pins all four edges to the layout with zero offset, so a view sized MATCH_CONSTRAINT fills
     * the layout. The int zero is widened to 0f dp.
     */
    public static void alignAllEdges(ConstraintAligner aligner, View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        View other = aligner.constraintLayout;
        Intrinsics.checkNotNullParameter(other, "v2");
        int zero = 0;
        aligner.connectTopToTop(v, other, zero);
        aligner.connectStartToStart(v, other, zero);
        aligner.connectEndToEnd(v, other, zero);
        aligner.connectBottomToBottom(v, other, zero);
    }

    /**
     * Matches v1's start and end to v2's, so v1 spans v2 or centres on it horizontally.
     */
    public static void alignHorizontalTo(ConstraintAligner aligner, View v1, View v2) {
        Intrinsics.checkNotNullParameter(v1, "v1");
        Intrinsics.checkNotNullParameter(v2, "v2");
        int zero = 0;
        aligner.connectStartToStart(v1, v2, zero);
        aligner.connectEndToEnd(v1, v2, zero);
    }

    /**
     * Matches v1's top and bottom to v2's, the vertical counterpart of alignHorizontalTo.
     */
    public static void alignVerticalTo(ConstraintAligner aligner, View v1, View v2) {
        Intrinsics.checkNotNullParameter(v1, "v1");
        Intrinsics.checkNotNullParameter(v2, "v2");
        int zero = 0;
        aligner.connectTopToTop(v1, v2, zero);
        aligner.connectBottomToBottom(v1, v2, zero);
    }

    // The names below are the other names callers use for the constraints above.

    public final void toStart(View v, float padding) { alignStart(v, padding); }
    public final void toEnd(View v, float padding) { alignEnd(v, padding); }
    public final void toTop(View v, float padding) { alignTop(v, padding); }
    public final void toBottom(View v, float padding) { alignBottom(v, padding); }
    public final void pinStart(View v, float padding) { alignStart(v, padding); }
    public final void pinEnd(View v, float padding) { alignEnd(v, padding); }
    public final void pinTop(View v, float padding) { alignTop(v, padding); }
    public final void topToTop(View v, float padding) { alignTop(v, padding); }
    /**
     * bottomToParentDp takes dp, while bottomToParent below takes pixels.
     */
    public final void bottomToParentDp(View v, float padding) { alignBottom(v, padding); }

    /**
     * Centres on the horizontal axis by pinning start and end with equal dp padding.
     */
    public final void toCenterX(View v, float padding) { alignStartAndEnd(v, padding); }
    public final void centerHorizontally(View v, float padding) { alignStartAndEnd(v, padding); }
    public final void horizontalToParent(View v, float padding) { alignStartAndEnd(v, padding); }
    /**
     * Centres on the vertical axis by pinning top and bottom with equal dp padding.
     */
    public final void toCenterY(View v, float padding) { alignTopAndBottom(v, padding); }
    public final void centerVertically(View v, float padding) { alignTopAndBottom(v, padding); }

    /** Pixel margins, not converted from dp. */
    public final void toStartPx(View v, int margin) { alignStartWithMargin(v, margin); }
    public final void toEndPx(View v, int margin) { alignEndWithMargin(v, margin); }
    public final void toTopPx(View v, int margin) { alignTopWithMargin(v, margin); }
    /**
     * topToParent takes pixels, like toTopPx.
     */
    public final void topToParent(View v, int margin) { alignTopWithMargin(v, margin); }
    public final void toBottomPx(View v, int margin) { alignBottomWithMargin(v, margin); }
    public final void bottomToParent(View v, int margin) { alignBottomWithMargin(v, margin); }
    public final void alignToBottom(View v, int margin) { alignBottomWithMargin(v, margin); }
    /**
     * bottomToBottom(View, int) pins v to the layout in pixels. The overload bottomToBottom(View,
     * View, float) below connects two views in dp; the argument types pick which one runs.
     */
    public final void bottomToBottom(View v, int margin) { alignBottomWithMargin(v, margin); }

    public final void topToBottom(View v1, View v2, float offset) { connectTopToBottom(v1, v2, offset); }
    public final void topToBottomOf(View v1, View v2, float offset) { connectTopToBottom(v1, v2, offset); }
    public final void pinBelow(View v1, View v2, float offset) { connectTopToBottom(v1, v2, offset); }
    public final void alignBelow(View v1, View v2, float offset) { connectTopToBottom(v1, v2, offset); }
    public final void bottomToTop(View v1, View v2, float offset) { connectBottomToTop(v1, v2, offset); }
    public final void startToEnd(View v1, View v2, float offset) { connectStartToEnd(v1, v2, offset); }
    public final void chainAfter(View v1, View v2, float offset) { connectStartToEnd(v1, v2, offset); }
    public final void endToStart(View v1, View v2, float offset) { connectEndToStart(v1, v2, offset); }
    public final void alignEndToStart(View v1, View v2, float offset) { connectEndToStart(v1, v2, offset); }
    /**
     * connectViews is connectEndToStart: v1's end meets v2's start with a dp gap.
     */
    public final void connectViews(View v1, View v2, float offset) { connectEndToStart(v1, v2, offset); }
    public final void startToStart(View v1, View v2, float offset) { connectStartToStart(v1, v2, offset); }
    public final void endToEnd(View v1, View v2, float offset) { connectEndToEnd(v1, v2, offset); }
    public final void bottomToBottom(View v1, View v2, float offset) { connectBottomToBottom(v1, v2, offset); }

    public static void allEdges(ConstraintAligner aligner, View v) { alignAllEdges(aligner, v); }
    public static void fillParent(ConstraintAligner aligner, View v) { alignAllEdges(aligner, v); }
    public static void toAllEdges(ConstraintAligner aligner, View v) { alignAllEdges(aligner, v); }

    /** Centres the view horizontally between the layout's start and end. */
    public final void centerInParent(int id) {
        // Uses PARENT_ID rather than the layout's own id, so it works on a raw id without a View.
        // Both margins are 0 pixels.
        connect(id, START, PARENT_ID, START, 0);
        connect(id, END, PARENT_ID, END, 0);
    }

    /** Centres the view in the layout on both axes. */
    public final void connectCenter(View v) {
        alignStartAndEnd(v, 0.0f);
        alignTopAndBottom(v, 0.0f);
    }

    /**
     * Passes straight to connect. Sides are ConstraintSet constants and the margin is in pixels.
     */
    public final void connectSides(int startId, int startSide, int endId, int endSide, int margin) { connect(startId, startSide, endId, endSide, margin); }
    public final void clearConstraints(int id) { constrainedWidth(id, true); }
    /**
     * clear(id) drops every constraint this set stores for the id.
     */
    public final void setTarget(int id) { clear(id); }
    public final void clearAnchor(int id, int anchor) { clear(id, anchor); }
    public final Constraint constraintFor(int id) { return getConstraint(id); }
    /**
     * Writes this set onto the given layout. Until then none of the calls above change what is
     * shown.
     */
    public final void apply(ConstraintLayout layout) { applyTo(layout); }

    /**
     * Horizontal bias: 0 leans toward the left/start constraint, 1 toward the other, and 0.5
     * centres. It only matters when both horizontal sides are connected.
     */
    public final void setBias(int id, float bias) { setHorizontalBias(id, bias); }
    public final void constrainById(int id, float bias) { setHorizontalBias(id, bias); }
    public final void toTopById(int id, float bias) { setHorizontalBias(id, bias); }
    public final void toTopOfId(int id, float bias) { setHorizontalBias(id, bias); }

    /** Width fills the space between the view's constraints. */
    public final void constrainWidth(int id) { constrainWidth(id, MATCH_CONSTRAINT); }
    /**
     * Sizes the width from content; the height is left unchanged.
     */
    public final void wrapContent(int id) { constrainWidth(id, WRAP_CONTENT); }
    /** Width and height in dp; 0 fills the space between the constraints. */
    public final void setWidth(int id, float width) { constrainWidth(id, MathUtils.roundToInt(DensityUtils.dpToPx(width))); }
    /**
     * Converts dp to pixels the same way setWidth does, but for height.
     */
    public final void setHeight(int id, float height) { constrainHeight(id, MathUtils.roundToInt(DensityUtils.dpToPx(height))); }

    /** Chains the views from the layout's left to its right edge in the given ConstraintSet chain style. */
    public final void createHorizontalChain(int[] ids, int style) {
        // Weights are null, so chain members get no weights, and the order of ids is the
        // left-to-right order. ConstraintSet rejects a chain with fewer than two ids.
        createHorizontalChain(PARENT_ID, LEFT, PARENT_ID, RIGHT, ids, null, style);
    }

    public final void createChain(int[] ids, int style) { createHorizontalChain(ids, style); }

    public final void centerHorizontally(int id) { centerInParent(id); }
    public final void topMargin(View v, int margin) { alignTopWithMargin(v, margin); }
    /**
     * Reads the view's id at call time. 0 places the view at its top constraint and 1 at its
     * bottom.
     */
    public final void verticalBias(View v, float bias) { setVerticalBias(v.getId(), bias); }
}
