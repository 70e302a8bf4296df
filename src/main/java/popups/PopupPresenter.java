package popups;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import accountpopup.CollectionViewModel;
import app.nav.NavigationActivity;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Shows popups of an activity in one layer over its content. The layer is made on first use
 * (CollectionViewModel kind 29 calls create).
 */
public final class PopupPresenter {
    public final NavigationActivity activity;
    public final Lazy layer;

    public PopupPresenter(NavigationActivity activity) {
        this.activity = activity;
        this.layer = LazyKt.lazy(new CollectionViewModel(29, activity, this));
    }

    /** Adds a full-size, initially empty layer on top of the activity's content and returns it. */
    public static FrameLayout create(NavigationActivity activity, PopupPresenter presenter) {
        FrameLayout layer = new FrameLayout(activity);
        activity.addContentView(layer, new ViewGroup.LayoutParams(-1, -1));
        return layer;
    }
}
