/*
 * Constraint lambda for a WordQuizView. Kind 0 positions the number label and the words container
 * within the row, and any other kind fills the container with the word flow. The view's fields are
 * read each time invoke runs, not at construction.
 */
package app.ui4;

import android.view.View;

import app.ui3.BaseView;
import app.ui3.ConstraintAligner;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TitleRowConstraintAction implements Function1 {
    public final int kind;
    public final WordQuizView owner;

    public TitleRowConstraintAction(WordQuizView wordQuizView, int kind) {
        this.kind = kind;
        this.owner = wordQuizView;
    }

    @Override
    public final Object invoke(Object obj) {
        ConstraintAligner constraintAligner = (ConstraintAligner) obj;
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        WordQuizView wordQuizView = this.owner;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
                BaseView numberLabel = wordQuizView.numberLabel;
                int zero = ConstraintAligner.ZERO;
                // The number label is pinned only at top and start, so nothing constrains its
                // bottom or end.
                constraintAligner.alignTop(numberLabel, 0.0f);
                constraintAligner.alignStart(numberLabel, 0.0f);
                View view = wordQuizView.wordsContainer;
                constraintAligner.setBias(view.getId(), 0.0f);
                constraintAligner.alignTopAndBottom(view, 0.0f);
                // The 44 start inset is all that keeps the words container clear of the number
                // label, since no constraint links the two views.
                constraintAligner.alignStart(view, 44.0f);
                constraintAligner.alignEnd(view, 0.0f);
                return unit;
            default:
                Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
                ConstraintAligner.alignAllEdges(constraintAligner, wordQuizView.wordFlow);
                return unit;
        }
    }
}
