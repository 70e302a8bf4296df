/*
 * Builds a PathShape from outlinePath for a view and radius, passing zero as the last four
 * arguments; a null view throws.
 */
package app.popup.menu;

import android.view.View;

import app.core.ViewExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class OutlinePathFactory {
    public static PathShape create(View view, float radius) {
        Intrinsics.checkNotNullParameter(view, "view");
        return new PathShape(ViewExtensionsKt.outlinePath(view, radius, 0, 0, 0, 0));
    }
}
