package backgrounds

import android.content.Context
import android.view.View

/** A plain view that paints a background area and serves as a layout anchor. */
open class BackgroundView(context: Context) : View(context) {
    init {
        id = generateViewId()
    }
}
