package drawing

import android.content.Context
import android.view.View

/** A view that draws itself on its canvas and is redrawn with invalidate. */
open class CanvasView(context: Context) : View(context)
