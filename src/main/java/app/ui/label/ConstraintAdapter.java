package app.ui.label;

import android.view.View;

import app.ui3.ConstraintAligner;

public final class ConstraintAdapter implements kotlin.jvm.functions.Function1 {

    public final int kind;
    public final AutoCompleteView owner;

    public ConstraintAdapter(AutoCompleteView owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {

        // Kind 0 applies the recycler constraints and returns kotlin.Unit.INSTANCE. Any other kind looks up
        // the view holder for the given view.
        switch (this.kind) {
            case 0: {
                AutoCompleteView.setConstraintsForRecycler(this.owner, (ConstraintAligner) value);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                return AutoCompleteView.findViewHolderForView(this.owner, (View) value);
            }
        }
    }
}
