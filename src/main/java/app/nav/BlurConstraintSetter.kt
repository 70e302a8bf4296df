package app.nav

import android.view.View
import app.ui3.ConstraintAligner

/**
 * Pins a screen's bottom blur sheet to the bottom edge of the screen, across its full width.
 * Kind 0 when the sheet is added, kind 1 when its height changed.
 */
class BlurConstraintSetter(val sheet: View, val kind: Int) : (ConstraintAligner) -> Unit {

    override fun invoke(aligner: ConstraintAligner) {
        aligner.alignStartAndEnd(sheet, 0f)
        aligner.alignBottom(sheet, 0f)
    }
}
