package views

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton

/** A small borderless image button; its icon is set by the caller. */
open class IconButton(context: Context) : AppCompatImageButton(context) {
    init {
        id = View.generateViewId()
        background = null
        scaleType = ScaleType.CENTER
    }
}
