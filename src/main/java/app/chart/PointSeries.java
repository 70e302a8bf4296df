package app.chart;

import android.view.View;

import java.util.AbstractList;

/** The views that draw a chart's series, in drawing order; size is their count. */
public final class PointSeries extends AbstractList<View> {
    public final View[] views;
    public final int size;

    public PointSeries(View... views) {
        this.views = views;
        this.size = views.length;
    }

    @Override
    public View get(int index) {
        return views[index];
    }

    @Override
    public int size() {
        return size;
    }
}
