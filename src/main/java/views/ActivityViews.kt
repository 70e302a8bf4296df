package views

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.nav.NavigationActivity
import app.toast.ToastLayout
import app.ui3.ThemedConstraintLayout
import component.ActivityComponent
import theme.ThemeController

/**
 * Builds the window-wide parts of a navigation window, one per kind, for its lazy properties:
 * 6 the touch blocker shown while a transition runs, 7 the theme controller, 8 the window's
 * component, 9 the navigation container that holds the navigations (with the blocker on top and
 * the insets helper along the top edge).
 */
class ActivityViews(val activity: NavigationActivity, val kind: Int) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            6 -> {
                // Clickable and focusable so it takes every touch once visible; the maximum
                // translationZ keeps it above the navigations.
                val blocker = View(activity)
                blocker.id = View.generateViewId()
                blocker.isClickable = true
                blocker.isFocusable = true
                blocker.visibility = View.GONE
                blocker.translationZ = Float.MAX_VALUE
                return blocker
            }
            7 -> return ThemeController(activity)
            8 -> return ActivityComponent(activity)
            9 -> {
                val container = ThemedConstraintLayout(activity)
                container.id = View.generateViewId()
                container.addView(activity.statusBarView, ConstraintLayout.LayoutParams(-1, -1))
                // The window's popup container (mc.ViewFactory kind 9): popups blur the screen under it.
                container.addView(mc.ViewFactory(activity, 7).invoke() as View, ConstraintLayout.LayoutParams(-1, -1))
                // The window's toasts, over the navigations: the toasts of screens shown where no tabs hold a toast layout (the intro).
                container.addView(ToastLayout(activity, true).apply { translationZ = Float.MAX_VALUE }, ConstraintLayout.LayoutParams(-1, -1))
                val helper = activity.insetsHelper
                container.addView(helper, ConstraintLayout.LayoutParams(-1, -2))
                // Pinned at top, start and end only, so its height follows its top padding.
                container.setConstraints { aligner ->
                    aligner.alignTop(helper, 0f)
                    aligner.alignStart(helper, 0f)
                    aligner.alignEnd(helper, 0f)
                }
                return container
            }
            else -> throw IllegalArgumentException("Unknown view kind $kind")
        }
    }
}
