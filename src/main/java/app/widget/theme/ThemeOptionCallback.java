/*
 * One callback class serving ThemeSelectorView in four roles chosen by variant. Variant 0 applies
 * the selector's own constraints, and variants 1 and 2 are the select handlers of the vivid and
 * neutral options. Any other variant lays the two options out side by side. The select handlers
 * write selectedStyle and then call refreshOptions, which is what pushes the new active state into
 * both option views.
 */
package app.widget.theme;

import android.view.View;

import kotlin.Unit;

import app.ui3.ConstraintAligner;

import app.widget.style.ThemeStyle;

import functions.ActionCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeOptionCallback implements ActionCallback {
    public final int variant;
    public final ThemeSelectorView owner;

    public ThemeOptionCallback(ThemeSelectorView themeSelectorView, int variant) {
        this.variant = variant;
        this.owner = themeSelectorView;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        ThemeSelectorView themeSelectorView = this.owner;
        switch (this.variant) {
            case 0:
                ThemeSelectorView.setupConstraints(themeSelectorView, (ConstraintAligner) obj);
                return unit;
            case 1:
                // Variants 1 and 2 do identical work. The incoming style must be non-null, or
                // checkNotNullParameter throws before any state changes.
                ThemeStyle themeStyle = (ThemeStyle) obj;
                Intrinsics.checkNotNullParameter(themeStyle, "it");
                themeSelectorView.selectedStyle = themeStyle;
                themeSelectorView.refreshOptions();
                return unit;
            case 2:
                ThemeStyle themeStyle2 = (ThemeStyle) obj;
                Intrinsics.checkNotNullParameter(themeStyle2, "it");
                themeSelectorView.selectedStyle = themeStyle2;
                themeSelectorView.refreshOptions();
                return unit;
            default:
                ConstraintAligner constraintAligner = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");

                // Vivid is pinned to the top and left edges and neutral to the right and bottom,
                // with neutral's left joined to vivid's right. The two ids, vivid first, then form
                // a horizontal chain with style 0, which spreads the pair across the width.
                int[] ids = new int[2];
                View view = themeSelectorView.vividOption;
                int parentId = ConstraintAligner.PARENT_ID;
                constraintAligner.alignTop(view, 0.0f);
                ConstraintAligner.alignLeft(constraintAligner, view);
                View view2 = themeSelectorView.neutralOption;
                constraintAligner.connectLeftToRight(view2, view, 0.0f);
                constraintAligner.connectLeftToRight(view2, view, 0.0f);
                ConstraintAligner.alignRight(constraintAligner, view2);
                constraintAligner.alignBottom(view2, 0.0f);
                ids[0] = view.getId();
                ids[1] = view2.getId();
                constraintAligner.createHorizontalChain(ids, 0);
                return unit;
        }
    }
}
