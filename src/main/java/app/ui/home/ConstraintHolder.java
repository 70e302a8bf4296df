package app.ui.home;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.LinearLayout;

import app.core.DensityUtils;
import app.ui3.BaseView;
import theme.ColorResolver;
import theme.ColorRole;

/**
 * A row of equally wide options with a rounded indicator behind the selected one. Tapping an
 * option slides the indicator there (selectIndex); the index is committed when the slide ends.
 * While it slides, animatingOffset holds the indicator's x; at rest it sits at indicatorOffset,
 * selectedIndex times itemWidth.
 */
public final class ConstraintHolder extends LinearLayout {
    public int selectedIndex;
    public float itemWidth;
    public float indicatorOffset;
    public Float animatingOffset;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicatorRect = new RectF();

    public ConstraintHolder(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        LayoutParams params = (LayoutParams) child.getLayoutParams();
        params.width = 0;
        params.weight = 1.0f;
        child.setLayoutParams(params);
        child.setOnClickListener(new SelectionClickListener(this, indexOfChild(child), 0));
        applySelection(this.selectedIndex, false);
    }

    /** Colours the options for the selection: the selected one in the primary text colour. */
    public final void applySelection(int index, boolean animated) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BaseView) {
                ((BaseView) child).setTextColor(i == index ? ColorRole.PrimaryText : ColorRole.SecondaryText);
            }
        }
    }

    /**
     * Slides the indicator to index and recolours the options; the index is committed, and
     * onEnd run, when the slide ends. mask is the Kotlin default-argument mask of the call.
     */
    public static void selectIndex(ConstraintHolder holder, int index, kotlin.jvm.functions.Function0 onEnd, int mask) {
        float from = holder.animatingOffset != null ? holder.animatingOffset : holder.indicatorOffset;
        holder.indicatorOffset = index * holder.itemWidth;
        ValueAnimator slide = ValueAnimator.ofFloat(from, holder.indicatorOffset);
        slide.setDuration(200L);
        slide.addUpdateListener(a -> {
            holder.animatingOffset = (Float) a.getAnimatedValue();
            holder.invalidate();
        });
        slide.addListener(new AnimationStateListener(holder, index, onEnd));
        holder.applySelection(index, true);
        slide.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int count = getChildCount();
        this.itemWidth = count > 0 ? (float) w / count : 0.0f;
        this.indicatorOffset = this.selectedIndex * this.itemWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.itemWidth > 0.0f) {
            float x = this.animatingOffset != null ? this.animatingOffset : this.indicatorOffset;
            float radius = DensityUtils.dpToPxF(8.0f);
            this.indicatorPaint.setColor(ColorResolver.resolve(ColorRole.Background));
            this.indicatorRect.set(x, 0.0f, x + this.itemWidth, getHeight());
            canvas.drawRoundRect(this.indicatorRect, radius, radius, this.indicatorPaint);
        }
        super.onDraw(canvas);
    }
}
