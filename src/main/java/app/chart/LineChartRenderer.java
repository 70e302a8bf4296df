/*
 * Replaces the chart library's cubic line drawing so that a selected point splits the curve. The
 * part before the first highlight's x is drawn in the data set colour and, when filling is
 * enabled, filled; the part from that x on is stroked at low alpha. drawCubicBezier builds both
 * paths in value space, hands a copy of the main path to drawCubicFill, then maps the paths to
 * pixels and draws them on the bitmap canvas. Both methods read the highlight list from the
 * LineChartView kept in chartData.
 */
package app.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.BarLineScatterCandleBubbleRenderer.XBounds;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public final class LineChartRenderer extends com.github.mikephil.charting.renderer.LineChartRenderer {
    /**
     * Second path reused across draws; it is reset at the start of each drawCubicBezier call.
     */
    public Path highlightPath;
    public LineChartView chartData;

    @Override
    public final void drawCubicBezier(ILineDataSet lineDataSet) {
        XBounds bounds = this.mXBounds;
        Path highlightPath = this.highlightPath;
        Paint paint = mRenderPaint;
        Highlight[] highlighted = this.chartData.getHighlighted();
        // -1 marks that nothing is highlighted; the faded pass further down runs only for a
        // non-negative x.
        float highlightX = (highlighted != null && highlighted.length > 0) ? highlighted[0].getX() : -1.0f;
        // null check on the animator
        mAnimator.getClass();
        LineDataProvider provider = this.mChart;
        Transformer transformer = provider.getTransformer(lineDataSet.getAxisDependency());
        bounds.set(provider, lineDataSet);
        float intensity = lineDataSet.getCubicIntensity();
        Path cubicPath = this.cubicPath;
        cubicPath.reset();
        highlightPath.reset();
        int range = bounds.range;
        if (range >= 1) {
            int first = bounds.min;
            // last is inclusive: with min 0 and range 3, the loop draws segments ending at entries
            // 1, 2 and 3.
            int last = range + first;
            Entry beforePrevious = lineDataSet.getEntryForIndex(Math.max(first - 1, 0));
            Entry current = lineDataSet.getEntryForIndex(Math.max(first, 0));
            if (current == null) {
                return;
            }
            cubicPath.moveTo(current.getX(), current.getY() * 1.0f);
            int index = bounds.min + 1;
            // Index of the entry already loaded into current, so the next pass can skip loading it
            // again.
            int loadedIndex = -1;
            Path target = cubicPath;
            Entry previous = current;
            while (true) {
                float previousX = previous.getX();
                if (index > last) {
                    break;
                }
                // from the highlighted entry on, the curve goes into the highlight path
                if (previousX == highlightX && target != highlightPath) {
                    highlightPath.moveTo(previousX, previous.getY() * 1.0f);
                    target = highlightPath;
                }
                if (loadedIndex != index) {
                    current = lineDataSet.getEntryForIndex(index);
                }
                int nextIndex = index + 1;
                // At the last entry of the data set the index is not advanced, so next is the same
                // entry as current and the outgoing tangent uses it twice.
                if (nextIndex < lineDataSet.getEntryCount()) {
                    index = nextIndex;
                }
                Entry next = lineDataSet.getEntryForIndex(index);
                loadedIndex = index;
                // The first control point leaves previous along the slope from beforePrevious to
                // current, and the second enters current along the slope from previous to next,
                // each scaled by the cubic intensity.
                target.cubicTo(previousX + (current.getX() - beforePrevious.getX()) * intensity, (previous.getY() + (current.getY() - beforePrevious.getY()) * intensity) * 1.0f, current.getX() - (next.getX() - previousX) * intensity, (current.getY() - (next.getY() - previous.getY()) * intensity) * 1.0f, current.getX(), current.getY() * 1.0f);
                index = nextIndex;
                beforePrevious = previous;
                previous = current;
                current = next;
            }
        }
        if (lineDataSet.isDrawFilledEnabled()) {
            Path fillPath = this.cubicFillPath;
            fillPath.reset();
            // The copy is taken while cubicPath is still in value coordinates; drawCubicFill maps
            // it once, and cubicPath is mapped only afterwards for its own stroke.
            fillPath.addPath(cubicPath);
            drawCubicFill(mBitmapCanvas, lineDataSet, fillPath, transformer, bounds);
        }
        paint.setColor(lineDataSet.getColor());
        paint.setStyle(Paint.Style.STROKE);
        transformer.mapPath(cubicPath);
        mBitmapCanvas.drawPath(cubicPath, paint);
        if (highlightX >= 0.0f) {
            int color = paint.getColor();
            int lineColor = lineDataSet.getColor();
            // Alpha 64 out of 255 draws the part after the highlight at about a quarter of full
            // opacity in the line's own hue; the earlier colour is restored after drawing.
            paint.setColor(Color.argb(64, Color.red(lineColor), Color.green(lineColor), Color.blue(lineColor)));
            transformer.mapPath(highlightPath);
            mBitmapCanvas.drawPath(highlightPath, paint);
            paint.setColor(color);
        }
        paint.setPathEffect(null);
    }

    /**
     * Closes the given path down to the fill line and back to the first visible entry. It then
     * fills the path with the data set's drawable if there is one, and otherwise with its fill
     * colour and alpha.
     */
    @Override
    public final void drawCubicFill(Canvas canvas, ILineDataSet lineDataSet, Path path, Transformer transformer, XBounds bounds) {
        float endX;
        Highlight[] highlighted = this.chartData.getHighlighted();
        float highlightX = -1.0f;
        if (highlighted != null && highlighted.length > 0) {
            highlightX = highlighted[0].getX();
        }
        // null check on the fill formatter
        lineDataSet.getFillFormatter().getClass();
        float fillY = lineDataSet.getFillFormatter().getFillLinePosition(lineDataSet, this.mChart);
        // With a highlight, the fill ends at its x, where the main curve stops; without one, it
        // ends at the last visible entry.
        if (highlightX > -1.0f) {
            endX = highlightX;
        } else {
            endX = lineDataSet.getEntryForIndex(bounds.min + bounds.range).getX();
        }
        // The path already ends at the last curve point in value coordinates, so these two lines
        // drop to the fill level and run back left before closing.
        path.lineTo(endX, fillY);
        path.lineTo(lineDataSet.getEntryForIndex(bounds.min).getX(), fillY);
        path.close();
        transformer.mapPath(path);
        Drawable drawable = lineDataSet.getFillDrawable();
        if (drawable != null) {
            drawFilledPath(canvas, path, drawable);
            return;
        }
        drawFilledPath(canvas, path, lineDataSet.getFillColor(), lineDataSet.getFillAlpha());
    }

    public LineChartRenderer(LineChartView lineChartView, ChartAnimator chartAnimator, ViewPortHandler viewPortHandler) {
        super(lineChartView, chartAnimator, viewPortHandler);
        this.chartData = lineChartView;
        this.highlightPath = new Path();
    }
}
