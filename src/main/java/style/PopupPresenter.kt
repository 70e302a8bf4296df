package style

import android.view.View
import app.core2.BottomSheetHelper
import app.popup.menu.AnchorAlignment
import app.popup.menu.PopupItem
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
        BottomSheetHelper.showPopup(anchor, items, width, 0, 0, position, isAnimated, anchorShape)
    }
}
