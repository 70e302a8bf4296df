/*
 * Builds PopupShape's views and click actions, with kind choosing which one. Kinds 0 to 4 and 6
 * create a new view from the owner's context, kind 5 returns PopupShape.createContentView, and
 * kinds 7 and up run a close, dismiss, back or pop action and return Unit. The container kinds
 * copy clipContent into both clipChildren and clipToPadding.
 */
package app.ui.factory

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.core.DensityUtils
import app.core.ResourceDrawables
import app.nav.NavigationActivity
import app.nav.NavigationController
import app.nav.PlaceholderView
import app.permissions.TabbedViewConstraints
import app.ui.decoration.InternalSpaceDecorator
import app.ui3.NftUiState
import app.ui3.ThemedConstraintLayout
import com.tonorganizationae.wallet.R

class ViewFactory(val owner: PopupShape, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val g = owner
                val viewPager = ViewPager2(g.context)
                viewPager.id = View.generateViewId()
                viewPager.setAdapter(g.pagerAdapter)
                // -1 is ViewPager2's default offscreen limit, which leaves page retention to the
                // inner RecyclerView's caching.
                viewPager.setOffscreenPageLimit(-1)
                val pageChangeCallback = PageChangeDispatcher(g)
                // registers the page change callback on the pager
                viewPager.registerOnPageChangeCallback(pageChangeCallback)
                viewPager.requestDisallowInterceptTouchEvent(true)
                // ViewPager2 holds its pages in a RecyclerView as its only child, which is why
                // index 0 is cast. Removing the item animator stops change animations when pages
                // update.
                val recyclerView = viewPager.getChildAt(0) as RecyclerView
                recyclerView.itemAnimator = null
                recyclerView.addItemDecoration(InternalSpaceDecorator(2, g))
                viewPager
            }
            1 -> {
                val g = owner
                val frame_layout = ThemedConstraintLayout(g.context)
                frame_layout.setClipChildren(g.clipContent)
                frame_layout.setClipToPadding(g.clipContent)
                frame_layout
            }
            2 -> {
                val g = owner
                val frame_layout = ThemedConstraintLayout(g.context)
                frame_layout.setClipChildren(g.clipContent)
                frame_layout.setClipToPadding(g.clipContent)
                frame_layout
            }
            3 -> {
                val placeholder = PlaceholderView(owner.context)
                // INVISIBLE keeps the placeholder's layout space while it is not drawn.
                placeholder.visibility = View.INVISIBLE
                placeholder
            }
            4 -> {
                val g: View = owner
                val nft_image_view = NftUiState(g.context)
                val in_dp = DensityUtils.dp(8)
                // dp(8) padding on every side surrounds the close icon inside the view's bounds.
                nft_image_view.setPadding(in_dp, in_dp, in_dp, in_dp)
                val context = g.context
                val resourceDrawable = ResourceDrawables.get(context, R.drawable.ic_close)
                nft_image_view.setImageDrawable(resourceDrawable)
                nft_image_view
            }
            5 -> {
                val g = owner
                PopupShape.createContentView(g)
            }
            6 -> {
                val g = owner
                val frame_layout = ThemedConstraintLayout(g.context)
                frame_layout.setClipChildren(g.clipContent)
                frame_layout.setClipToPadding(g.clipContent)
                // Compact headers get a fixed dp(38) height and others use headerHeight; the width
                // is -2, wrap content.
                val height =
                    if (g.compact) {
                        DensityUtils.dp(38)
                    } else {
                        g.headerHeight
                    }
                frame_layout.addView(
                    g.headerView,
                    ViewGroup.LayoutParams(
                        -2,
                        height
                    )
                )
                frame_layout.setConstraints(TabbedViewConstraints(g, 4))
                frame_layout
            }
            7 -> {
                val g = owner
                PopupShape.onCloseClick(g)
                Unit
            }
            8 -> {
                val g = owner
                // Dismisses the whole top navigation of the owner's window, rather than popping a
                // single controller as the else branch does.
                g.navigationController.getNavigationWindow().dismissTopNavigation()
                Unit
            }
            9 -> {
                val g = owner
                PopupShape.onBackClick(g)
                Unit
            }
            else -> {
                val g = owner
                // Kind 10 and any unlisted kind pop one controller from the owner's navigation
                // controller.
                g.navigationController.pop()
                Unit
            }
        }
    }
}
