/*
 * Lays out its child views in equal-width segments and paints a rounded thumb under the selected
 * one. selectedIndex drives the text colours through invalidate$ui_release, while thumbPosition
 * drives drawing and trails selectedIndex during the 200 ms slide; both select() and a tap cancel
 * any running animator so that only one writer moves the thumb. onMeasure sizes every segment from
 * the widest child, onLayout places children by index, and onDraw derives the thumb from the same
 * segment width.
 */
package segmented;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import android.view.ViewGroup;

import app.core.DensityUtils;
import app.ui3.BaseView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import theme.ThemeColors;
import theme.ColorRole;

/**
 * A row of equally wide options, the child views the caller adds, with a rounded thumb drawn
 * behind the selected one. Tapping an option slides the thumb there and reports the option's
 * index to the callback; select() sets the selection without reporting it. The track colour is
 * the view's own background, which the callers set.
 */
public class SegmentedControl extends ViewGroup {
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF thumbRect = new RectF();
    private int selectedIndex;
    /** Index the thumb is drawn at; fractional while it slides. */
    private float thumbPosition;
    private ValueAnimator thumbAnimator;
    private Function1<? super Integer, Unit> onSelectedOptionChangeCallback;

    public SegmentedControl(Context context) {
        super(context);
        // A ViewGroup skips onDraw by default, so without this the thumb would never be painted.
        setWillNotDraw(false);
        // No children exist yet, so this only sets the thumb paint's colour.
        invalidate$ui_release();
    }

    public final void setOnSelectedOptionChangeCallback(Function1<? super Integer, Unit> callback) {
        this.onSelectedOptionChangeCallback = callback;
    }

    /** Moves the selection to index at once, without animation and without the callback. */
    public static void select(int index, SegmentedControl control) {
        // Cancelling first stops a running slide's update listener from overwriting thumbPosition
        // after the jump.
        if (control.thumbAnimator != null) {
            control.thumbAnimator.cancel();
            control.thumbAnimator = null;
        }
        control.selectedIndex = index;
        control.thumbPosition = index;
        control.invalidate$ui_release();
    }

    /** Re-reads the theme: thumb colour and the option text colours. */
    public final void invalidate$ui_release() {
        this.thumbPaint.setColor(ThemeColors.resolve(ColorRole.Background));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BaseView) {
                ((BaseView) child).setTextColor(i == this.selectedIndex ? ColorRole.PrimaryText : ColorRole.SecondaryText);
            }
        }
        invalidate();
    }

    private void onOptionTapped(int index) {
        // indexOfChild gives -1 for a view no longer in this group; tapping the already selected
        // option does nothing and reports nothing.
        if (index < 0 || index == this.selectedIndex) {
            return;
        }
        // The selection changes before the slide, so text colours switch at once while the thumb
        // is still moving.
        this.selectedIndex = index;
        if (this.thumbAnimator != null) {
            this.thumbAnimator.cancel();
        }
        // Starting from thumbPosition rather than the old index lets a tap mid-slide continue from
        // where the thumb is, for example from 0.6 toward 2.
        ValueAnimator animator = ValueAnimator.ofFloat(this.thumbPosition, index);
        animator.setDuration(200L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            this.thumbPosition = (Float) a.getAnimatedValue();
            invalidate();
        });
        this.thumbAnimator = animator;
        animator.start();
        invalidate$ui_release();
        Function1<? super Integer, Unit> callback = this.onSelectedOptionChangeCallback;
        if (callback != null) {
            callback.invoke(index);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The index is looked up at tap time, not captured now, so it reflects the child's
        // position when tapped.
        child.setOnClickListener(v -> onOptionTapped(indexOfChild(v)));
        invalidate$ui_release();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int widest = 0;
        int tallest = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // First pass: each child's natural width, unconstrained, with its height limited by
            // the parent's spec.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    getChildMeasureSpec(heightMeasureSpec, verticalPadding, LayoutParams.WRAP_CONTENT));
            widest = Math.max(widest, child.getMeasuredWidth());
            tallest = Math.max(tallest, child.getMeasuredHeight());
        }
        // For example, three children whose widest is 80 px with padding 8 + 8 want 256 px; an
        // AT_MOST spec of 200 resolves to 200.
        int width = resolveSize(widest * count + horizontalPadding, widthMeasureSpec);
        int height = resolveSize(tallest + verticalPadding, heightMeasureSpec);
        if (count > 0) {
            // Second pass forces every child to the same size: (200 - 16) / 3 = 61 px, leaving a 1
            // px remainder unused at the end.
            int segmentWidth = Math.max(0, (width - horizontalPadding) / count);
            int segmentHeight = Math.max(0, height - verticalPadding);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(segmentWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(segmentHeight, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        // The same integer division as in onMeasure, so child i starts at paddingLeft + i *
        // segmentWidth.
        int segmentWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / count;
        int top = getPaddingTop();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + i * segmentWidth;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        // The thumb is inset 2 dp from each segment edge.
        float inset = DensityUtils.dpToPx(2.0f);
        // Float division here lets a fractional thumbPosition map smoothly: at 1.5 with 184 px
        // over 3 segments, the thumb starts about 92 px plus the inset past the left padding.
        float segmentWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float left = getPaddingLeft() + this.thumbPosition * segmentWidth + inset;
        this.thumbRect.set(left, getPaddingTop() + inset, left + segmentWidth - inset * 2, getHeight() - getPaddingBottom() - inset);
        // A radius of half the height gives the thumb fully rounded ends.
        float radius = this.thumbRect.height() / 2.0f;
        canvas.drawRoundRect(this.thumbRect, radius, radius, this.thumbPaint);
    }
}
