package track

import android.content.Context
import android.view.View

/** A view that redraws on every animation frame while it is attached to a window (kind 4). */
open class TrackView(context: Context) : View(context) {
    @JvmField var attached = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
    }

    override fun onDetachedFromWindow() {
        attached = false
        super.onDetachedFromWindow()
    }
}
