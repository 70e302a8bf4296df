package lists

import android.content.Context
import android.view.View
import app.ui3.ConstraintAligner
import app.ui3.ThemedConstraintLayout

/** A section that stacks its item views from top to bottom, each spanning the full width. */
open class ListSectionView(context: Context) : ThemedConstraintLayout(context) {
    companion object {
        /** Chains the item views under each other; the first sits at the top, the last closes the bottom. */
        @JvmStatic
        fun layoutItems(items: List<*>, section: ListSectionView, constraints: ConstraintAligner) {
            var previous: View? = null
            for (item in items) {
                val view = item as View
                if (previous == null) constraints.toTop(view, 0.0f) else constraints.topToBottom(view, previous, 0.0f)
                constraints.toCenterX(view, 0.0f)
                previous = view
            }
            previous?.let { constraints.toBottom(it, 0.0f) }
        }
    }
}
