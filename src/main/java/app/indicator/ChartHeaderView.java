package app.indicator;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.ui3.BaseView;

/**
 * Title row on top of a chart section; it carries the icon that its ThemedIconView button shows
 * and re-tints with the theme.
 */
public class ChartHeaderView extends BaseView {
    public Drawable icon;

    public ChartHeaderView(Context context) {
        super(context);
    }

    public static Drawable resolveIcon(ChartHeaderView header) {
        return header.icon;
    }

    public static ThemedIconView build(Context context, ChartHeaderView header) {
        return new ThemedIconView(context, header);
    }
}
