package app.nav;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.ui3.ThemedConstraintLayout;

/**
 * The view that holds a window's navigations, with the status bar view and the insets helper
 * over them: a themed constraint layout with its own id, laid out with the given params.
 */
public class NavContainer extends ThemedConstraintLayout {
    public NavContainer(Context context, ViewGroup.LayoutParams params) {
        super(context);
        setId(View.generateViewId());
        setLayoutParams(params);
    }
}
