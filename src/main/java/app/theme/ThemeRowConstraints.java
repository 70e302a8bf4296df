/*
 * Constraint block for the theme picker, selected by kind: 0 delegates to
 * ThemePickerView.applyConstraints for the header and row, and any other kind lays out the three
 * option tiles side by side. The picker is passed in at construction so invoke can reach its views
 * when the builder runs.
 */
package app.theme;

import android.view.View;

import app.ui3.ConstraintSetBuilder;

import kotlin.Unit;

import functions.ActionCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeRowConstraints implements ActionCallback {
    // 0 lays out the picker itself, otherwise the row of theme options
    public final int kind;
    public final ThemePickerView owner;

    public ThemeRowConstraints(ThemePickerView themePickerView, int i) {
        this.kind = i;
        this.owner = themePickerView;
    }

    @Override // functions.ActionCallback
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                ThemePickerView.applyConstraints(this.owner, (ConstraintSetBuilder) obj);
                return unit;
            default:
                ConstraintSetBuilder constraintSetBuilder = (ConstraintSetBuilder) obj;
                Intrinsics.checkNotNullParameter(constraintSetBuilder, "$this$setConstraints");
                ThemePickerView themePickerView = this.owner;
                int[] iArr = new int[3];
                // Light is the leftmost tile, followed by system and then dark, an order that
                // differs from the picker's field order of system, light, dark.
                View view = themePickerView.lightOption;
                constraintSetBuilder.alignTop(view, 0.0f);
                ConstraintSetBuilder.alignLeft(constraintSetBuilder, view);
                View view2 = themePickerView.systemOption;
                constraintSetBuilder.connectLeftToRight(view2, view, 0.0f);
                View view3 = themePickerView.darkOption;
                constraintSetBuilder.connectLeftToRight(view3, view2, 0.0f);
                ConstraintSetBuilder.alignRight(constraintSetBuilder, view3);
                // Only the light tile is tied to both top and bottom, so its height sets the row's
                // height.
                constraintSetBuilder.alignBottom(view, 0.0f);
                iArr[0] = view.getId();
                iArr[1] = view2.getId();
                iArr[2] = view3.getId();
                // Ids go into the chain in the same left-to-right order, light, system, dark, with
                // chain style value 0.
                constraintSetBuilder.createHorizontalChain(iArr, 0);
                return unit;
        }
    }
}
