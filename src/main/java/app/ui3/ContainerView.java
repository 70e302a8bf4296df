package app.ui3;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.nav.BaseScreenController;

import swipe.PositionListener;
import swipe.SwipeController;

/**
 * The app's RecyclerView: a generated id, a constructor that takes the screen whose list it
 * shows, the scroll tracker the screen attached, and an over-scroll listener. The elastic
 * over-scroll moves the whole list, so its offset is the list's translation.
 */
public class ContainerView extends RecyclerView {

    public ScrollTracker scrollTracker;
    public PositionListener overScrollListener;
    /** The swipe driving this list's panel, null until a swipe is set up. */
    public SwipeController swipeController;

    public ContainerView(Context context) {
        super(context);
        setId(View.generateViewId());
        // The rows one below the other, unless the owner sets another layout.
        setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context));
    }

    public ContainerView(BaseScreenController controller) {
        this(controller.getContext());
    }

    public final void setOnOverScrollListener(PositionListener listener) {
        this.overScrollListener = listener;
    }

    public final float getOverScrollOffset() {
        return getTranslationY();
    }
}
