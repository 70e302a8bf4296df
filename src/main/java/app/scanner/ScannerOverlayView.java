package app.scanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import app.checkbox.CheckboxState;

/**
 * Drawn over the camera preview: highlights the scanned code (highlightRect, in preview
 * coordinates); once a code is selected only that one is followed.
 */
public class ScannerOverlayView extends View {
    public final CheckboxState selection = new CheckboxState();
    public final RectF highlightRect = new RectF();
    public final View previewView;
    public final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF drawnRect = new RectF();
    public String selectedCode;
    public ScannerDelegate delegate;

    public ScannerOverlayView(Context context, View previewView) {
        super(context);
        this.previewView = previewView;
        this.highlightPaint.setStyle(Paint.Style.STROKE);
        this.highlightPaint.setStrokeWidth(4.0f * context.getResources().getDisplayMetrics().density);
        this.highlightPaint.setColor(0xFFFFFFFF);
    }

    /** Takes the current highlight rectangle as the one to draw. */
    public void updateHighlight() {
        this.drawnRect.set(this.highlightRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!this.drawnRect.isEmpty()) {
            canvas.drawRect(this.drawnRect, this.highlightPaint);
        }
    }
}
