/*
 * Runs one of two callbacks on a view, chosen by kind. Kind 0 takes a BitmapDrawable and posts a
 * TaskDispatcher with the view and drawable to the view's queue, ignoring null. Other kinds act as
 * a setConstraints block that aligns the view to start and to start-and-end with zero offset.
 */
package app.ui.tabs;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import app.camera.TaskDispatcher;
import app.ui3.ConstraintAligner;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ViewAction implements Function1 {

    public final View view;

    public final int classType;

    public ViewAction(final View view, final int kind) {
        this.classType = kind;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit result;
        switch (classType) {
            case 0:
                BitmapDrawable bitmapDrawable = (BitmapDrawable) obj;
                // A null drawable is skipped, so no task is posted; posting defers the work to the
                // view's UI thread.
                if (bitmapDrawable != null) {
                    view.post(new TaskDispatcher(10, view, bitmapDrawable));
                }
                result = Unit.INSTANCE;
                break;
            default:
                ConstraintAligner constraintAligner = (ConstraintAligner) obj;
                // In this branch the argument is the receiver of a setConstraints block and must
                // be non-null.
                Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
                int zero = ConstraintAligner.ZERO;
                constraintAligner.alignStart(view, 0.0F);
                constraintAligner.alignStartAndEnd(view, 0.0F);
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}
