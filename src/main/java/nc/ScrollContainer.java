package nc;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.ui3.ThemeAware;

/**
 * A themed view made of a scroll view with a footer below it, laid out by kind 1 of
 * app.actions.ConstraintUpdater.
 */
public interface ScrollContainer extends ThemeAware {
    NestedScrollView getScrollView();

    View getFooterView();
}
