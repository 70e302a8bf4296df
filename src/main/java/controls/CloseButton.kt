package controls

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton

/** The button that closes a sheet or screen. */
open class CloseButton(context: Context) : AppCompatImageButton(context) {
    init {
        id = View.generateViewId()
    }
}
