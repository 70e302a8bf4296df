package scrolling

import android.view.View

/** Keeps follower views scrolled to the same vertical offset as a source view. */
class ScrollCoordinator(@JvmField val source: View) {

    @JvmField
    val followers = ArrayList<View>()

    companion object {
        @JvmStatic
        fun syncScroll(coordinator: ScrollCoordinator) {
            val y = coordinator.source.scrollY
            for (follower in coordinator.followers) {
                if (follower.scrollY != y) {
                    follower.scrollTo(follower.scrollX, y)
                }
            }
        }
    }
}
