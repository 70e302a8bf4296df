package notices

import androidx.recyclerview.widget.RecyclerView

/** Holds the adapter of a horizontally scrolling list of notices. */
class NoticeAdapter(@JvmField val adapter: RecyclerView.Adapter<*>)
