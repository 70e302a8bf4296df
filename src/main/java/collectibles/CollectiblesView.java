package collectibles;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The collectibles page of the home container. Its TextAnimator (SheetStateCallback kind 13)
 * hands it how far it is shown: at 0 the content is faded out and lowered, at 1 it is in place.
 */
public final class CollectiblesView extends FrameLayout {
    /** How far the page is shown, 0 to 1. */
    public float progress = 1.0f;

    public CollectiblesView(Context context) {
        super(context);
        setId(View.generateViewId());
    }

    /** Shows the page by progress (0 to 1): its children fade in and rise into place. */
    public final void applyProgress(float progress) {
        this.progress = progress;
        float offset = (1.0f - progress) * getResources().getDisplayMetrics().density * 16.0f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setAlpha(progress);
            child.setTranslationY(offset);
        }
    }
}
