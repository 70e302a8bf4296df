/*
 * Small fixed-size frame holding two indicator avatars, one centered at the top and one at the
 * bottom, each drawn over an oval ring in the theme background color. onMeasure fixes the size
 * from the constant paddings plus the view's own padding. drawChild paints the ring just before
 * each child, so the ring extends one ring width beyond the child on every side. The ring gets its
 * color only when applyTheme runs.
 */
package app.ui.chat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.chain.view.AvatarView;

import app.core.DensityUtils;

import app.core2.MathUtils;

import app.ui3.ThemeAware;
import app.ui3.BaseFrameLayout;

import theme.ColorRole;
import theme.ThemeColors;

public final class SelectedChildHighlight extends BaseFrameLayout implements ThemeAware {

    public final GradientDrawable ringDrawable;
    public final AvatarView topIndicator;
    public final AvatarView bottomIndicator;
    /**
     * verticalPadding is the content height used in onMeasure; horizontalPadding is both the
     * content width and each indicator's side length.
     */
    public final int verticalPadding = DensityUtils.dpInt(30);
    public final int horizontalPadding = DensityUtils.dpInt(18);
    /**
     * Each ring reaches this far past its child on all four sides.
     */
    public final int ringWidth = DensityUtils.dpInt(1);

    public SelectedChildHighlight(Context context) {
        super(context);

        ringDrawable = new GradientDrawable();
        ringDrawable.setShape(GradientDrawable.OVAL);

        topIndicator = new AvatarView(context);
        bottomIndicator = new AvatarView(context);

        setId(View.generateViewId());
        setWillNotDraw(false);

        final FrameLayout.LayoutParams topLp = new FrameLayout.LayoutParams(horizontalPadding, horizontalPadding);
        topLp.gravity = Gravity.CENTER_HORIZONTAL;
        addView(topIndicator, topLp);

        final FrameLayout.LayoutParams bottomLp = new FrameLayout.LayoutParams(horizontalPadding, horizontalPadding);
        bottomLp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        addView(bottomIndicator, bottomLp);
    }

    @Override
    public final void applyTheme() {
        ringDrawable.setColor(ThemeColors.resolve(ColorRole.Background));
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Worked example at density 2 with no padding: the frame measures 36 x 60 px and each
        // indicator is 36 x 36 px.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(
            horizontalPadding + getPaddingLeft() + getPaddingRight(),
            MeasureSpec.EXACTLY
        );
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(
            verticalPadding + getPaddingTop() + getPaddingBottom(),
            MeasureSpec.EXACTLY
        );

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Draw a ring behind each child, one ring width larger on every side.
        final int l = MathUtils.roundToInt(child.getX());
        final int t = MathUtils.roundToInt(child.getY());
        // r and b already include one ring width; for example, a 36 px child at 0,0 with a 2 px
        // ring gets ring bounds from -2,-2 to 38,38.
        final int r = l + child.getWidth() + ringWidth;
        final int b = t + child.getHeight() + ringWidth;

        ringDrawable.setBounds(l - ringWidth, t - ringWidth, r, b);
        ringDrawable.draw(canvas);

        // The ring is drawn first, so the child paints over it.
        return super.drawChild(canvas, child, drawingTime);
    }
}
