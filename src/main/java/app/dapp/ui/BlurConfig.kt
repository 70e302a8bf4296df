package app.dapp.ui

import activity.SavedAddressStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A list derived from the accounts store, recomputed on each change of it. Kind 2 is the
 * accounts list itself; kind 3 is the active account's saved addresses (empty until they are
 * loaded).
 */
class BlurConfig<T>(private val source: Flow<*>, private val kind: Int) : Flow<List<T>> {
    override suspend fun collect(collector: FlowCollector<List<T>>) {
        source.collect { value ->
            @Suppress("UNCHECKED_CAST")
            val list = when (kind) {
                2 -> value as List<T>
                else -> (SavedAddressStore.current?.addresses ?: emptyList<Any>()) as List<T>
            }
            collector.emit(list)
        }
    }
}
