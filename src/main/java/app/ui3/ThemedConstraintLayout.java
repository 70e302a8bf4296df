/*
 * ConstraintLayout base that paints its own backgrounds and runs subclass setup once, on the first
 * attach. applyBackground sets a rounded GradientDrawable fill and stroke, optionally animated
 * from the last recorded colors, and records the new colors for the next call. setRippleBackground
 * wraps the current background in a RippleDrawable, so a fill applied afterwards replaces the
 * ripple. onAttachedToWindow runs onInitialize and then onConfigure a single time. setConstraints
 * applies a built constraint set, and the enable and disable methods walk nested instances of this
 * class.
 */
package app.ui3;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.article.web.KeyValueStorage;
import account.AccountIds;
import java.util.Iterator;
import androidx.core.view.ViewGroupKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class ThemedConstraintLayout extends ConstraintLayout {

    public boolean configured;
    /**
     * Last fill color set through applyBackground, or null if none has been set; an animation
     * starts from it, or from 0 when it is null.
     */
    public Integer backgroundColor;
    public Integer strokeColor;

    public ThemedConstraintLayout(Context context, ViewGroup.LayoutParams params) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        setId(View.generateViewId());
        setLayoutParams(params);
    }

    // Default-argument helper: bit 2 of the mask resets the top radius to 0.
    public static void applyRipple(ThemedConstraintLayout themedConstraintLayout, int rippleColor, float topRadius, int mask) {
        // bottomRadius is passed as null, so the bottom corners take the same radius as the top
        // ones.
        themedConstraintLayout.setRippleBackground(rippleColor, (mask & 2) != 0 ? 0.0f : topRadius, null);
    }

    public static void applyRippleBackground(ThemedConstraintLayout themedConstraintLayout, int rippleColor, float topRadius, int mask) {
        applyRipple(themedConstraintLayout, rippleColor, topRadius, mask);
    }

    public static void setRippleBackground(ThemedConstraintLayout themedConstraintLayout, int rippleColor, float topRadius, int mask) {
        applyRipple(themedConstraintLayout, rippleColor, topRadius, mask);
    }

    /**
     * Mask bits pick the defaults: 4 zeroes the stroke color, 8 zeroes the stroke width instead of
     * using strokeWidth, and 16 asks for a 300 ms animation. For example, mask 24 gives width 0
     * and an animated change.
     */
    public static void applyBackground(ThemedConstraintLayout themedConstraintLayout, int color, float cornerRadius, int strokeColor, int strokeWidth, int mask) {
        int width = 0;
        if ((mask & 4) != 0) {
            strokeColor = 0;
        }
        if ((mask & 8) == 0) {
            width = strokeWidth;
        }
        long duration = 0;
        if ((mask & 16) != 0) {
            duration = 300;
        }
        // An existing GradientDrawable is reused, so repeated calls and animations change one
        // drawable in place.
        Drawable background = themedConstraintLayout.getBackground();
        GradientDrawable gradientDrawable = null;
        if (background instanceof GradientDrawable) {
            gradientDrawable = (GradientDrawable) background;
        }
        KeyValueStorage keyValueStorage = AccountIds.storage;
        // Animation needs both the global switch and bit 16; otherwise the colors are set at once
        // below.
        if (AccountIds.isAnimationEnabled() && duration != 0) {
            Integer currentColor = themedConstraintLayout.backgroundColor;
            int startColor = currentColor != null ? currentColor.intValue() : 0;
            // The targets are recorded before animating, so a call made during the animation
            // starts from this target, not from the color on screen.
            themedConstraintLayout.backgroundColor = color;
            Integer currentStroke = themedConstraintLayout.strokeColor;
            int startStrokeColor = currentStroke != null ? currentStroke.intValue() : 0;
            themedConstraintLayout.strokeColor = strokeColor;
            // Only a new drawable gets its shape, radius and start colors here; a reused one keeps
            // its own radius while animating.
            if (gradientDrawable == null) {
                gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(0);
                gradientDrawable.setCornerRadius(cornerRadius);
                gradientDrawable.setColor(startColor);
                gradientDrawable.setStroke(width, startStrokeColor);
            }
            themedConstraintLayout.setBackground(gradientDrawable);

            // Fill and stroke run as two ARGB animators of the same length, both updating the same
            // drawable, while the stroke width stays fixed.
            ValueAnimator prefAnim = ValueAnimator.ofArgb(startColor, color);
            ValueAnimator strokeAnim = ValueAnimator.ofArgb(startStrokeColor, strokeColor);
            GradientDrawable animated = gradientDrawable;
            int animatedWidth = width;
            prefAnim.addUpdateListener(animation -> animated.setColor((Integer) animation.getAnimatedValue()));
            strokeAnim.addUpdateListener(animation -> animated.setStroke(animatedWidth, (Integer) animation.getAnimatedValue()));
            prefAnim.setDuration(duration);
            strokeAnim.setDuration(duration);
            prefAnim.start();
            strokeAnim.start();
            return;
        }
        if (gradientDrawable == null) {
            gradientDrawable = new GradientDrawable();
        }
        gradientDrawable.setShape(0);
        gradientDrawable.setCornerRadius(cornerRadius);
        gradientDrawable.setColor(color);
        gradientDrawable.setStroke(width, strokeColor);
        themedConstraintLayout.setBackground(gradientDrawable);
        // The fill and stroke are recorded so a later animation starts from what is shown.
        themedConstraintLayout.backgroundColor = color;
        themedConstraintLayout.strokeColor = strokeColor;
    }

    public ThemedConstraintLayout(Context context) {
        this(context, new ViewGroup.LayoutParams(-1, -1));
    }

    public final void setRippleBackground(int rippleColor, float topRadius, Float bottomRadius) {
        ShapeDrawable shapeDrawable;
        // Zero on both ends gives an unrounded mask. A null bottomRadius with a top of 0 falls
        // through to the other branch and builds a zero-radius rounded shape.
        if (topRadius == 0.0f && Intrinsics.areEqual(bottomRadius, 0.0f)) {
            shapeDrawable = new ShapeDrawable();
        } else {
            float floatValue = bottomRadius != null ? bottomRadius.floatValue() : topRadius;
            shapeDrawable = new ShapeDrawable();
            // The first four values round the two top corners and the last four round the two
            // bottom corners.
            shapeDrawable.setShape(new RoundRectShape(new float[]{topRadius, topRadius, topRadius, topRadius, floatValue, floatValue, floatValue, floatValue}, null, null));
        }
        // The mask only limits where the ripple draws, so it is painted opaque white.
        shapeDrawable.getPaint().setColor(-1);
        // The current background becomes the ripple's content layer, so calling this again nests
        // the previous ripple inside the new one.
        setBackground(new RippleDrawable(ColorStateList.valueOf(rippleColor), getBackground(), shapeDrawable));
    }

    public void onConfigure() {
    }

    public final void disableRecursively() {
        // Only nested ThemedConstraintLayout children are walked. Other child groups are disabled
        // themselves, but their own children are left as they are.
        setEnabled(false);
        Iterator<?> it = ViewGroupKt.iterator(this);
        while (it.hasNext()) {
            View next = (View) it.next();
            if (next instanceof ThemedConstraintLayout) {
                ((ThemedConstraintLayout) next).disableRecursively();
            } else {
                next.setEnabled(false);
            }
        }

    }

    public void onInitialize() {
    }

    public final void enableRecursively() {
        setEnabled(true);
        Iterator<?> it = ViewGroupKt.iterator(this);
        while (it.hasNext()) {
            View next = (View) it.next();
            if (next instanceof ThemedConstraintLayout) {
                ((ThemedConstraintLayout) next).enableRecursively();
            } else {
                next.setEnabled(true);
            }
        }
    }

    public final boolean getConfigured() {
        return this.configured;
    }

    public final Integer getCurrentBackgroundColor() {
        return this.backgroundColor;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The hooks run on the first attach only; detaching and reattaching the view does not
        // repeat them.
        if (this.configured) {
            return;
        }
        onInitialize();
        onConfigure();
        this.configured = true;
    }

    public final void setConstraints(Function1<? super ConstraintAligner, ?> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        // The block fills a builder bound to this layout, and the result is applied to that same
        // layout.
        ConstraintAligner constraintAccessor = new ConstraintSetBuilder(this);
        block.invoke(constraintAccessor);
        ConstraintLayout constraintlayout = constraintAccessor.constraintLayout;
        constraintAccessor.applyTo(constraintlayout);
        // Clearing the stored ConstraintSet keeps it from being applied again over the constraints
        // just set, and requestLayout makes them take effect.
        constraintlayout.setConstraintSet(null);
        constraintlayout.requestLayout();
    }

}
