package cells

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/** The title line of a cell. */
open class CellTitleView(context: Context) : AppCompatTextView(context) {
    init {
        id = View.generateViewId()
    }
}
