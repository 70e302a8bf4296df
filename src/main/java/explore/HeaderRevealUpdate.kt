package explore

import animators.AnimatorSetup
import functions.ActionCallback

/**
 * Frames of the search reveal on an [ExploreViewController]: over the animation the title fades
 * out, the search bar fades in sliding down from [offset] px above its place, and the header
 * shrinks by [distance] px. Given to AnimatorBuilder.addIntValues over 0..[STEPS].
 */
class HeaderRevealUpdate(
    private val vc: ExploreViewController,
    private val distance: Int,
    private val offset: Float,
    private val kind: Int,
) : ActionCallback {
    override fun invoke(setup: Any?): Any? {
        (setup as AnimatorSetup).listener = object : ActionCallback {
            override fun invoke(value: Any?): Any? {
                val progress = (value as Int) / STEPS.toFloat()
                vc.titleView().alpha = 1f - progress
                vc.searchBar().alpha = progress
                vc.searchBar().translationY = -offset * (1f - progress)
                val header = vc.headerView()
                header.layoutParams = header.layoutParams.apply {
                    height = vc.expandedHeaderHeight - (distance * progress).toInt()
                }
                return Unit
            }
        }
        return Unit
    }

    companion object {
        const val STEPS = 1000
    }
}
