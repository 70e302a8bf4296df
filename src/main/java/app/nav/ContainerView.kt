package app.nav

import android.content.Context
import android.view.MotionEvent
import android.view.View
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

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return inTransition || super.onInterceptTouchEvent(ev)
    }
}
