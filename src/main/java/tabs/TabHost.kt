package tabs

import android.content.Context
import android.widget.FrameLayout

/** Shows the page of the selected tab. */
open class TabHost(context: Context) : FrameLayout(context) {

    /** Index of the page shown, -1 while there is none. */
    var selectedIndex = -1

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
