package chart;

import android.content.Context;
import android.graphics.Canvas;

import app.indicator.ChartLine;
import app.indicator.ChartSettings;

import theme.ColorRole;
import theme.ThemeColors;

/**
 * A line chart (see ChartSettings) with a style: its lines are as wide as a fifth of the text size
 * (a seventh in dark mode, where light lines look heavier). setColor gives a part of it the colour
 * of a theme role.
 */
public class ChartView extends ChartSettings {
    /** Part 0 of setColor: the background. Any other part: the lines. */
    public static final int PART_BACKGROUND = 0;

    public final Style style = new Style();
    public int lineColor;

    public ChartView(Context context) {
        super(context);
    }

    public final void setColor(ColorRole role, int part) {
        int color = ThemeColors.colorOf(role);
        if (part == PART_BACKGROUND) {
            setBackgroundColor(color);
        } else {
            this.lineColor = color;
            for (ChartLine line : getLines()) {
                line.paint.setColor(color);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        for (ChartLine line : getLines()) {
            line.paint.setStrokeWidth(this.style.darkMode ? this.style.textSize / 7.0f : this.style.textSize / 5.0f);
        }
        super.onDraw(canvas);
    }

    /** The look of the chart; refresh the chart after changing it. */
    public static final class Style {
        public boolean darkMode;
        public float textSize = 12.0f;

        public final void setDarkMode(boolean darkMode) {
            this.darkMode = darkMode;
        }

        public final void setTextSize(float textSize) {
            this.textSize = textSize;
        }
    }
}
