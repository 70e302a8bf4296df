/*
 * Applies a fixed layout to an ItemView when run as a setConstraints block. The label spans the
 * width with a side margin and sits above the bottom, and the icon is pinned at the top start
 * corner.
 */
package app.ui4;


import widget.IconView;

import app.ui3.BaseView;
import app.ui3.ConstraintAligner;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConstraintSetter implements Function1 {
    public final ItemView element;
    public final int side;
    public final float margin;
    public final float offset;

    public ConstraintSetter(ItemView element, int side, float margin, float offset) {
        this.element = element;
        this.side = side;
        this.margin = margin;
        this.offset = offset;
    }

    /**
     * The bottom gap is margin * 8 + 4, so margin 0 gives 4 and margin 2 gives 20. The icon uses
     * the same offset for top and start. Returns Unit, as a Kotlin function block does.
     */
    @Override
    public final Object invoke(Object obj) {
        ConstraintAligner constraintAligner = (ConstraintAligner) obj;
        Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
        BaseView baseView = this.element.label;
        constraintAligner.alignStartWithMargin(baseView, this.side);
        constraintAligner.alignEndWithMargin(baseView, this.side);
        constraintAligner.alignBottom(this.element.label, (this.margin * 8.0f) + 4.0f);
        IconView iconView = this.element.icon;
        constraintAligner.alignTop(iconView, this.offset);
        constraintAligner.alignStart(iconView, this.offset);
        return Unit.INSTANCE;
    }


}
