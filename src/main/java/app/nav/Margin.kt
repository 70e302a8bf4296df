package app.nav

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

/**
 * The top bar that a screen's content is constrained below (the screen's nav bar, [CollectionFragment]).
 * Screens refresh it after changing their content and switch its back action off while they are busy.
 */
abstract class Margin(context: Context) : FrameLayout(context) {

    /** False while the screen has switched the back action off. */
    var isBackEnabled = true
        private set

    fun disableBack() {
        isBackEnabled = false
    }

    fun enableBack() {
        isBackEnabled = true
    }

    /** The bar's title label. */
    abstract val titleLabel: TextView

    /** Height the bar takes over the content. */
    abstract val calculatedMinHeight: Int

    abstract fun setTitle(title: String, allowActionIfEnoughSpace: Boolean)

    /** The view at the end of the bar (e.g. the screen's actions); null for none. */
    abstract fun setTrailingView(view: View?)

    /** Lays the bar out again after the screen changed; [source] is what changed (null for the whole screen). */
    abstract fun update(source: Any? = null, animated: Boolean = true)

    companion object {
        /** [update] with its defaults, as Java callers pass them: mask bit 1 = default source, bit 2 = default animated. */
        @JvmStatic
        fun apply(margin: Margin, source: Any?, mask: Int) {
            margin.update(if (mask and 1 != 0) null else source, true)
        }
    }
}
