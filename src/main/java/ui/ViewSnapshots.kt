package ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/** Bitmaps of views as they are drawn now. */
object ViewSnapshots {
    /** The view drawn into a bitmap of its size (1x1 and empty before it is laid out). */
    @JvmStatic
    fun capture(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(maxOf(1, view.width), maxOf(1, view.height), Bitmap.Config.ARGB_8888)
        if (view.width > 0 && view.height > 0) {
            val canvas = Canvas(bitmap)
            canvas.translate(-view.scrollX.toFloat(), -view.scrollY.toFloat())
            view.draw(canvas)
        }
        return bitmap
    }
}
