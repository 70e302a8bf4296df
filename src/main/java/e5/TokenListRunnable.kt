package e5

import android.view.ViewGroup

/**
 * Work the token screen posts, chosen by [kind]. Kind 0 applies the list's offset again after
 * new rows came in. Kind 1 moves the balance header out of the top spacer cell into the
 * container, so it stays on top while the list scrolls; kind 2 puts it back into the spacer once
 * the list is at its top. Kind 4 reloads the rows after the token's details changed.
 */
class TokenListRunnable(val view: TokenListView, val kind: Int) : Runnable {

    override fun run() {
        val summary = view.getSummaryView()
        when (kind) {
            0 -> view.onOffsetChanged(view.recyclerView.computeVerticalScrollOffset())
            1 -> {
                val spacer = view.spacerView ?: return
                if (summary.parent != spacer) return
                val height = summary.height
                spacer.removeView(summary)
                view.container.addView(summary, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
                view.container.setConstraints(TokenListCallback(view, 0))
            }
            2 -> {
                val spacer = view.spacerView ?: return
                if (summary.parent != view.container) return
                val height = summary.height
                view.container.removeView(summary)
                spacer.addView(summary, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
                spacer.setConstraints(TokenListCallback(view, 6))
            }
            4 -> view.listAdapter.reloadData()
        }
    }
}
