package app.swap

import app.swap.estimate.SwapUiInputState
import kotlinx.coroutines.CoroutineScope

/** The quote polling of [holder] for the input [state], as a block to launch (see [pollingLoop]). */
class PollingLoop(private val holder: SwapStateHolder, private val state: SwapUiInputState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.pollingLoop(holder, state)
    }
}
