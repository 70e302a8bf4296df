package addaccount;

import app.ui3.ConstraintEntry;
import app.ui3.ThemedConstraintLayout;

/**
 * Builds the add-account screen's root layout: the scroll view pinned to all its edges
 * (ConstraintSetup 0). kind tells which call site made it.
 */
public final class RootLayoutFactory implements kotlin.jvm.functions.Function0 {
    public final AddAccountOptionsScreen screen;
    public final int kind;

    public RootLayoutFactory(AddAccountOptionsScreen screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        ThemedConstraintLayout root = new ThemedConstraintLayout(screen.getContext());
        root.addView((ConstraintEntry) screen.scrollView.getValue(),
                new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(0, 0));
        root.setConstraints(new ConstraintSetup(screen, 0));
        return root;
    }
}
