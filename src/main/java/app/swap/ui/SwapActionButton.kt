package app.swap.ui

import android.content.Context
import app.ui3.ConstraintAnchorTarget

/** The swap button: its spinner ([loading]) and its error look ([error], a clickable error). */
class SwapActionButton(context: Context) : ConstraintAnchorTarget(context) {
    @set:JvmName("setLoadingState")
    @get:JvmName("isLoadingState")
    var loading: Boolean
        get() = isLoading
        set(value) = setLoading(value)

    @set:JvmName("setErrorState")
    @get:JvmName("isErrorState")
    var error: Boolean
        get() = clickableError
        set(value) = setClickableError(value)
}
