// Stand-in for MPAndroidChart, which Maven Central does not serve: only what this project calls.
package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** A renderer that draws the entries of a data set between two indices. */
public abstract class BarLineScatterCandleBubbleRenderer extends DataRenderer {
    protected final XBounds mXBounds = new XBounds();

    public BarLineScatterCandleBubbleRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
    }

    /** The indices of the entries to draw: min, max, and range = max - min. */
    public class XBounds {
        public int min;
        public int max;
        public int range;

        /** The stand-in has no zoom, so all entries of the set are drawn. */
        public void set(LineDataProvider chart, ILineDataSet dataSet) {
            int count = dataSet.getEntryCount();
            min = 0;
            max = Math.max(0, count - 1);
            range = count == 0 ? 0 : (int) ((max - min) * mAnimator.getPhaseX());
        }
    }

}
