package menu

import android.view.View
import android.widget.PopupWindow

/** Keeps an open menu popup next to its anchor while the anchor moves (kind 9). */
class MenuHandler {
    @JvmField var dialog: MenuDialog? = null

    /** A popup shown at an offset from its anchor view. */
    class MenuDialog(@JvmField val popup: PopupWindow, @JvmField val anchor: View, @JvmField val offsetX: Int, @JvmField val offsetY: Int) {
        fun updatePosition() {
            if (popup.isShowing) popup.update(anchor, offsetX, offsetY, -1, -1)
        }
    }
}
