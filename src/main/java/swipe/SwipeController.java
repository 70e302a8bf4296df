package swipe;

import android.view.MotionEvent;

import app.ui3.ContainerView;

/**
 * Elastic over-scroll of a list: when the list is dragged past its top or bottom, the whole list
 * follows the finger at half speed (translationY); on release it springs back through
 * flingState. animation settles the list from a given offset (for example after a header
 * collapses). Every change is reported to positionListener.
 */
public class SwipeController {
    /** How far the list moves for a pixel of drag past its end. */
    public static final float DRAG_RESISTANCE = 0.5f;

    /** Holds the list the controller moves. */
    public static final class Holder {
        public final Object view;

        public Holder(Object view) {
            this.view = view;
        }
    }

    public final Holder holder;
    /** Offset the list was at when the current settle started. */
    public float offset;
    /** Mode reported once a settle ends. */
    public int settleMode;
    public PositionListener positionListener;
    public final AnimationState animation;
    /** The same AnimationState as animation. */
    public final AnimationState animationState;
    public final FlingSettleState flingState;
    public final SwipeTracker tracker = new SwipeTracker();
    public TouchState state;
    public boolean dragging;
    public float lastY;

    public SwipeController(ContainerView view) {
        this.holder = new Holder(view);
        PositionListener listener = view.overScrollListener;
        this.positionListener = listener != null ? listener : (isBelowTouch, mode, offset, threshold) -> {
        };
        this.animation = new AnimationState(this);
        this.animationState = this.animation;
        this.flingState = new FlingSettleState(this);
    }

    /**
     * Switches to next and lets it animate from the state before.
     */
    public final void start(TouchState next) {
        TouchState previous = this.state != null ? this.state : next;
        this.state = next;
        next.animateSettle(previous);
    }

    public final void runAnimation(TouchState next) {
        start(next);
    }

    /**
     * A settle has ended: the list rests and mode is reported.
     */
    public final void settle(int mode) {
        this.state = null;
        this.offset = 0.0f;
        this.positionListener.update(false, mode, 0.0f, 0.0f);
    }

    /**
     * Feeds a touch of the list; returns true while the list is being dragged past its end.
     */
    public final boolean onTouchEvent(MotionEvent event) {
        ContainerView view = (ContainerView) this.holder.view;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.lastY = event.getY();
                this.dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE: {
                float dy = event.getY() - this.lastY;
                this.lastY = event.getY();
                float translation = view.getTranslationY();
                boolean atTop = !view.canScrollVertically(-1);
                boolean atBottom = !view.canScrollVertically(1);
                boolean pulling = (translation > 0.0f || (atTop && dy > 0.0f)) || (translation < 0.0f || (atBottom && dy < 0.0f));
                if (!this.dragging && !(pulling && this.tracker.beginDrag(view, event))) {
                    return false;
                }
                this.dragging = true;
                float next = translation + dy * DRAG_RESISTANCE;
                // The list cannot cross its resting position while dragged.
                if ((translation > 0.0f && next < 0.0f) || (translation < 0.0f && next > 0.0f)) {
                    next = 0.0f;
                }
                view.setTranslationY(next);
                this.positionListener.update(true, 1, next, this.offset);
                if (next == 0.0f) {
                    this.dragging = false;
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!this.dragging) {
                    return false;
                }
                this.dragging = false;
                start(this.flingState);
                return true;
            default:
                return this.dragging;
        }
    }
}
