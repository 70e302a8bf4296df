/*
 * Draws a grid of square cells whose opacity slowly rises and falls. levels and speeds hold one
 * alpha level and one signed per-millisecond rate for each cell, and rebuildGrid sizes them to
 * rows × cols. onDraw moves each level forward by the elapsed time, bounces it inside 0.07..0.25
 * and paints the cell in the skin's RGB. A ValueAnimator acts only as a frame clock that
 * invalidates the view while it is attached; setIntersecting and the attach and detach callbacks
 * start, pause, resume or cancel it. In adaptive mode onMeasure resizes the grid to cover the
 * measured area.
 */
package mask;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;


import app.core.DensityUtils;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import theme.ColorResolver;

import app.core2.MathUtil;
import app.core2.MathUtils;

import kotlin.random.Random;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class CellGridView extends View {

    // Per-millisecond alpha change rates a cell can pick from.
    public static final Float[] amplitudes = new Float[] {
        0.000006f,
        0.000006f,
        0.0000006f,
        0.000018f,
        0.000006f,
        0.00015f,
    };

    /**
     * Maps each Skin to the red, green and blue components that onDraw passes to Color.argb, while
     * the alpha comes from the cell's level. It is read through raw Map casts, so each value must
     * be an int array with at least three entries.
     */
    public static final Object skinColors = MapsKt.mapOf(new Pair[] {
        new Pair(Skin.LIGHT_THEME, new int[]{ 120, 121, 122 }),
        new Pair(Skin.DARK_THEME,  new int[]{ 240, 241, 242 }),
        new Pair(Skin.GREEN,       new int[]{ 83,  163, 13 }),
        new Pair(Skin.RED,         new int[]{ 255, 59,  48 })
    });

    public final Paint paint = new Paint();

    public int cols;
    public int rows;

    public int cellSize;
    public float cornerRadius;

    /**
     * Alpha level for each cell, indexed [row][col]. Values stay within 0.07..0.25.
     */
    public final ArrayList<List<Float>> levels = new ArrayList<>();
    /**
     * Signed rate for each cell, matching levels. The sign is the current direction, and the
     * magnitude is always one of amplitudes.
     */
    public final ArrayList<List<Float>> speeds = new ArrayList<>();
    /**
     * Null means onDraw picks light or dark from ColorResolver on every frame.
     */
    public Skin skin;

    /**
     * Returns {@code true} if the grid data was rebuilt, {@code false} if the current row/col counts already match.
     */
    public final boolean rebuildGrid() {
        // Only speeds is checked: its row count and the length of its first row stand for the
        // whole grid.
        if (speeds.size() == rows) {
            // A 0×0 grid counts as current even though speeds is empty.
            if (0 == rows && 0 == cols) {
                return false;
            }

            var first = (List) CollectionsKt.firstOrNull(speeds);
            if (null != first && first.size() == cols) {
                return false;
            }
        }

        levels.clear();
        speeds.clear();
        for (int row = 0; row < rows; row++) {
            var levelRow = new ArrayList<Float>(cols);
            for (int col = 0; col < cols; col++) {
                // nextFloat lies in [0, 1), so starting levels fall in [0.07, 0.25), the same band
                // onDraw clamps to.
                levelRow.add(0.07f + 0.18f * Random.Default.nextFloat());
            }
            levels.add(levelRow);

            var speedRow = new ArrayList<Float>(cols);
            for (int col = 0; col < cols; col++) {
                // Every starting speed is positive, so every cell's alpha starts out rising.
                int amplitudeIndex = Random.Default.nextInt(6);
                speedRow.add(amplitudes[amplitudeIndex]);
            }
            speeds.add(speedRow);
        }

        return true;
    }

    public final ValueAnimator animator;
    /**
     * True while the view is reported as on screen. It decides whether the animator runs and
     * whether onDraw repaints.
     */
    public boolean intersecting;
    public boolean attached = false;
    /**
     * Time of the last speed reshuffle, from currentTimeMillis. It is 0 until the first draw.
     */
    public long lastSwitchTime;

    public final void setIntersecting(boolean intersecting) {
        this.intersecting = intersecting;

        // Before attach only the flag is kept, and onAttachedToWindow starts the animator later.
        if (intersecting && attached) {
            // A paused animator resumes. Otherwise start() runs it from the beginning, including
            // after a detach has cancelled it.
            if (animator.isPaused()) {
                animator.resume();
            } else {
                animator.start();
            }
        } else if (!intersecting && animator.isRunning()) {
            animator.pause();
        }
    }

    /**
     * 0 means no frame has run yet, so the first draw moves the levels by zero ms.
     */
    public long lastFrameTime;

    public boolean drawn;

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        if (intersecting) {
            animator.start();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        // Cancelled rather than paused, so a later attach goes through start() in
        // onAttachedToWindow.
        animator.cancel();
    }

    public CellGridView(Context context) {
        super(context);

        // The animated value is never read. The listener only calls invalidate, about every 16 ms,
        // with no end.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(16);
        animator.addUpdateListener(animation -> { if (attached) invalidate(); });

        cols = 10;
        rows = 2;

        cellSize = DensityUtils.dpToPx(8);
        // Used as pixels by the clip path in onDraw.
        cornerRadius = 16;

        // Fills levels and speeds for the default 2×10 grid so onDraw has data before any measure
        // pass.
        rebuildGrid();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fixed mode ignores the parent's limits and sizes the view to the grid. For example, 10
        // cols × 2 rows of 16 px cells gives 160 × 32.
        if (!adaptive) {
            int width  = getCalculatedWidth();
            int height = rows * cellSize;
            setMeasuredDimension(width, height);
            return;
        }

        int width  = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);

        // Guards the divisions below against zero.
        if (cellSize <= 0) {
            return;
        }

        // Ceiling division, so partial cells still cover the edge. For example, width 100 with 24
        // px cells gives (100 + 23) / 24 = 5 columns, and the clip cuts off the last one.
        int newCols = (width  + cellSize - 1) / cellSize;
        int newRows = (height + cellSize - 1) / cellSize;

        // Rebuilding resets every level and speed, so it runs only when the counts change.
        if (newCols != cols || newRows != rows) {
            cols = newCols;
            rows = newRows;
            rebuildGrid();
        }
    }

    public boolean adaptive;

    public final void setAdaptive(boolean v) { this.adaptive = v; }

    public final int getCalculatedWidth() {
        return this.cols * this.cellSize;
    }

    public final int getCellSize() {
        return this.cellSize;
    }

    public final int getCols() {
        return this.cols;
    }

    public final float getCornerRadius() {
        return this.cornerRadius;
    }

    public final int getRows() { return this.rows; }

    public final Skin getSkin() {
        return this.skin;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // After the first paint, an off-screen view returns here without updating lastFrameTime.
        // The next visible frame then advances levels by the whole hidden interval, and the clamp
        // below absorbs the jump.
        if (!intersecting && drawn) {
            return;
        }

        canvas.save();

        Path clip = new Path();
        RectF bounds = new RectF(0, 0, getWidth(), getHeight());
        clip.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        // The save and restore pair limits this rounded clip to the current draw.
        canvas.clipPath(clip);

        long now = System.currentTimeMillis();
        long deltaMillis = lastFrameTime > 0 ? now - lastFrameTime : 0;
        // Computed before lastSwitchTime is updated. On the first frame lastSwitchTime is 0, so
        // the difference is far above 3000 and the speeds are reshuffled at once.
        boolean switchNeeded = now - lastSwitchTime >= 3_000;
        if (switchNeeded || lastSwitchTime == 0) {
            lastSwitchTime = now;
        }
        var skin = this.skin;
        if (null == skin) {
            skin = ColorResolver.INSTANCE.isDarkMode() ? Skin.DARK_THEME : Skin.LIGHT_THEME;
        }
        // Falls back to the light colors when the skin has no entry.
        var colors = (int[]) ((Map) skinColors).get(skin);
        if (null == colors) {
            colors = (int[]) ((Map) skinColors).get(Skin.LIGHT_THEME);
            Objects.requireNonNull(colors);
        }

        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                if (switchNeeded) {
                    int amplitudeIndex = Random.Default.nextInt(6);
                    float amplitudeValue = amplitudes[amplitudeIndex];
                    // Only the magnitude is redrawn and the sign is kept, so a rising cell keeps
                    // rising.
                    float best = amplitudeValue * (speeds.get(row).get(col) < 0f ? -1 : 1);
                    speeds.get(row).set(col, best);
                }

                float level = levels.get(row).get(col);
                level += speeds.get(row).get(col) * deltaMillis;
                // Bounce example: level 0.24 with speed 0.00015 over 100 ms becomes 0.255, so the
                // speed flips to -0.00015 and the level is clamped to 0.25.
                if (level > 0.25f || level < 0.07f) {
                    speeds.get(row).set(col, -speeds.get(row).get(col));
                    level = MathUtil.clamp(level, 0.07f, 0.25f);
                }
                levels.get(row).set(col, level);

                // level * 255 spans 17.85 to 63.75, so every cell stays mostly transparent.
                var alpha = MathUtils.round(level * 255);
                int argb = Color.argb(alpha, colors[0], colors[1], colors[2]);

                paint.setColor(argb);

                float left   = col * cellSize;
                float top    = row * cellSize;
                float right  = left + cellSize;
                float bottom = top  + cellSize;
                canvas.drawRect(left, top, right, bottom, paint);

                drawn = true;
            }
        }

        canvas.restore();
        // Set only after a full draw, so deltaMillis measures the time between painted frames.
        lastFrameTime = now;
    }

    public final void setCellSize(int v) { this.cellSize = v; }

    /**
     * Only the field changes. levels and speeds keep their old size until rebuildGrid runs, and
     * onDraw indexes them by rows and cols.
     */
    public final void setCols(int v) { this.cols = v; }

    public final void setCornerRadius(float v) { this.cornerRadius = v; }

    public final void setRows(int v) { this.rows = v; }

    public final void setSkin(Skin v) {
        this.skin = v;
        // Asks for a redraw so the new colors apply without waiting for the animator. The other
        // setters don't invalidate.
        invalidate();
    }
}
