package gesture;

import android.content.Context;

import app.chain.view.AvatarView;

/**
 * An image view that reacts to gestures once its image has loaded (see
 * app.chain.view.ZoomableImageView).
 */
public abstract class GestureView extends AvatarView {
    /** A GestureState; typed Object as the load listener casts it. */
    public Object gestureState = new GestureState();
    public boolean attached;

    public GestureView(Context context) {
        super(context);
    }

    /**
     * The class that log lines of this view are tagged with.
     */
    public Class<?> getLogTag() {
        return getClass();
    }

    /**
     * The final image is set: gestures can work on its bounds now.
     */
    public abstract void onLoaded();

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        this.attached = false;
        super.onDetachedFromWindow();
    }
}
