package cells

import android.content.Context
import android.widget.FrameLayout

/** A list cell that holds one text view. */
open class TextCell(context: Context) : FrameLayout(context)
