package widget

import android.content.Context
import app.ui3.BaseView

/** A label that starts hidden and fades in once; shown records that it did. */
open class FadeInLabel(context: Context) : BaseView(context) {
    @JvmField var shown = false

    init {
        alpha = 0.0f
    }

    fun fadeIn() {
        animate().alpha(1.0f).setDuration(FadeInView.FADE_DURATION).start()
    }
}
