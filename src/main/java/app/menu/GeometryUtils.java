package app.menu;

import android.content.Context;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.core.internal.view.SupportMenuItem;

/**
 * A framework MenuItem over a support menu item, handed to a framework ActionMode.Callback.
 * The wrapping itself is AppCompat's MenuItemWrapperICS.
 */
public class GeometryUtils extends MenuItemWrapperICS {

    public GeometryUtils(Context context, SupportMenuItem item) {
        super(context, item);
    }
}
