package sections

import android.view.View

/**
 * A settings section as two views: its [header] and its body, which the screen stacks under the
 * header in one vertical container.
 */
class SectionView(val header: View, private val content: View) {
    fun body(): View = content
}
