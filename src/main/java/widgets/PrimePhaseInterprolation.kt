package widgets

import android.content.Context
import android.view.View

/** A view that bounces with the animated fraction, bounceValue (kind 13). */
open class PrimePhaseInterprolation(context: Context) : View(context) {
    @JvmField var bounceValue = 0.0f
}
