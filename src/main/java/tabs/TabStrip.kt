package tabs

import android.content.Context
import android.widget.HorizontalScrollView

/** A scrolling strip of tabs. */
open class TabStrip(context: Context) : HorizontalScrollView(context) {

    companion object {
        /** Measures the strip again after its tabs changed, and redraws it. */
        @JvmStatic
        fun refreshLayout(strip: TabStrip) {
            strip.requestLayout()
            strip.invalidate()
        }
    }
}
