/*
 * Handles a click by dismissing the presenter's top navigation with the default animation,
 * animated and with no completion action. Every type value takes the same call, so type does not
 * change the behavior.
 */
package app.nav;

import android.view.View;
import app.nav.DismissAnimation;

public final class PresenterClickListener implements View.OnClickListener {
    public final NavigationActivity presenter;
    public final int type;

    public PresenterClickListener(NavigationActivity presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: presenter.dismissTopNavigation(DismissAnimation.DEFAULT, true, null); return;
            default: presenter.dismissTopNavigation(DismissAnimation.DEFAULT, true, null); return;
        }
    }
}
