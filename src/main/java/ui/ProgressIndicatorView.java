package ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** A horizontal bar filled from the start by the progress, 0 to 1. */
public final class ProgressIndicatorView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float progress;

    public ProgressIndicatorView(Context context) {
        super(context);
        setId(View.generateViewId());
    }

    /** Stores the new progress, clamped to 0..1, and redraws. */
    public static void applyProgress(ProgressIndicatorView view, Float value) {
        view.progress = Math.max(0.0f, Math.min(1.0f, value));
        view.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0.0f, 0.0f, getWidth() * this.progress, getHeight(), this.paint);
    }
}
