package viewcompat;

import android.view.View;

import java.util.WeakHashMap;

/** Per-view data kept without holding the views. */
public final class ViewSupport {
    public static final WeakHashMap<View, Object> tags = new WeakHashMap<>();

    private ViewSupport() {
    }
}
