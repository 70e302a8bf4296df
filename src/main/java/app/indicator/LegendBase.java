package app.indicator;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.core.DensityUtils;
import app.render.pipeline.IndicatorDefaults;
import theme.ColorRole;
import theme.ThemeColors;

/**
 * The legend box a chart shows over its selected point: its content plus a chevron at the end,
 * shown while tapping the legend may zoom into the point. applyColors repaints it from the theme
 * and is called once from the constructor.
 */
public class LegendBase extends FrameLayout {
    public final ImageView chevron;
    public IndicatorStyle style = IndicatorDefaults.defaultStyle();
    public boolean zoomEnabled = true;
    /** Number of rows the legend is laid out for. */
    public int size;

    public LegendBase(Context context) {
        super(context);
        ImageView imageView = new ImageView(context);
        this.chevron = imageView;
        addView(imageView, new FrameLayout.LayoutParams(DensityUtils.dp(18), DensityUtils.dp(18), Gravity.END | Gravity.CENTER_VERTICAL));
        applyColors();
    }

    public final ImageView getChevron() {
        return chevron;
    }

    public final IndicatorStyle getStyle() {
        return style;
    }

    /** Without zoom the legend is not clickable and shows no chevron. */
    public final void setZoomEnabled(boolean enabled) {
        zoomEnabled = enabled;
        chevron.setVisibility(enabled ? VISIBLE : GONE);
        setClickable(enabled);
    }

    public void setSize(int size) {
        this.size = size;
        requestLayout();
    }

    public void applyColors() {
        style.textColor = ThemeColors.get(ColorRole.PrimaryText);
        setBackgroundColor(ThemeColors.get(ColorRole.PopupWindow));
    }
}
