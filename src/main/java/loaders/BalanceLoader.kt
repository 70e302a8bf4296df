package loaders

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import store.BalanceStore

/**
 * Loads an account's balance off the main thread: the current base-currency value and the value
 * 24 hours ago, computed afresh. Kind 3 serves the balance header, kind 4 a single balance view;
 * both load the same pair. [completion] is unused (the coroutine is started by withContext).
 */
class BalanceLoader(
    private val accountId: String?,
    private val completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Pair<Double?, Double?> {

    override suspend fun invoke(scope: CoroutineScope): Pair<Double?, Double?> =
        Pair(BalanceStore.balanceCache.balanceOf(accountId), BalanceStore.calculateBalance24h(accountId))
}
