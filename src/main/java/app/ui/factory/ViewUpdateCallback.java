/*
 * Adapts PopupShape.applyConstraints to Function1. It passes the ConstraintAligner argument along
 * with the stored view, shape and index, and returns Unit.
 */
package app.ui.factory;

import android.view.View;

import app.ui3.ConstraintAligner;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewUpdateCallback implements Function1 {
    public final View view;
    public final PopupShape shape;
    public final int index;

    public ViewUpdateCallback(View view, PopupShape popupShape, int index) {
        this.view = view;
        this.shape = popupShape;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any argument that is not a ConstraintAligner throws ClassCastException.
        PopupShape.applyConstraints(this.view, this.shape, this.index, (ConstraintAligner) obj);
        return Unit.INSTANCE;
    }
}
