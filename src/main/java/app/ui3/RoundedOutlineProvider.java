/*
 * Gives a view an outline with its own radius for each corner, for shadows and clipping. On API 30
 * and later it uses a path, so each corner keeps its own radius; earlier versions get a single
 * rounded rectangle using the largest of the four radii.
 */
package app.ui3;

import android.graphics.Outline;
import android.graphics.Path;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;
import kotlin.jvm.internal.Intrinsics;

public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public final float topLeftRadius;
    public final float topRightRadius;
    public final float bottomLeftRadius;
    public final float bottomRightRadius;

    public RoundedOutlineProvider(float topLeftRadius, float topRightRadius, float bottomLeftRadius, float bottomRightRadius) {
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        this.bottomRightRadius = bottomRightRadius;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        int i;
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(outline, "outline");
        // Outline.setPath takes any path only from API 30, so per-corner paths are limited to
        // those versions.
        if (Build.VERSION.SDK_INT >= 30) {
            Path path = new Path();
            Path.Direction direction = Path.Direction.CW;
            float width = view.getWidth();
            float height = view.getHeight();
            // addRoundRect reads x,y radius pairs in the order top-left, top-right, bottom-right,
            // bottom-left, unlike the constructor, which takes bottom-left before bottom-right.
            float[] fArr = new float[8];
            float f3 = this.topLeftRadius;
            fArr[0] = f3;
            fArr[1] = f3;
            float f4 = this.topRightRadius;
            fArr[2] = f4;
            fArr[3] = f4;
            float f5 = this.bottomRightRadius;
            fArr[4] = f5;
            fArr[5] = f5;
            float f6 = this.bottomLeftRadius;
            fArr[6] = f6;
            fArr[7] = f6;
            path.addRoundRect(0.0f, 0.0f, width, height, fArr, direction);
            outline.setPath(path);
            return;
        }
        // Older versions only support a single radius, so the largest corner is used
        int width2 = view.getWidth();
        int height2 = view.getHeight();
        // With constructor radii 8, 0, 16 and 4, the loop starts at 8 and ends at 16, which rounds
        // all four corners.
        float[] elements = {this.topRightRadius, this.bottomLeftRadius, this.bottomRightRadius};
        float f7 = this.topLeftRadius;
        int length = elements.length;
        for (i = 0; i < length; i++) {
            f7 = Math.max(f7, elements[i]);
        }
        outline.setRoundRect(0, 0, width2, height2, f7);
    }
}
