/*
 * Describes one page of a segmented control: its controller, an optional identifier and color, and
 * optional remove and menu callbacks. equals, hashCode and toString cover all five fields, so two
 * items are equal only when every field, callbacks included, is equal.
 */
package app.ui.factory;

import app.wallet.action.TabRemovalHandler;

import app.nav.BaseScreenController;

import kotlin.jvm.functions.Function1;

public final class SegmentedItem {
    public final BaseScreenController viewController;
    public final String identifier;
    public final Integer color;
    public final Function1 onRemovePressed;
    /**
     * The only mutable field. It takes part in equals and hashCode, so changing it on an item
     * already stored in a hash-based collection changes that item's hash.
     */
    public Function1 onMenuPressed;

    /**
     * Uses a Kotlin default-argument mask: bits 4, 8 and 16 of i2 set color, the remove handler
     * and the menu callback to null. For example, i2 = 12 keeps only the menu callback.
     * viewController must not be null, and identifier is never masked.
     */
    public SegmentedItem(BaseScreenController baseScreenController, String str, Integer num, TabRemovalHandler tabRemovalHandler, Function1 actionCallback, int i2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseScreenController, "viewController");
        num = (i2 & 4) != 0 ? null : num;
        tabRemovalHandler = (i2 & 8) != 0 ? null : tabRemovalHandler;
        actionCallback = (i2 & 16) == 0 ? actionCallback : null;
        this.viewController = baseScreenController;
        this.identifier = str;
        this.color = num;
        this.onRemovePressed = tabRemovalHandler;
        this.onMenuPressed = actionCallback;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SegmentedItem)) {
            return false;
        }
        SegmentedItem segmentedItem = (SegmentedItem) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.viewController, segmentedItem.viewController) || !kotlin.jvm.internal.Intrinsics.areEqual(this.identifier, segmentedItem.identifier) || !kotlin.jvm.internal.Intrinsics.areEqual(this.color, segmentedItem.color) || !kotlin.jvm.internal.Intrinsics.areEqual(this.onRemovePressed, segmentedItem.onRemovePressed) || !kotlin.jvm.internal.Intrinsics.areEqual(this.onMenuPressed, segmentedItem.onMenuPressed)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier hash, with each null field contributing 0.
        int hashCode = this.viewController.hashCode() * 31;
        String str = this.identifier;
        int i2 = 0;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        Integer num = this.color;
        int hashCode3 = (hashCode2 + (num == null ? 0 : num.hashCode())) * 31;
        Function1 actionCallback = this.onRemovePressed;
        int hashCode4 = (hashCode3 + (actionCallback == null ? 0 : actionCallback.hashCode())) * 31;
        Function1 actionCallback2 = this.onMenuPressed;
        if (actionCallback2 != null) {
            i2 = actionCallback2.hashCode();
        }
        return hashCode4 + i2;
    }

    @Override
    public final String toString() {
        return "WSegmentedControllerItem(viewController=" + this.viewController + ", identifier=" + this.identifier + ", color=" + this.color + ", onRemovePressed=" + this.onRemovePressed + ", onMenuPressed=" + this.onMenuPressed + ")";
    }
}
