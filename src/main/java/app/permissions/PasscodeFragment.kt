package app.permissions

import androidx.recyclerview.widget.RecyclerView
import app.nav.BaseScreenController

/**
 * Scroll listeners of the screens' lists, chosen by [kind]. Kind 14 tells its screen the list's
 * scroll offset, so the screen's top bar blur follows the list.
 */
class PasscodeFragment(val kind: Int, val target: Any) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            14 -> (target as BaseScreenController).onScrolled(recyclerView, recyclerView.computeVerticalScrollOffset())
        }
    }
}
