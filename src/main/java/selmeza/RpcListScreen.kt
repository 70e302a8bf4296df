package selmeza

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.nav.BaseScreenController

/** The list of RPC endpoints to pick from, in one recycler view. */
abstract class RpcListScreen(context: Context) : BaseScreenController(context) {
    abstract val listAdapter: RecyclerView.Adapter<*>

    /** The system-bar inset on the start side, added to the list's start padding. */
    fun horizontalInset(): Int = window?.systemBars?.left ?: 0
}
