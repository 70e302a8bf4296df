package ui

import android.content.Context
import android.view.View
import app.ui3.ThemedConstraintLayout

/** A block of rows on a details screen, laid out by its screen as one view. */
open class SectionView(context: Context) : ThemedConstraintLayout(context) {
    init {
        id = View.generateViewId()
    }
}
