@file:JvmName("ViewPadding")

package helpers

import android.view.View

/** Sets all four paddings, in pixels. */
fun View.applyPadding(left: Int, top: Int, right: Int, bottom: Int) {
    setPadding(left, top, right, bottom)
}
