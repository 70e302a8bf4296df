package headers

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * A header with an optional title and subtitle above [contentView]; the content's top margin
 * follows the height of the texts.
 */
open class HeaderLayout(context: Context, @JvmField val contentView: View) : FrameLayout(context) {

    @JvmField
    var titleView: View? = null

    @JvmField
    var subtitleView: View? = null
}
