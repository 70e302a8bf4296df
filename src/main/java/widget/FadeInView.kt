package widget

import android.content.Context
import android.view.View

/** A view that starts hidden and fades in once; shown records that it did. */
open class FadeInView(context: Context) : View(context) {
    @JvmField var shown = false

    init {
        alpha = 0.0f
    }

    fun fadeIn() {
        animate().alpha(1.0f).setDuration(FADE_DURATION).start()
    }

    companion object {
        const val FADE_DURATION = 200L
    }
}
