package search

import animators.AnimatorSetup
import explore.HeaderRevealUpdate
import functions.ActionCallback

/**
 * Frames of the search reveal on a [SearchViewController]: the title (and the subtitle, when it
 * has text) fade out while the search bar fades in sliding down from [offset] px above its place.
 * Given to AnimatorBuilder.addIntValues over 0..HeaderRevealUpdate.STEPS.
 */
class SearchRevealUpdate(
    private val vc: SearchViewController,
    private val hasSubtitle: Boolean,
    private val offset: Float,
    private val kind: Int,
) : ActionCallback {
    override fun invoke(setup: Any?): Any? {
        (setup as AnimatorSetup).listener = object : ActionCallback {
            override fun invoke(value: Any?): Any? {
                val progress = (value as Int) / HeaderRevealUpdate.STEPS.toFloat()
                vc.titleView().alpha = 1f - progress
                if (hasSubtitle) vc.subtitleLabel().alpha = 1f - progress
                vc.searchBar().alpha = progress
                vc.searchBar().translationY = -offset * (1f - progress)
                return Unit
            }
        }
        return Unit
    }
}
