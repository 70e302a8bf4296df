package app.swap.ui

import android.view.View
import app.swap.input.StateAnimator

/** The "Details" toggle of the swap form: its label is dimmed while the details are collapsed. */
class ExpandedSection(@JvmField val view: View) {
    @JvmField
    val labelAnimator = StateAnimator { view.alpha = 0.5f + 0.5f * it }
}
