/*
 * Holds one camera's focus and metering state and turns normalised touch points into sensor
 * metering rectangles. The AF, AE and AWB arrays start as the shared empty array. The session
 * listener, focus completer, timer handles and counters are public fields that other classes read
 * and write. getMeteringRectangles uses only its arguments and the point-size constant, and reads
 * none of that state.
 */
package camera2;

import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.camera2.params.MeteringRectangle;
import android.util.Rational;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import executors.ScheduledExecutor;

/**
 * Focus and metering of one camera: the regions in use, the running focus operation and its
 * timers. Points are normalised to the preview (0..1 on both axes).
 */
public final class MeteringController {
    public static final MeteringRectangle[] EMPTY_RECTANGLES = new MeteringRectangle[0];
    /**
     * Fraction of the crop region's width and height that each metering rectangle spans before
     * clamping.
     */
    private static final float POINT_SIZE = 0.15f;

    public final CameraControl cameraControl;
    public final ScheduledExecutor scheduler;
    public boolean isActive;
    public Object previewAspectRatio;
    public int template = 1;
    public CameraControl.SessionListener sessionListener;
    public CallbackToFutureAdapter.Completer focusCompleter;
    public Future autoCancelHandle;
    public Future timeoutHandle;
    public MeteringRectangle[] afRects = EMPTY_RECTANGLES;
    public MeteringRectangle[] aeRects = EMPTY_RECTANGLES;
    public MeteringRectangle[] awbRects = EMPTY_RECTANGLES;
    public boolean afInProgress;
    public boolean focusCompleted;
    public int afState;
    /**
     * A focus timer acts only if its id still equals this value, so changing it makes every
     * pending timer do nothing.
     */
    public long focusTimeoutCounter;

    public MeteringController(CameraControl cameraControl, ScheduledExecutor scheduler) {
        this.cameraControl = cameraControl;
        this.scheduler = scheduler;
    }

    /**
     * Maps up to {@code maxRegions} points into sensor rectangles inside {@code cropRegion}, the
     * preview of aspect {@code previewRatio} being centred in it. Points outside 0..1 are skipped.
     */
    public List<MeteringRectangle> getMeteringRectangles(List points, int maxRegions, Rational previewRatio, Rect cropRegion, int meteringMode) {
        ArrayList<MeteringRectangle> rectangles = new ArrayList<>();
        // A null list or a limit of zero returns an empty list before cropRegion or previewRatio
        // is read.
        if (points == null || maxRegions == 0) {
            return rectangles;
        }
        float cropRatio = cropRegion.width() / (float) cropRegion.height();
        float ratio = previewRatio.floatValue();
        float left = cropRegion.left;
        float top = cropRegion.top;
        float width = cropRegion.width();
        float height = cropRegion.height();
        // Fits the preview inside the crop and centres it. With a 4000x3000 crop (ratio 1.333) and
        // a 16:9 preview (ratio 1.778), height becomes 4000/1.778 = 2250 and top moves down
        // (3000-2250)/2 = 375. A narrower preview shrinks the width instead, and equal ratios keep
        // the whole crop.
        if (ratio > cropRatio) {
            height = width / ratio;
            top += (cropRegion.height() - height) / 2f;
        } else if (ratio < cropRatio) {
            width = height * ratio;
            left += (cropRegion.width() - width) / 2f;
        }
        for (Object item : points) {
            // The limit counts only kept rectangles; skipped points and rectangles clipped to
            // nothing do not count toward it.
            if (rectangles.size() == maxRegions) {
                break;
            }
            PointF point = (PointF) item;
            // Points out of range are dropped, not clamped to the edge.
            if (point.x < 0f || point.x > 1f || point.y < 0f || point.y > 1f) {
                continue;
            }
            int cx = (int) (left + point.x * width);
            int cy = (int) (top + point.y * height);
            // Half sizes come from the whole crop region, not the preview band. For a 4000x3000
            // crop, halfW = 300 and halfH = 225.
            int halfW = (int) (POINT_SIZE * cropRegion.width() / 2f);
            int halfH = (int) (POINT_SIZE * cropRegion.height() / 2f);
            Rect rect = new Rect(cx - halfW, cy - halfH, cx + halfW, cy + halfH);
            // Clipping to the crop makes rectangles near an edge smaller. With a crop starting at
            // 0 and cx = 100, the left edge -200 is raised to 0.
            rect.left = Math.max(rect.left, cropRegion.left);
            rect.right = Math.min(rect.right, cropRegion.right);
            rect.top = Math.max(rect.top, cropRegion.top);
            rect.bottom = Math.min(rect.bottom, cropRegion.bottom);
            // A rectangle clipped to zero width or height is dropped. Each kept rectangle gets
            // 1000, the largest metering weight.
            if (rect.width() > 0 && rect.height() > 0) {
                rectangles.add(new MeteringRectangle(rect, 1000));
            }
        }
        return rectangles;
    }
}
