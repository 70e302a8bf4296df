package views

import androidx.constraintlayout.widget.ConstraintLayout
import app.nav.BaseScreenController
import java.lang.ref.WeakReference

/**
 * A layout that hosts a screen's content. It reaches its screen only through a weak
 * reference, so the layout does not keep a closed screen alive.
 */
class HostLayout(@JvmField val screenRef: WeakReference<out BaseScreenController>) :
    ConstraintLayout(screenRef.get()!!.context) {
    init {
        id = generateViewId()
    }
}
