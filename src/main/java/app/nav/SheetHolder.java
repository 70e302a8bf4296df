/*
 * Holds a navigation controller together with its visibility flag, its bottom-sheet behavior and a
 * parent screen controller. All four fields are final and set once in the constructor; the class
 * has no logic.
 */
package app.nav;

import app.torrerel.air.uicomponents.widgets.material.bottomSheetBehavior.BottomSheetBehavior;

public final class SheetHolder {
    public final NavigationController sheet;
    public final boolean visible;
    public final BottomSheetBehavior behavior;
    public final BaseScreenController parent;

    public SheetHolder(NavigationController sheet, boolean visible, BottomSheetBehavior behavior, BaseScreenController parent) {
        this.sheet = sheet;
        this.visible = visible;
        this.behavior = behavior;
        this.parent = parent;
    }
}
