package notification

import android.content.Context
import android.widget.FrameLayout

/** A sliding notification view; the charts it shows are kept in geometryResource, the newest last (kind 23). */
open class NotificationView(context: Context) : FrameLayout(context) {
    @JvmField val geometryResource: MutableList<BaseChart> = ArrayList()
}
