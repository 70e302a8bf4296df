package tabs

import android.content.Context
import android.widget.FrameLayout

/** Shows the page of the selected tab. */
open class TabHost(context: Context) : FrameLayout(context) {

    /** Index of the page shown, -1 while there is none. */
    var selectedIndex = -1

    /** True while there are no pages to show: then none is shown. */
    private var empty = false

    fun setEmpty(empty: Boolean) {
        this.empty = empty
        refresh()
    }

    /** Shows the selected page again, or no page while empty. */
    fun refresh() {
        if (empty) {
            for (i in 0 until childCount) {
                getChildAt(i).visibility = GONE
            }
        } else {
            refreshState(this)
        }
    }

    companion object {
        /** Shows only the selected page. */
        @JvmStatic
        fun refreshState(host: TabHost) {
            for (i in 0 until host.childCount) {
                host.getChildAt(i).visibility = if (i == host.selectedIndex) VISIBLE else GONE
            }
        }
    }
}
