package app.chart;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.core.Dimens;
import theme.ColorRole;
import theme.ThemeColors;

/**
 * A slider picking a part (startValue .. endValue, each 0..1) of a chart's time range. The start
 * thumb travels over the width less 40dp, the end thumb the same 10dp further right, and the
 * thumbs keep at least 30dp apart; the band between them can be dragged as a whole.
 * RangeTouchListener moves the thumbs (0 start, 1 end, 2 band) and ThumbLayoutTask places them
 * after a size change.
 */
public final class RangeSliderView extends FrameLayout {
    /** Told the new value while a thumb or the band is dragged. */
    public interface ValueListener {
        void onChanged(float value);
    }

    public final View trackView;
    public final View rangeView;
    public final View startThumb;
    public final View endThumb;

    public float startValue;
    public float endValue = 1.0f;
    public float rangeStart;
    public float rangeEnd;
    public float touchX;
    public float thumbX;
    public boolean draggingStart;
    public boolean draggingEnd;
    public boolean draggingRange;

    public ValueListener startListener = value -> {
    };
    public ValueListener endListener = value -> {
    };

    public RangeSliderView(Context context) {
        super(context);
        this.trackView = new View(context);
        this.trackView.setBackground(rounded(ThemeColors.colorOf(ColorRole.SecondaryBackground)));
        addView(this.trackView, new LayoutParams(0, Dimens.dp(4), Gravity.CENTER_VERTICAL));

        this.rangeView = new View(context);
        this.rangeView.setBackground(rounded(ThemeColors.colorOf(ColorRole.Tint)));
        addView(this.rangeView, new LayoutParams(0, Dimens.dp(4), Gravity.CENTER_VERTICAL));

        this.startThumb = thumb(context);
        this.endThumb = thumb(context);
        addView(this.startThumb, new LayoutParams(Dimens.dp(30), LayoutParams.MATCH_PARENT));
        addView(this.endThumb, new LayoutParams(Dimens.dp(30), LayoutParams.MATCH_PARENT));

        this.startThumb.setOnTouchListener(new RangeTouchListener(this, 0));
        this.endThumb.setOnTouchListener(new RangeTouchListener(this, 1));
        this.rangeView.setOnTouchListener(new RangeTouchListener(this, 2));
    }

    private static GradientDrawable rounded(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(Dimens.dp(2.0f));
        return drawable;
    }

    private static View thumb(Context context) {
        View view = new View(context);
        GradientDrawable knob = new GradientDrawable();
        knob.setShape(GradientDrawable.OVAL);
        knob.setColor(ThemeColors.colorOf(ColorRole.ThumbBackground));
        knob.setStroke(Dimens.dp(2), ThemeColors.colorOf(ColorRole.Tint));
        view.setBackground(knob);
        return view;
    }

    /** A range is valid when it lies within 0..1 and its start is before its end. */
    public final boolean isValidRange(float start, float end) {
        return start >= 0.0f && end <= 1.0f && start < end;
    }

    /** Stretches the band from the middle of the start thumb to the middle of the end thumb. */
    public final void updateLayout() {
        float half = this.startThumb.getWidth() / 2.0f;
        float from = this.startThumb.getX() + half;
        float to = this.endThumb.getX() + half;
        this.rangeView.setX(from);
        LayoutParams params = (LayoutParams) this.rangeView.getLayoutParams();
        params.width = Math.max(0, (int) (to - from));
        this.rangeView.setLayoutParams(params);
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(new ThumbLayoutTask(this, 1));
        post(new ThumbLayoutTask(this, 0));
    }
}
