package ui

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/** A single text label with its own generated id, for constraint layouts. */
open class Label(context: Context) : AppCompatTextView(context) {
    init {
        id = View.generateViewId()
    }
}
