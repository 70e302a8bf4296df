package app.wallet.ui2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import app.popup.menu.PopupContainerView;
import app.popup.menu.PopupHost;

/**
 * Keeps the popups the app has open and the popup container of the current window. A window
 * whose size changes dismisses every listed popup; popups place themselves inside the current
 * container's content area.
 */
public class PopupRegistry {
    /** The open popups, held weakly so a dropped popup does not stay reachable. */
    public static final ArrayList<WeakReference<PopupHost>> popups = new ArrayList<>();
    /** The popup container of the window created last. */
    public static WeakReference<PopupContainerView> current;

    /** Lists popup once; references whose popup is gone are dropped on the way. */
    public static void register(PopupHost popup) {
        boolean listed = false;
        Iterator<WeakReference<PopupHost>> iterator = popups.iterator();
        while (iterator.hasNext()) {
            PopupHost host = iterator.next().get();
            if (host == null) {
                iterator.remove();
            } else if (host == popup) {
                listed = true;
            }
        }
        if (!listed) {
            popups.add(new WeakReference<>(popup));
        }
    }

    /** The current window's popup container, or null when there is none. */
    public static PopupContainerView get() {
        WeakReference<PopupContainerView> reference = current;
        return reference != null ? reference.get() : null;
    }
}
