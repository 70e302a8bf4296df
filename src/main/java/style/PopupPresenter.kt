package style

import android.view.View
import app.popup.menu.AnchorAlignment
import app.popup.menu.MenuDefaults
import app.popup.menu.PopupHost
import app.popup.menu.PopupItem
import app.popup.menu.PopupMenuView
import app.popup.menu.PopupShape

/** Shows a popup menu of items for an anchor view, with the anchor's outline as its shape. */
object PopupPresenter {
    @JvmStatic
    fun show(
        anchor: View,
        items: List<PopupItem>,
        width: Int,
        position: AnchorAlignment,
        isAnimated: Boolean,
        anchorShape: PopupShape,
    ) {
        val menu = PopupMenuView(anchor.context, items, null, null)
        menu.animateEnabled = isAnimated
        PopupHost(menu, width, anchorShape, MenuDefaults.INSTANCE, false).show()
    }
}
