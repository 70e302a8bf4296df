package app.core2

import android.view.View
import app.popup.menu.AnchorAlignment
import app.popup.menu.MenuDefaults
import app.popup.menu.PopupHost
import app.popup.menu.PopupItem
import app.popup.menu.PopupMenuView
import app.popup.menu.PopupMode
import app.popup.menu.PopupShape

/** Shows popup menus of items next to the view they belong to. */
object BottomSheetHelper {

    /**
     * Shows [items] in a popup by [anchorView]: under it (BELOW), over it (ABOVE) or on its top edge (ALIGNED),
     * moved by [xOffset]/[yOffset] px. [width] is the menu's width (-2: as wide as its rows). The popup keeps
     * itself inside the window. Returns the popup, so the caller can dismiss it.
     */
    @JvmStatic
    fun showPopup(
        anchorView: View,
        items: List<PopupItem>,
        width: Int = -2,
        xOffset: Int = 0,
        yOffset: Int = 0,
        anchorAlignment: AnchorAlignment = AnchorAlignment.BELOW,
        animated: Boolean = true,
        customShape: PopupShape? = null,
        defaults: PopupMode = MenuDefaults.INSTANCE,
        onDismiss: (() -> Unit)? = null,
        onHidden: (() -> Unit)? = null,
    ): PopupHost {
        lateinit var host: PopupHost
        // Once the menu has faded out (the first step of PopupHost.dismiss), the popup's views go (its second step).
        val menu = PopupMenuView(anchorView.context, items, onDismiss) {
            host.dismiss()
            onHidden?.invoke()
        }
        menu.animateEnabled = animated
        host = PopupHost(menu, width, customShape, defaults, false)
        val location = IntArray(2)
        anchorView.getLocationInWindow(location)
        menu.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val top = when (anchorAlignment) {
            AnchorAlignment.BELOW -> location[1] + anchorView.height + yOffset
            AnchorAlignment.ABOVE -> location[1] - menu.measuredHeight - yOffset
            AnchorAlignment.ALIGNED -> location[1] + yOffset
        }.coerceAtMost(anchorView.rootView.height - menu.measuredHeight).coerceAtLeast(0)
        host.contentFrame.translationX = (location[0] + xOffset).toFloat()
        host.contentFrame.translationY = top.toFloat()
        // The popup's root covers the window, over the anchor's views, until dismiss takes it away.
        (anchorView.rootView as? android.view.ViewGroup)?.addView(host.rootLayout, android.view.ViewGroup.LayoutParams(-1, -1))
        // Listed while open: Back closes it (NavigationBackCallback), and so does a change of the window's size.
        app.wallet.ui2.PopupRegistry.register(host)
        // Its rows start hidden: they are revealed from the anchor's side (the bottom row first over the anchor).
        menu.showAnimated(0, anchorAlignment != AnchorAlignment.ABOVE, null)
        return host
    }
}
