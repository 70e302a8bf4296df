package tokens

import android.content.Context
import android.view.View
import app.ui3.ThemedConstraintLayout

/** The row of one token in an assets list; it anchors the token's popup menu. */
open class TokenCell(context: Context) : ThemedConstraintLayout(context) {
    init {
        id = View.generateViewId()
    }
}
