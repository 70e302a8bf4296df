package sessions

import androidx.recyclerview.widget.RecyclerView

/** The list adapter of connected sessions; [delegate] is the screen that shows the list. */
abstract class SessionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField var delegate: Any? = null
}
