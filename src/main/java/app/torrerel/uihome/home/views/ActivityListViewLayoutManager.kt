/*
 * Layout manager that refuses vertical scrolling while the empty view is visible or the container
 * fragment is locked. A null data source or fragment allows scrolling.
 */
package app.torrerel.uihome.home.views

import app.assets.list.ActivityListView
import android.view.View
import app.torrerel.air.uicomponents.helpers.LinearLayoutManagerAccurateOffset
import app.home.ui.HomeScreen

class ActivityListViewLayoutManager(private val owner: ActivityListView): LinearLayoutManagerAccurateOffset() {
    override fun canScrollVertically() =
        owner.emptyView.visibility != View.VISIBLE && ((owner.dataSource as HomeScreen?)?.getContainerFragment()?.let { !it.locked } ?: true)
}
