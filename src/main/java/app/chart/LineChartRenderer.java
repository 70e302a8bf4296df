package app.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;

import androidx.datastore.preferences.protobuf.k_2;

import chartutil.ChartConfig;
import data.Entry;
import data.LineDataSet;
import fill.FillLines;
import highlight.Highlight;
import provider.ChartDataProvider;
import render.LineRadarRenderer;
import transform.ValueTransformer;
import viewport.ViewPortHandler;

/**
 * The curve from the highlighted entry onward goes into a second path, drawn translucent over the
 * main line.
 */
public final class LineChartRenderer extends LineRadarRenderer {
    public Path highlightPath;
    public LineChartView chartData;

    @Override
    public final void drawCubicLine(LineDataSet lineDataSet) {
        k_2 bounds = this.bounds;
        Path highlightPath = this.highlightPath;
        Paint paint = renderPaint;
        Highlight[] highlighted = this.chartData.getHighlighted();
        // -1 means no highlight. Later checks treat any value at or above 0 as highlighted.
        float highlightX = (highlighted != null && highlighted.length > 0) ? highlighted[0].x : -1.0f;
        // null check on the animator
        animator.getClass();
        ChartDataProvider provider = this.dataProvider;
        ValueTransformer transformer = provider.getTransformer(lineDataSet.axisIndex);
        bounds.A(provider, lineDataSet);
        float intensity = lineDataSet.cubicIntensity;
        Path cubicPath = this.cubicPath;
        cubicPath.reset();
        highlightPath.reset();
        int range = bounds.c;
        if (range >= 1) {
            int first = bounds.a;
            int last = range + first;
            // At the first entry the predecessor index clamps to 0, so the first segment uses the
            // entry as its own predecessor.
            Entry beforePrevious = lineDataSet.entryForIndex(Math.max(first - 1, 0));
            Entry current = lineDataSet.entryForIndex(Math.max(first, 0));
            if (current == null) {
                return;
            }
            cubicPath.moveTo(current.x, current.y * 1.0f);
            int index = bounds.a + 1;
            int loadedIndex = -1;
            Path target = cubicPath;
            Entry previous = current;
            while (true) {
                float previousX = previous.x;
                if (index > last) {
                    break;
                }
                // from the highlighted entry on, the curve goes into the highlight path
                if (previousX == highlightX && target != highlightPath) {
                    highlightPath.moveTo(previousX, previous.y * 1.0f);
                    target = highlightPath;
                }
                // Reuses the entry loaded as next in the previous pass.
                if (loadedIndex != index) {
                    current = lineDataSet.entryForIndex(index);
                }
                int nextIndex = index + 1;
                // At the last entry the index does not advance, so next equals current and the
                // final tangent stays flat.
                if (nextIndex < lineDataSet.entries.size()) {
                    index = nextIndex;
                }
                Entry next = lineDataSet.entryForIndex(index);
                loadedIndex = index;
                // Example with intensity 0.2 and x values 0, 10, 20, 30: control x are
                // 10+0.2*20=14 and 20-0.2*20=16.
                target.cubicTo(previousX + (current.x - beforePrevious.x) * intensity, (previous.y + (current.y - beforePrevious.y) * intensity) * 1.0f, current.x - (next.x - previousX) * intensity, (current.y - (next.y - previous.y) * intensity) * 1.0f, current.x, current.y * 1.0f);
                // Advances even when capped above, which lets the loop pass last and end.
                index = nextIndex;
                beforePrevious = previous;
                previous = current;
                current = next;
            }
        }
        if (lineDataSet.drawFilled) {
            Path fillPath = this.cubicFillPath;
            fillPath.reset();
            // Copied before mapPath below, so the fill starts in value space; drawCubicFill maps
            // it itself.
            fillPath.addPath(cubicPath);
            drawCubicFill(drawCanvas, lineDataSet, fillPath, transformer, bounds);
        }
        paint.setColor(lineDataSet.lineColor());
        paint.setStyle(Paint.Style.STROKE);
        transformer.mapPath(cubicPath);
        drawCanvas.drawPath(cubicPath, paint);
        if (highlightX >= 0.0f) {
            int color = paint.getColor();
            int lineColor = lineDataSet.lineColor();
            // Alpha 64 of 255, about a quarter opacity.
            paint.setColor(Color.argb(64, Color.red(lineColor), Color.green(lineColor), Color.blue(lineColor)));
            transformer.mapPath(highlightPath);
            drawCanvas.drawPath(highlightPath, paint);
            // The paint is shared, so its color is restored after drawing.
            paint.setColor(color);
        }
        paint.setPathEffect(null);
    }

    @Override
    public final void drawCubicFill(Canvas canvas, LineDataSet lineDataSet, Path path, ValueTransformer transformer, k_2 bounds) {
        float endX;
        Highlight[] highlighted = this.chartData.getHighlighted();
        float highlightX = -1.0f;
        if (highlighted != null && highlighted.length > 0) {
            highlightX = highlighted[0].x;
        }
        // null check on the fill formatter
        lineDataSet.fillFormatter.getClass();
        float fillY = FillLines.fillLinePosition(lineDataSet, this.dataProvider);
        // With a highlight the fill stops at the highlighted x; without one it runs to the entry
        // at bounds.a + bounds.c.
        if (highlightX > -1.0f) {
            endX = highlightX;
        } else {
            endX = lineDataSet.entryForIndex(bounds.a + bounds.c).x;
        }
        // Drops to the fill line, runs back to the first entry's x, and closes the shape.
        path.lineTo(endX, fillY);
        path.lineTo(lineDataSet.entryForIndex(bounds.a).x, fillY);
        path.close();
        transformer.mapPath(path);
        GradientDrawable drawable = lineDataSet.fillDrawable;
        if (drawable != null) {
            fillWithDrawable(canvas, path, drawable);
            return;
        }
        LineRadarRenderer.fillWithColor(canvas, path, lineDataSet.fillColor, lineDataSet.fillAlpha);
    }

    public LineChartRenderer(LineChartView lineChartView, ViewPortHandler viewPortHandler, ChartConfig chartConfig) {
        super(lineChartView, viewPortHandler, chartConfig);
    }
}
