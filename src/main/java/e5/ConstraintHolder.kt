package e5

import app.ui3.ContainerView
import swipe.PositionListener

/**
 * Over-scroll of the token screen's list: the balance header follows the list down while it is
 * pulled past its top.
 */
class ConstraintHolder(val view: TokenListView, val list: ContainerView) : PositionListener {

    override fun update(isBelowTouch: Boolean, mode: Int, offset: Float, threshold: Float) {
        view.getSummaryView().translationY = list.getOverScrollOffset()
    }
}
