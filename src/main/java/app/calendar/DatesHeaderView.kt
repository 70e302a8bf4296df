package app.calendar

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import app.dapp.ui.LayoutChangeHandler

/**
 * Header that shows a date range. [getDatesTmp] holds the incoming text while [getDates] holds the
 * current one, so the two can be cross-faded; both scale around a point at 70% of their width.
 */
class DatesHeaderView(context: Context) : FrameLayout(context) {
    private val datesLabel = TextView(context)
    private val datesTmpLabel = TextView(context)

    init {
        addView(datesLabel, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        datesTmpLabel.alpha = 0f
        addView(datesTmpLabel, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addOnLayoutChangeListener(LayoutChangeHandler(8, this))
    }

    fun getDates(): TextView = datesLabel

    fun getDatesTmp(): TextView = datesTmpLabel
}
