package app.ui.label;

import android.view.View;

import app.ui3.ConstraintAligner;

public final class ConstraintAdapter implements vl.b_2 {

    public final int kind;
    public final AutoCompleteView owner;

    public ConstraintAdapter(AutoCompleteView owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object g(Object value) {

        // Kind 0 applies the recycler constraints and returns il.s_2.a. Any other kind looks up
        // the view holder for the given view.
        switch (this.kind) {
            case 0: {
                AutoCompleteView.setConstraintsForRecycler(this.owner, (ConstraintAligner) value);
                return il.s_2.a;
            }
            default: {
                return AutoCompleteView.findViewHolderForView(this.owner, (View) value);
            }
        }
    }
}
