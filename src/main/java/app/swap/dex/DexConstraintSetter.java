/*
 * Supplies the two constraint blocks of a DexItemView as Function1 callbacks, and switching_field
 * picks between them. Mode 0, passed in onInitialize, pins the item's root layout to the aligner's
 * layout on all four sides. Any other mode, with 1 passed in the constructor, delegates to
 * DexItemView.applyConstraints to place the children inside root. Both return Unit.INSTANCE
 * because the Kotlin function type requires a result.
 */
package app.swap.dex;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Unit;

import app.ui3.ConstraintAligner;
import app.ui3.ThemedConstraintLayout;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class DexConstraintSetter implements Function1 {
    public final DexItemView owner;
    public final int switching_field;

    public DexConstraintSetter(DexItemView dexItemView, int i) {
        this.switching_field = i;
        this.owner = dexItemView;
    }

    @Override // vl.Function1
    public final Object invoke(Object obj) {
        switch (this.switching_field) {
            case 0:
                // Stretch the inner layout over the whole item
                ConstraintAligner constraintAligner = (ConstraintAligner) obj;
                // A null aligner or a null root throws here before any constraint is added, so the
                // layout is left unchanged.
                Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
                ConstraintLayout constraintAddable = constraintAligner.constraintLayout;
                ThemedConstraintLayout themedConstraintLayout = this.owner.root;
                Intrinsics.checkNotNullParameter(themedConstraintLayout, "v");
                Intrinsics.checkNotNullParameter(constraintAddable, "v2");
                constraintAligner.connectTopToTop(themedConstraintLayout, constraintAddable, 1.0f);
                constraintAligner.connectStartToStart(themedConstraintLayout, constraintAddable, 1.0f);
                constraintAligner.connectEndToEnd(themedConstraintLayout, constraintAddable, 1.0f);
                constraintAligner.connectBottomToBottom(themedConstraintLayout, constraintAddable, 1.0f);
                return Unit.INSTANCE;
            default:
                ConstraintAligner constraintAligner2 = (ConstraintAligner) obj;
                // This branch reads only the owner's child views and not root, so it can run
                // before root is assigned.
                DexItemView.applyConstraints(this.owner, constraintAligner2);
                return Unit.INSTANCE;
        }
    }
}
