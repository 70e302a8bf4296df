package app.permissions

import androidx.recyclerview.widget.RecyclerView
import e5.TokenListView

/**
 * Scroll listener of the token screen's list, chosen by [kind]. Kind 4 tells the screen the list's
 * offset, so its balance header, sticky bar and tab bar follow the list.
 */
class ScrollListenerTask(val kind: Int, val target: Any) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            4 -> (target as TokenListView).onOffsetChanged(recyclerView.computeVerticalScrollOffset())
        }
    }
}
