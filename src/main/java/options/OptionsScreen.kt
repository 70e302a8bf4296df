package options

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.nav.BaseScreenController

/** A list of options in one recycler view, built by ViewActionRunnable's default kind. */
abstract class OptionsScreen(context: Context) : BaseScreenController(context) {
    abstract val listAdapter: RecyclerView.Adapter<*>

    /** The system-bar inset on the start side, added to the list's start padding. */
    fun horizontalInset(): Int = window?.systemBars?.left ?: 0
}
