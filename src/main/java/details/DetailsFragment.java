package details;

import android.content.Context;

import app.nav.BaseScreenController;
import app.nav.NavigationController;

/**
 * A details screen: it shows one item and is pushed on a navigation, which it keeps to pop
 * itself when the item goes away.
 */
public abstract class DetailsFragment extends BaseScreenController {
    /** The navigation this screen was pushed on; null until it is. */
    public NavigationController navigation;

    public DetailsFragment(Context context, NavigationController navigation) {
        super(context);
        this.navigation = navigation;
    }
}
