package screens

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.nav.BaseScreenController

/** A list screen whose recycler view is padded below the navigation bar and scrolls under it. */
abstract class PaddedListScreen(context: Context) : BaseScreenController(context) {
    abstract val listAdapter: RecyclerView.Adapter<*>

    /** Follows the list's scrolling (the top blur and the title). */
    abstract val scrollListener: RecyclerView.OnScrollListener

    /** The system-bar inset on the start side, added to the list's start padding. */
    fun horizontalInset(): Int = window?.systemBars?.left ?: 0
}
