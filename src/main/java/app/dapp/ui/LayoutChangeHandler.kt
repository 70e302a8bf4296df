/*
 * Reacts to layout passes of several unrelated views through one listener class: kind picks the
 * branch and target is cast to the type that branch needs, so a mismatched pairing throws
 * ClassCastException on the first layout. Most branches resize or realign a dependent view from
 * the new bounds. Kinds 5, 7, 9 and 10 compare the new size with the old one so their work runs
 * only on a real size change. Kind 5 handles window resizes by closing popups and, when the
 * wide-screen check flips, swapping the phone and tablet tab controllers.
 */
package app.dapp.ui

import android.view.View
import androidx.core.view.updateLayoutParams
import app.wallet.ApiBridge
import app.api.LayoutModeChangedEvent
import app.calendar.DatesHeaderView
import accountview.IconMenuItem as ColumnScreen
import app.core.DensityUtils
import app.core.updateRecentShortcuts
import app.core2.ActionConfig
import app.nav.NavigationActivity
import app.wallet.ui2.PopupRegistry
import app.popup.menu.PopupHost
import app.screens.ResizeAwareScreen
import app.tablet.TabletTabs
import app.tabs.TabHostController
import app.tabs.TabsController
import app.torrerel.air.airasframework.MainWindow
import app.ui3.AdaptiveWidthLayout
import app.ui3.RoundedShadowView
import dispatch.DispatchRunnable
import app.viewport.ViewPortHost
import app.wallet.assets.WalletImport
import app.wallet.ui3.AddressInputHost
import com.google.android.material.carousel.CarouselLayoutManager
import java.lang.ref.WeakReference

class LayoutChangeHandler(val kind: Int, val target: Any) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        when (kind) {
            6 -> {
                val screen = target as ColumnScreen
                val measured_width = screen.contentView().width
                // Any width that is not positive is replaced by defaultWidth: 0 gives
                // defaultWidth, while 360 is applied as 360.
                val p1 = measured_width.takeIf { it > 0 }
                val width = p1 ?: screen.defaultWidth
                screen.applyWidth(width)
            }
            0 -> {
                val this_1 = target as SwapFragment
                // space left in the scroll view below the header
                val available = this_1.scrollView().height - this_1.scrollView().paddingTop -
                    this_1.contentLayoutLazy.value.paddingBottom -
                    this_1.headerLayoutLazy.value.height
                // Negative space is clamped to 0. For example, a 1000 px scroll view with 40 top
                // padding, 60 bottom content padding and a 300 px header leaves 600, while a 250
                // px scroll view would give -150 and so 0.
                val targetHeight = if (available >= 0) available else 0
                // Params change only when the height differs, because updating them requests
                // another layout, which would trigger this listener again.
                if (this_1.suggestionsView().layoutParams.height != targetHeight) {
                    this_1.suggestionsView().updateLayoutParams { height = targetHeight }
                }
            }

            1 -> {
                val this_input_host = target as AddressInputHost
                // Same sizing as kind 0 without subtracting the scroll view's top padding; maxOf
                // keeps the height at 0 or above.
                val max = maxOf(
                    0,
                    this_input_host.scrollView().height - this_input_host.contentLayoutLazy.value.paddingBottom -
                        this_input_host.headerLayoutLazy.value.height
                )
                if (this_input_host.suggestionsView().layoutParams.height != max) {
                    this_input_host.suggestionsView().updateLayoutParams { height = max }
                }
            }

            2 -> {
                ResizeAwareScreen.handleLayoutChange(target as ResizeAwareScreen)
            }

            3 -> {
                val wallet_import_sheet = target as WalletImport
                wallet_import_sheet.shadowView?.alignToAnchor()
            }

            4 -> {
                val outer_shadows = target as RoundedShadowView
                outer_shadows.alignToAnchor()
            }

            5 -> {
                val window: NavigationActivity = target as MainWindow
                // An unchanged width and height means no resize, so modeChanged is reset and
                // nothing else runs.
                if (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) {
                    window.modeChanged = false
                } else {
                    // the size changed: close open popups and switch between phone and tablet tabs
                    val iterator = PopupRegistry.popups.toList().iterator()
                    // The loop walks a copy made by toList, so it is unaffected if dismissing
                    // changes the registry.
                    while (iterator.hasNext()) {
                        // Entries are weak references; cleared ones, or ones that are not a
                        // PopupHost, give null and are skipped.
                        val popup = (iterator.next() as WeakReference<*>).get() as? PopupHost
                        popup?.dismiss()
                    }
                    val w = window.isWideScreen()
                    // If the resize keeps the same wide-screen state, only the navigation is
                    // refreshed and modeChanged is left as it was.
                    if (window.wideScreenMode == w) {
                        window.refreshNavigations()
                    } else {
                        window.wideScreenMode = w
                        window.modeChanged = true
                        // Only the first controller of the first navigation stack is checked. A
                        // TabsController is replaced in wide mode and a TabletTabs in narrow mode;
                        // each time the old tab state is saved, restored into the new controller,
                        // and the new controller is pushed.
                        val navigationController = window.navStack.firstOrNull()
                        if (navigationController != null) {
                            val viewControllers = navigationController.viewControllers
                            if (viewControllers != null) {
                                val mostLeft = viewControllers.firstOrNull()
                                if (mostLeft != null) {
                                    if (mostLeft is TabsController) {
                                        if (w) {
                                            // The phone tabs' views are paused before their state
                                            // is saved and handed to the tablet tabs.
                                            mostLeft.pauseViews()
                                            val tab = mostLeft.saveState()
                                            val tabs: TabHostController = TabletTabs(window)
                                            tabs.restoreState(tab)
                                            window.navStack.first().push(tabs)
                                        }
                                    } else if (mostLeft is TabletTabs && !w) {
                                        val tab = mostLeft.saveState()
                                        val tabs: TabHostController = TabsController(window)
                                        tabs.restoreState(tab)
                                        window.navStack.first().push(tabs)
                                    }
                                }
                            }
                        }
                        // The shared margin is dp(31) in wide mode and 0 otherwise, and it is set
                        // before the refresh calls below.
                        ActionConfig.wideScreenMargin =
                            if (w) {
                                DensityUtils.dp(31)
                            } else {
                                0
                            }
                        window.refreshNavigations()
                        window.refreshInsets()
                        // The LayoutModeChangedEvent is dispatched only after navigation and
                        // insets have been refreshed.
                        ApiBridge.dispatch(LayoutModeChangedEvent)
                    }
                }
            }

            7 -> {
                val layout = target as AdaptiveWidthLayout
                // Only width changes count here; a change in height alone is ignored.
                if (right - left != oldRight - oldLeft) {
                    layout.onWidthChanged()
                }
            }

            8 -> {
                val dates_list = target as DatesHeaderView
                // Both date views pivot at 70% of their measured width, so a 200 px wide view gets
                // pivotX 140.
                dates_list.getDatesTmp().pivotX = dates_list.getDatesTmp().measuredWidth * 0.7F
                dates_list.getDates().pivotX = dates_list.getDates().measuredWidth * 0.7F
            }

            9 -> {
                val layout_manager_to_attach = target as CarouselLayoutManager
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    // Posting defers the work until after this layout callback returns instead of
                    // running it during the layout pass.
                    view.post(DispatchRunnable(27, layout_manager_to_attach))
                }
            }

            10 -> {
                val view_port_scrubber = target as ViewPortHost
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    // The view port is updated before the recent shortcuts are refreshed.
                    view_port_scrubber.updateViewPort()
                    updateRecentShortcuts()
                    view_port_scrubber.getViewPort()
                }
            }

            else -> {
                // Any unlisted kind expects a PopupHost; nothing happens if its touchListener is
                // null.
                val popup = target as PopupHost
                popup.touchListener?.alignToAnchor()
            }
        }
    }
}
