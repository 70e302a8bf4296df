package app.ui3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import theme.ThemeColors;
import theme.ColorRole;

/**
 * A frosted-glass layer. While running, it draws its source view group (the blur root) into a
 * small bitmap before every frame, blurs it and stretches it over itself (redrawn when that
 * changed), with a tint colour on top. A fade side makes the blur fade out towards that edge.
 * The layer skips itself while the root is being captured.
 */
public class BlurLayer extends View implements ThemeAware {

    /** The capture is this many times smaller than the view; blurring a small bitmap is cheap. */
    public static final int DOWNSAMPLE = 6;
    public static final float DEFAULT_RADIUS = 20.0f;

    public final VerticalEdge fadeSide;
    public final float blurRadius;
    public ViewGroup blurRoot;
    public int overlayColor;
    public final Paint overlayPaint = new Paint();
    public ColorRole tintRole;
    public int tintAlpha = 255;
    public boolean running;
    public boolean isCapturing;
    public Bitmap bitmap;
    /** A copy of the picture last drawn, to tell whether a capture changed it. */
    private Bitmap shown;
    public Canvas bitmapCanvas;
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Paint fadePaint = new Paint();
    public final int[] rootLocation = new int[2];
    public final int[] ownLocation = new int[2];

    /** The window's drawing time at the last capture (see preDrawListener). */
    private long capturedAt = -1;

    private final ViewTreeObserver.OnPreDrawListener preDrawListener = () -> {
        // Once per frame that the window drew: a capture draws the root, and what runs in it (an
        // animation) asks for the next frame; without a drawn frame between two captures they would
        // feed each other and never stop.
        if (running && getVisibility() == VISIBLE && (bitmap == null || getDrawingTime() != capturedAt)) {
            capturedAt = getDrawingTime();
            capture();
        }
        return true;
    };

    public BlurLayer(Context context, VerticalEdge fadeSide, Float overrideRadius) {
        super(context);
        setId(View.generateViewId());
        this.fadeSide = fadeSide;
        this.blurRadius = overrideRadius != null ? overrideRadius : DEFAULT_RADIUS;
    }

    /** The view group whose content is blurred behind this layer. */
    public final void setBlurRoot(ViewGroup root) {
        if (blurRoot == root) {
            return;
        }
        boolean wasRunning = running;
        pause();
        blurRoot = root;
        if (wasRunning) {
            resume();
        }
    }

    /** Blurs root's content from now on (a popup's background sets only its source, and blurs behind its rows). */
    public final void setSource(ViewGroup root) {
        attach(root);
    }

    /** Blurs the given view's content, if it is a view group, and starts. */
    public final void attach(View root) {
        if (root instanceof ViewGroup group) {
            setBlurRoot(group);
        }
        resume();
    }

    /** Tints the blur with a theme colour at the given alpha (0-255). */
    public final void setTint(ColorRole role, int alpha) {
        this.tintRole = role;
        this.tintAlpha = alpha;
        applyTheme();
    }

    public final void setOverlayColor(ColorRole role, int alpha) {
        setTint(role, alpha);
    }

    public final void setOverlayColor(int color) {
        this.tintRole = null;
        this.overlayColor = color;
        overlayPaint.setColor(color);
        invalidate();
    }

    public final void resume() {
        if (running) {
            return;
        }
        running = true;
        if (blurRoot != null) {
            blurRoot.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
        invalidate();
    }

    public final void pause() {
        if (!running) {
            return;
        }
        running = false;
        if (blurRoot != null) {
            blurRoot.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
    }

    public final void start() {
        resume();
    }

    public final void stop() {
        pause();
    }

    public final void show() {
        setVisibility(VISIBLE);
        resume();
    }

    public final void hide() {
        pause();
        setVisibility(GONE);
    }

    /** Stops and drops the captured bitmap and the blur root. */
    public final void clear() {
        pause();
        blurRoot = null;
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
            shown = null;
            bitmapCanvas = null;
        }
        invalidate();
    }

    public final void refresh() {
        applyTheme();
        invalidate();
    }

    public final void updateTheme() {
        applyTheme();
    }

    @Override
    public void applyTheme() {
        // The root is drawn in the new theme's colours: the next frame takes a new picture of it (the window's drawing time may not have moved).
        capturedAt = -1;
        if (tintRole != null) {
            int color = ThemeColors.get(tintRole);
            overlayColor = (color & 0x00FFFFFF) | (tintAlpha << 24);
            overlayPaint.setColor(overlayColor);
        }
        invalidate();
    }

    /** Draws the part of the root under this layer into the small bitmap and blurs it. */
    private void capture() {
        ViewGroup root = blurRoot;
        int width = getWidth();
        int height = getHeight();
        if (root == null || width == 0 || height == 0) {
            return;
        }
        int bitmapWidth = Math.max(1, width / DOWNSAMPLE);
        int bitmapHeight = Math.max(1, height / DOWNSAMPLE);
        if (bitmap == null || bitmap.getWidth() != bitmapWidth || bitmap.getHeight() != bitmapHeight) {
            bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(bitmap);
        }
        root.getLocationOnScreen(rootLocation);
        getLocationOnScreen(ownLocation);
        bitmap.eraseColor(0);
        int save = bitmapCanvas.save();
        bitmapCanvas.scale(1.0f / DOWNSAMPLE, 1.0f / DOWNSAMPLE);
        bitmapCanvas.translate(rootLocation[0] - ownLocation[0], rootLocation[1] - ownLocation[1]);
        isCapturing = true;
        try {
            root.draw(bitmapCanvas);
        } finally {
            isCapturing = false;
            bitmapCanvas.restoreToCount(save);
        }
        blur(bitmap, Math.max(1, Math.round(blurRadius / DOWNSAMPLE)));
        // Drawn again only when the blurred picture changed: an invalidate before every frame would
        // ask for the next frame, and frames would never stop.
        if (shown == null || !shown.sameAs(bitmap)) {
            shown = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            invalidate();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Capturing the root draws this layer too; it must not draw itself into its own source.
        if (isCapturing) {
            return;
        }
        super.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (bitmap != null && running && fadeSide == null) {
            int save = canvas.save();
            canvas.scale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
            canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
            canvas.restoreToCount(save);
        }
        if (fadeSide == null) {
            canvas.drawRect(0, 0, width, height, overlayPaint);
            return;
        }
        // Opaque at the far edge, clear at the fade side: the picture a line of pixels at a time, each at its own opacity,
        // then the tint as a gradient (no layer masked by a blend mode, which left the fade's black where nothing was blurred).
        float startY = fadeSide == VerticalEdge.TOP ? 0 : height;
        float endY = fadeSide == VerticalEdge.TOP ? height : 0;
        for (int y = 0; bitmap != null && running && y < height; y++) {
            float fraction = (y + 0.5f) / height;
            bitmapPaint.setAlpha(Math.round(255 * (fadeSide == VerticalEdge.TOP ? fraction : 1 - fraction)));
            int row = y * bitmap.getHeight() / height;
            canvas.drawBitmap(bitmap, new Rect(0, row, bitmap.getWidth(), row + 1), new Rect(0, y, width, y + 1), bitmapPaint);
        }
        bitmapPaint.setAlpha(255);
        fadePaint.setShader(new LinearGradient(0, startY, 0, endY, overlayColor & 0x00FFFFFF, overlayColor, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, height, fadePaint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running && blurRoot != null) {
            blurRoot.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            blurRoot.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (blurRoot != null) {
            blurRoot.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
        super.onDetachedFromWindow();
    }

    /** Three box-blur passes in each direction, close to a gaussian blur of the same radius. */
    static void blur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] buffer = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, w, h, radius, true);
            boxBlur(buffer, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            long a = 0, r = 0, g = 0, b = 0;
            int count = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[index(line, clamp(i, length), w, horizontal)];
                a += p >>> 24; r += (p >> 16) & 0xFF; g += (p >> 8) & 0xFF; b += p & 0xFF;
                count++;
            }
            for (int i = 0; i < length; i++) {
                out[index(line, i, w, horizontal)] = (int) (a / count) << 24 | (int) (r / count) << 16 | (int) (g / count) << 8 | (int) (b / count);
                int removed = in[index(line, clamp(i - radius, length), w, horizontal)];
                int added = in[index(line, clamp(i + radius + 1, length), w, horizontal)];
                a += (added >>> 24) - (removed >>> 24);
                r += ((added >> 16) & 0xFF) - ((removed >> 16) & 0xFF);
                g += ((added >> 8) & 0xFF) - ((removed >> 8) & 0xFF);
                b += (added & 0xFF) - (removed & 0xFF);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }
}
