package animated;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.facebook.imagepipeline.animated.base.AnimatedImage;
import com.facebook.imagepipeline.animated.base.AnimatedImageFrame;

import frames.FrameInfo;

/**
 * A decoded animated image as the compositor sees it: its canvas bounds, where each frame lies and
 * how it is disposed, and the drawing of single frames onto a canvas.
 */
public final class AnimatedImageState {
    public final AnimatedImage gifImage;
    public final Rect bounds;
    public final FrameInfo[] frameInfos;
    private final Paint clearPaint = new Paint();
    private Bitmap frameBitmap;

    public AnimatedImageState(AnimatedImage image) {
        this.gifImage = image;
        this.bounds = new Rect(0, 0, image.getWidth(), image.getHeight());
        int count = image.getFrameCount();
        this.frameInfos = new FrameInfo[count];
        for (int i = 0; i < count; i++) {
            this.frameInfos[i] = FrameInfo.of(image.getFrameInfo(i));
        }
        clearPaint.setColor(Color.TRANSPARENT);
        clearPaint.setStyle(Paint.Style.FILL);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    }

    /** Draws frame frameNumber at its place on the canvas, over what is there. */
    public synchronized void drawFrame(int frameNumber, Canvas canvas) {
        AnimatedImageFrame frame = gifImage.getFrame(frameNumber);
        try {
            if (frame.getWidth() > 0 && frame.getHeight() > 0) {
                drawImageFrame(canvas, frame);
            }
        } finally {
            frame.dispose();
        }
    }

    /**
     * Draws a frame taken from the image straight onto the canvas: first the area the previous frame
     * gives back to the background is cleared, then the frame is drawn at its offset.
     */
    public synchronized void drawGifFrame(Canvas canvas, AnimatedImageFrame frame, FrameInfo frameInfo, FrameInfo previousFrameInfo) {
        if (previousFrameInfo != null && previousFrameInfo.disposalMode == 2) {
            canvas.drawRect(previousFrameInfo.xOffset, previousFrameInfo.yOffset,
                    previousFrameInfo.xOffset + previousFrameInfo.width,
                    previousFrameInfo.yOffset + previousFrameInfo.height, clearPaint);
        }
        drawImageFrame(canvas, frame);
    }

    private void drawImageFrame(Canvas canvas, AnimatedImageFrame frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        // One scratch bitmap, grown to the largest frame drawn so far.
        if (frameBitmap == null || frameBitmap.getWidth() < width || frameBitmap.getHeight() < height) {
            if (frameBitmap != null) {
                frameBitmap.recycle();
            }
            frameBitmap = Bitmap.createBitmap(Math.max(bounds.width(), width), Math.max(bounds.height(), height), Bitmap.Config.ARGB_8888);
        }
        frameBitmap.eraseColor(Color.TRANSPARENT);
        frame.renderFrame(width, height, frameBitmap);
        canvas.save();
        canvas.translate(frame.getXOffset(), frame.getYOffset());
        canvas.drawBitmap(frameBitmap, 0, 0, null);
        canvas.restore();
    }
}
