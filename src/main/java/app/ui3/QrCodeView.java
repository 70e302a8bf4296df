/*
 * Renders QR data into a bitmap with round dots bridged to set neighbours, circular finder
 * patterns and a cleared square in the middle for an optional icon. The view stores the QR text,
 * target dimensions and an optional gradient. The static drawQrCode reads the module matrix from a
 * SegmentTree, draws onto a white rounded card and writes the centring offsets back into the view,
 * where getTopPadding exposes the vertical one.
 */
package app.ui3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;
import app.core.DensityUtils;
import app.indicator.SegmentTree;
import kotlin.jvm.internal.Intrinsics;
import qrcode.ModuleMatrix;
import widget.IconView;

public final class QrCodeView extends IconView {
    /**
     * Written by each drawQrCode call on this view; 0 until the first render.
     */
    public int offsetX;
    public int offsetY;
    public final String qrCode;
    public final int viewWidth;
    public final int viewHeight;
    public final int cellSize;
    public final int quietZone;
    /**
     * Shader for the modules and finder rings; null draws them in black.
     */
    public final LinearGradient gradient;

    public QrCodeView(Context context, String qrCode, int viewWidth, int viewHeight, int cellSize, int quietZone, LinearGradient gradient) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(qrCode, "qrCode");
        this.qrCode = qrCode;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.cellSize = cellSize;
        this.quietZone = quietZone;
        this.gradient = gradient;
        setId(View.generateViewId());
    }

    public static Bitmap drawQrCode(QrCodeView view, SegmentTree qrData, int width, int height, Drawable icon, int iconSize, int flags) {
        int padding = DensityUtils.dpToPx(10);
        // Bit 64 of flags reserves a four-module quiet zone on every side; it affects only the
        // cell size, since the centring below uses the bare matrix size.
        int quietZoneModules = (flags & 64) != 0 ? 4 : 0;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
        Canvas canvas = new Canvas(bitmap);

        // Draw white background
        Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(Color.WHITE);
        canvas.drawRoundRect(new RectF(0, 0, width, height), DensityUtils.dpToPxFloat(36.0f), DensityUtils.dpToPxFloat(36.0f), bgPaint);

        // Paint for the modules: gradient if set, black otherwise
        Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        if (view.gradient != null) {
            fillPaint.setShader(view.gradient);
        } else {
            fillPaint.setColor(Color.BLACK);
        }

        // The matrix must already be present in the tree; otherwise rendering stops with
        // IllegalStateException.
        ModuleMatrix matrix = (ModuleMatrix) qrData.minTree;
        if (matrix == null) {
            throw new IllegalStateException();
        }

        int matrixWidth = matrix.width;
        int matrixHeight = matrix.height;

        // Calculate actual QR code size including quiet zone
        int totalWidth = matrixWidth + 2 * quietZoneModules;
        int totalHeight = matrixHeight + 2 * quietZoneModules;
        // Raising the canvas to at least the module count keeps each cell at least one pixel wide.
        int canvasWidth = Math.max(width, totalWidth);
        int canvasHeight = Math.max(height, totalHeight);

        // Calculate cell size based on the drawing area
        int cellSizeX = canvasWidth / totalWidth;
        int cellSizeY = canvasHeight / totalHeight;
        // Example: a 25-module matrix with the quiet zone gives 33; on a 330x330 bitmap cells are
        // 10 px and offsetX = (330 - 250) / 2 = 40.
        int finalCellSize = Math.min(cellSizeX, cellSizeY);

        // Calculate offsets to center the QR code
        view.offsetX = (canvasWidth - matrixWidth * finalCellSize) / 2;
        view.offsetY = (canvasHeight - matrixHeight * finalCellSize) / 2;

        int centerX = canvasWidth / 2;
        int centerY = canvasHeight / 2;
        // The icon keep-out is a square whose half-side is half the icon plus 10 dp; a module is
        // dropped when its top-left corner falls inside it.
        int centerRadius = iconSize / 2 + padding;

        // Draw QR code modules
        for (int y = 0; y < matrixHeight; y++) {
            int actualY = view.offsetY + y * finalCellSize;

            for (int x = 0; x < matrixWidth; x++) {
                int actualX = view.offsetX + x * finalCellSize;

                if (matrix.get(x, y) == 1) {
                    // Skip finder pattern regions (corners)
                    if ((x <= 7 && y <= 7) ||
                            (x >= matrixWidth - 7 && y <= 7) ||
                            (x <= 7 && y >= matrixHeight - 7)) {
                        continue;
                    }

                    if (!isInCenterArea(centerX, centerRadius, centerY, actualX, actualY)) {
                        // Draw dot at (x, y)
                        canvas.drawOval(new RectF(actualX, actualY, actualX + finalCellSize, actualY + finalCellSize), fillPaint);

                        // Connect to the right and bottom neighbours if they are set
                        if (x < matrixWidth - 1 && matrix.get(x + 1, y) == 1) {
                            if (!isInCenterArea(centerX, centerRadius, centerY, actualX + finalCellSize, actualY)) {
                                canvas.drawRect(actualX + finalCellSize / 2, actualY,
                                        actualX + finalCellSize + finalCellSize / 2f, actualY + finalCellSize, fillPaint);
                            }
                        }

                        if (y < matrixHeight - 1 && matrix.get(x, y + 1) == 1) {
                            if (!isInCenterArea(centerX, centerRadius, centerY, actualX, actualY + finalCellSize)) {
                                canvas.drawRect(actualX, actualY + finalCellSize / 2,
                                        actualX + finalCellSize, actualY + finalCellSize + finalCellSize / 2f, fillPaint);
                            }
                        }
                    }
                }
            }
        }

        // Draw finder patterns with updated offsets
        int finderSize = 7 * finalCellSize;
        drawFinderPattern(canvas, fillPaint, view.offsetX, view.offsetY, finderSize);
        drawFinderPattern(canvas, fillPaint, view.offsetX + (matrixWidth - 7) * finalCellSize, view.offsetY, finderSize);
        drawFinderPattern(canvas, fillPaint, view.offsetX, view.offsetY + (matrixHeight - 7) * finalCellSize, finderSize);

        // Draw icon
        if (icon != null) {
            // The icon is centred on the view's stored width and height, not the bitmap's, and
            // shifted 4 px right and down.
            int iconLeft = (view.viewWidth - iconSize) / 2 + 4;
            int iconTop = (view.viewHeight - iconSize) / 2 + 4;
            icon.setBounds(iconLeft, iconTop, iconLeft + iconSize, iconTop + iconSize);
            icon.draw(canvas);
        }

        return bitmap;
    }

    /**
     * Inclusive square test around the centre; the half-side is the second argument and the
     * centre's y the third.
     */
    public static final boolean isInCenterArea(int centerX, int padding, int centerY, int x, int y) {
        return x >= centerX - padding && x <= centerX + padding && y >= centerY - padding && y <= centerY + padding;
    }

    /**
     * Draws three concentric circles: the full size in the module paint, a white disc inset by 1/7
     * spanning 5/7, and a centre disc inset by 2/7 spanning 3/7; at size 70 these span 0-70, 10-60
     * and 20-50.
     */
    public static void drawFinderPattern(Canvas canvas, Paint paint, int x, int y, int size) {
        int innerSize = size * 5 / 7;
        int innerOffset = size / 7;
        int middleSize = size * 3 / 7;
        int middleOffset = size * 2 / 7;

        // The paint is reused across the three finder calls, so the shader, or black without one,
        // is put back before the centre disc, which keeps the next call's outer circle dark.
        Shader currentShader = paint.getShader();

        // Draw outer circle
        canvas.drawOval(new RectF(x, y, x + size, y + size), paint);

        // Draw inner white circle
        paint.setColor(Color.WHITE);
        paint.setShader(null);
        canvas.drawOval(new RectF(x + innerOffset, y + innerOffset,
                x + innerOffset + innerSize, y + innerOffset + innerSize), paint);

        // Draw center dot
        if (currentShader != null) {
            paint.setShader(currentShader);
        } else {
            paint.setColor(Color.BLACK);
        }
        canvas.drawOval(new RectF(x + middleOffset, y + middleOffset,
                x + middleOffset + middleSize, y + middleOffset + middleSize), paint);
    }

    /**
     * Vertical offset of the modules from the last drawQrCode call.
     */
    public final int getTopPadding() {
        return this.offsetY;
    }
}
