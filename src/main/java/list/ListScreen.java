package list;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.connect.send.ConstraintsDispatch;
import app.nav.BaseScreenController;
import app.nav.NavigationBar;
import app.ui3.ContainerView;

import kotlin.Lazy;
import kotlin.LazyKt;

/** A screen with a navigation bar and, under it, a list filling the rest of the height. */
public class ListScreen extends BaseScreenController {
    private final String screenName;
    public final Lazy content;
    public NavigationBar navigationBar;

    public ListScreen(Context context, String screenName, RecyclerView.Adapter<?> adapter) {
        super(context);
        this.screenName = screenName;
        this.content = LazyKt.lazy(() -> {
            ContainerView list = new ContainerView(this);
            list.setLayoutManager(new LinearLayoutManager(context));
            list.setAdapter(adapter);
            return list;
        });
    }

    @Override
    public String getScreenName() {
        return screenName;
    }

    @Override
    public void showOverlayIfNeeded() {
        super.showOverlayIfNeeded();
        navigationBar = new NavigationBar(getContext());
        getContainer().addView(navigationBar, new ConstraintLayout.LayoutParams(0, -2));
        getContainer().addView((ContainerView) content.getValue(), new ConstraintLayout.LayoutParams(0, 0));
        getContainer().setConstraints(new ConstraintsDispatch(3, this));
    }
}
