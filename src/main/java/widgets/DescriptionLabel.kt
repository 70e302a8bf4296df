package widgets

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/** A multi-line description text under a title. */
open class DescriptionLabel(context: Context) : AppCompatTextView(context) {
    init {
        id = View.generateViewId()
    }
}
