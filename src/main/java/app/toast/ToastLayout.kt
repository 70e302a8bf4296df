package app.toast

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.core.DensityUtils
import app.nav.NavigationActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Shows the toasts posted on [ToastEventBus], one at a time, in a [ToastView] at its bottom edge.
 * A toast arriving while the layout is disabled is dropped; disabling it hides the one shown.
 * [enabled] is the starting state (TabsController starts it off and turns it on for its home tab).
 * [anchor] is the view the toast blurs. The window holds one without an anchor, for the screens without tabs.
 */
class ToastLayout(context: Context, enabled: Boolean) : FrameLayout(context) {

    @JvmField
    var anchor: ViewGroup? = null

    /** The toast view, created with the first toast shown. */
    @JvmField
    var toastView: ToastView? = null

    /** Whether toasts are shown; see [setToastEnabled]. */
    @JvmField
    var enabled: Boolean = enabled
    private var collectJob: Job? = null
    private val hideRunnable = Runnable { hideToast() }

    fun setToastEnabled(enabled: Boolean) {
        this.enabled = enabled
        if (!enabled) hideToast()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached.add(this)
        collectJob?.cancel()
        // Each toast is placed once the step that posted it is done: a sheet dismissed just after its toast (the
        // word check's "Wallet Created", the import's "Wallet Imported") leaves it to the tabs under the sheet.
        collectJob = CoroutineScope(Dispatchers.Main).launch {
            ToastEventBus.eventFlow.collect { event ->
                if (event is ToastMessage) show(event)
            }
        }
    }

    override fun onDetachedFromWindow() {
        attached.remove(this)
        collectJob?.cancel()
        collectJob = null
        removeCallbacks(hideRunnable)
        super.onDetachedFromWindow()
    }

    private fun show(message: ToastMessage) {
        // The window's layout (no anchor to blur) leaves the toasts to the tabs' one while tabs are in its window
        // and no screen is presented over them; a presented screen covers the tabs' one, so the window's shows them.
        if (!enabled || (anchor != null && !inTopNavigation())) return
        if (anchor == null && attached.any { it.anchor != null && it.rootView === rootView && it.inTopNavigation() }) return
        val view = toastView ?: ToastView(context).also { created ->
            created.anchor = anchor
            created.closeButton.setOnClickListener { hideToast() }
            // A pill as high as twice its 28dp corner radius: its blur overlay fills the toast, no more.
            val params = LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(56), Gravity.BOTTOM)
            val margin = DensityUtils.dpToPx(16)
            params.setMargins(margin, 0, margin, DensityUtils.dpToPx(8))
            addView(created, params)
            toastView = created
        }
        // An error toast uses the red state.
        view.isDarkTheme = message.isError
        val icon = message.iconResId
        if (icon != null) view.iconView.setImageResource(icon)
        view.iconView.visibility = if (icon != null) View.VISIBLE else View.GONE
        view.messageView.text = message.text
        view.actionButton.text = message.actionTitle
        view.actionButton.visibility = if (message.actionTitle != null) View.VISIBLE else View.GONE
        view.actionButton.setOnClickListener {
            message.onAction?.invoke()
            hideToast()
        }
        view.applyTheme()
        view.visibility = View.VISIBLE
        view.restartTimer()
        removeCallbacks(hideRunnable)
        postDelayed(hideRunnable, durationMillis(message.duration))
    }

    /** Whether this layout lies in the window's top navigation (not one being dismissed), or the window has none. */
    private fun inTopNavigation(): Boolean {
        val top = (context as? NavigationActivity)?.navStack?.lastOrNull { !it.isDismissing } ?: return true
        var view: View? = this
        while (view != null && view !== top) view = view.parent as? View
        return view === top
    }

    private fun hideToast() {
        removeCallbacks(hideRunnable)
        toastView?.visibility = View.GONE
        // A GONE toast is not laid out again, so its shadow is told to follow it now.
        toastView?.dismissTimer?.alignToAnchor()
    }

    /**
     * ToastMessage keeps its kotlin.time.Duration as the raw long Java sees: the value shifted
     * left once, with the low bit set when the unit is milliseconds and clear for nanoseconds.
     */
    private fun durationMillis(raw: Long): Long =
        if (raw and 1L == 1L) raw shr 1 else (raw shr 1) / 1_000_000L

    private companion object {
        /** The layouts attached to a window: a window's own and its tabs'. */
        val attached = ArrayList<ToastLayout>()
    }
}
