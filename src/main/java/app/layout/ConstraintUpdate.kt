package app.layout

import android.view.View
import app.nav.BaseScreenController
import app.ui3.ConstraintAligner

/**
 * Constraints re-applied after a theme refresh. Kind 19 pins a screen's top blur view to the top
 * of the screen across its full width.
 */
class ConstraintUpdate(val kind: Int, val view: View, val controller: BaseScreenController) : (ConstraintAligner) -> Unit {

    override fun invoke(aligner: ConstraintAligner) {
        aligner.alignStartAndEnd(view, 0f)
        aligner.alignTop(view, 0f)
    }
}
