package scroll

import androidx.recyclerview.widget.RecyclerView
import app.nav.BaseScreenController

/**
 * Passes a list's scroll offset to the screen that shows it, which fades its top blur in and out
 * with it. kind tells which screen built the list; every kind reports the same way.
 */
class ScrollCallbacks(@JvmField val kind: Int, @JvmField val screen: BaseScreenController) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        screen.onScrolled(recyclerView, recyclerView.computeVerticalScrollOffset())
    }
}
