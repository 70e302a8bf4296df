package ui

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/** A frame that wraps one content view so it can be placed by constraints as a whole. */
open class WrapperView(context: Context) : FrameLayout(context) {
    init {
        id = View.generateViewId()
    }
}
