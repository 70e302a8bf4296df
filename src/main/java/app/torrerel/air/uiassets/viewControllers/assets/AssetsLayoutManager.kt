/*
 * Lays out the collection fragment's items in a grid of spanCount columns.
 */
package app.torrerel.air.uiassets.viewControllers.assets

import androidx.recyclerview.widget.GridLayoutManager
import app.collectibles.ui.CollectionFragment
import app.collectibles.ui.ThumbMode

class AssetsLayoutManager(val assetsVc: CollectionFragment, spanCount: Int) : GridLayoutManager(assetsVc.context, spanCount) {
    override fun canScrollVertically(): Boolean {
        // In THUMB mode the grid never scrolls vertically; in any other mode the
        // GridLayoutManager's own check decides.
        return assetsVc.thumbMode != ThumbMode.THUMB && super.canScrollVertically()
    }
}
