package snap

import android.view.View

/** The parts of a snap intro that kind 26 scales in and fades in: the pager, its label and its page strip. */
class SnapView(
    @JvmField val viewPager2: View,
    @JvmField val label: View,
    @JvmField val viewPager: View,
)
