/*
 * Handles touches in one of two ways, chosen by kind. Any non-zero kind gives press feedback and
 * always consumes the event. Kind 0 cancels a DynamicAnimation on touch-down, then removes itself
 * from the RecyclerView after the first event it sees. It returns false so that event continues to
 * the view.
 */
package animators;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.actions.SwapTransactionView;

import functions.Action;

import androidx.dynamicanimation.animation.DynamicAnimation;

public final class TouchFeedbackListener implements View.OnTouchListener {

    public final ViewGroup container;
    public final int kind;
    public final Object state;

    public TouchFeedbackListener(Object obj, ViewGroup viewGroup, int i) {
        this.kind = i;
        this.state = obj;
        this.container = viewGroup;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.kind != 0) {
            Action callback = (Action) this.state;
            SwapTransactionView swapTransactionView = (SwapTransactionView) this.container;
            int action = motionEvent.getAction();
            if (action != 0) {
                // Action 1 is up and 3 is cancel: both restore full opacity, but only an up runs
                // the callback and forwards a non-null result to the view's listener.
                if (action == 1 || action == 3) {
                    view.setAlpha(1.0f);
                    if (motionEvent.getAction() == 1) {
                        String str = (String) callback.invoke();
                        if (str != null) {
                            swapTransactionView.listener.invoke(str);
                        }
                    }
                }
            } else {
                view.setAlpha(0.6f);
            }
            return true;
        }
        DynamicAnimation anim = (DynamicAnimation) this.state;
        RecyclerView recyclerView = (RecyclerView) this.container;
        if (motionEvent.getAction() == 0) {
            anim.cancel();
        }
        // Removed after the first event of any kind, not only after touch-down.
        recyclerView.setOnTouchListener((View.OnTouchListener) null);
        return false;
    }
}
