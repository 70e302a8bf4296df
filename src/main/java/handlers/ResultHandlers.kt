package handlers

/**
 * The result handlers of bridge calls whose answer is not needed, picked by kind. Kind 14
 * (setIsAppFocused) only tells the SDK about the focus; its answer and any error are dropped.
 */
class ResultHandlers(val kind: Int) : Function2<Any?, Any?, Unit> {

    override fun invoke(result: Any?, error: Any?) {
    }
}
