package app.tasks;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.nav.NavigationController;
import app.ui.wallet.ConfigLambda;
import app.ui3.ThemedConstraintLayout;

/**
 * A full-screen panel: title view near the top, the body under it and the button filling the
 * rest down to the bottom (ConfigLambda kind 27). navController, when set, gives the system-bar
 * insets the layout keeps clear of.
 */
public final class TaskPanel extends ThemedConstraintLayout {
    public final View titleView;
    public final View bodyView;
    public final View buttonView;
    public NavigationController navController;

    public TaskPanel(Context context, View titleView, View bodyView, View buttonView) {
        super(context);
        this.titleView = add(titleView);
        this.bodyView = add(bodyView);
        this.buttonView = add(buttonView);
        setConstraints(new ConfigLambda(27, this));
    }

    private View add(View view) {
        view.setId(View.generateViewId());
        addView(view, new ConstraintLayout.LayoutParams(0, -2));
        return view;
    }
}
