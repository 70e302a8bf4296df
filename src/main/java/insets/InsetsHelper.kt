package insets

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * A strip across the top of a window's navigation container whose top padding follows the status
 * bar inset, so what is placed in it (e.g. toasts) sits just below the status bar.
 */
class InsetsHelper(context: Context) : FrameLayout(context) {
    init {
        id = View.generateViewId()
    }
}
