/*
 * Shows a drawee image under a pan and zoom transform held by zoomableController. Layout and load
 * completion feed the controller the image and view bounds, and onDraw applies its transform to
 * the canvas before the drawee draws. One ImageLoadListener is moved from the previous
 * AbstractDraweeController to each newly set one.
 */
package app.chain.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.interfaces.DraweeController;

import app.gesture.AbstractAnimatedZoomableController;
import app.gesture.ZoomableController;

import gesture.GestureView;

/**
 * Full-size image that can be pinched, panned and double-tapped to zoom; touches reach
 * zoomableController through the owner's touch listener.
 */
public class ZoomableImageView extends GestureView {
    public final ZoomableController zoomableController = new AbstractAnimatedZoomableController();
    private Drawable appliedPlaceholder;

    public ZoomableImageView(Context context) {
        super(context);
        // Every change the controller reports redraws the view, so onDraw picks up the new
        // transform.
        this.zoomableController.listener = this::invalidate;
    }

    public final void setZoomingEnabled(boolean enabled) {
        this.zoomableController.enabled = enabled;
    }

    public final void resetZoom() {
        this.zoomableController.reset();
    }

    @Override
    public void setController(DraweeController controller) {
        // The old controller loses the listener before the new one gets it, so a replaced
        // controller no longer reaches this view.
        DraweeController old = getController();
        if (old instanceof AbstractDraweeController) {
            ((AbstractDraweeController) old).removeControllerListener(zoomListener());
        }
        if (controller instanceof AbstractDraweeController) {
            ((AbstractDraweeController) controller).addControllerListener(zoomListener());
        }
        super.setController(controller);
    }

    private ImageLoadListener listener;

    private ImageLoadListener zoomListener() {
        // Created once and reused, so removeControllerListener gets the same instance that
        // addControllerListener was given.
        if (this.listener == null) {
            this.listener = new ImageLoadListener(this, 1);
        }
        return this.listener;
    }

    @Override
    public void onLoaded() {
        updateBounds();
        this.zoomableController.reset();
    }

    private void updateBounds() {
        RectF imageBounds = new RectF();
        // Without a hierarchy the image bounds stay an all-zero rectangle.
        if (hasHierarchy()) {
            getHierarchy().getActualImageBounds(imageBounds);
        }
        this.zoomableController.setImageBounds(imageBounds);
        this.zoomableController.setViewBounds(new RectF(0.0f, 0.0f, getWidth(), getHeight()));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateBounds();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The placeholder is pushed to the hierarchy only when it differs by reference from the
        // one applied last, not on every frame.
        if (this.placeholder != this.appliedPlaceholder && hasHierarchy()) {
            this.appliedPlaceholder = this.placeholder;
            getHierarchy().setPlaceholderImage(this.placeholder);
        }
        // Save and restoreToCount confine the zoom transform to the drawee's own drawing.
        int save = canvas.save();
        canvas.concat(this.zoomableController.transform);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
