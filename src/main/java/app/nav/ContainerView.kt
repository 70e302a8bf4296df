package app.nav

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui3.ThemedConstraintLayout

/** The root view of a screen: a constraint layout with its own id that the navigation hosts. */
open class ContainerView(context: Context) : ThemedConstraintLayout(context) {
    init {
        id = View.generateViewId()
    }

    /** True while a screen transition runs; touches are then kept from the children. */
    var inTransition = false
        private set

    fun onTransitionStart() {
        inTransition = true
    }

    fun onTransitionEnd() {
        inTransition = false
    }

    /** The indicator shown over the content while the screen waits for a request; null when hidden. */
    private var progressBar: ProgressBar? = null

    /** Shows a progress indicator centred over the content. */
    fun showProgressBar() {
        if (progressBar != null) return
        val bar = ProgressBar(context)
        val params = ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
        }
        addView(bar, params)
        progressBar = bar
    }

    fun hideProgressBar() {
        progressBar?.let { removeView(it) }
        progressBar = null
    }

    /** Closes what is shown over the content: the progress indicator, when there is one. */
    fun dismissOverlay() = hideProgressBar()

    /** Lays the content out again and redraws it, after its children changed state. */
    fun refresh() {
        requestLayout()
        invalidate()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return inTransition || super.onInterceptTouchEvent(ev)
    }
}
