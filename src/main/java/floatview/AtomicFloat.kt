package floatview

import android.content.Context
import android.view.View

/** A view drawn from one animated float, cbrt; ViewAnimatorUpdater kind 2 sets it and redraws. */
open class AtomicFloat(context: Context) : View(context) {
    @JvmField var cbrt = 0.0f
}
