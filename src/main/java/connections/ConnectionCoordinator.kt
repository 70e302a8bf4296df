package connections

import requests.GattConnectBackgroundRequest
import requests.RequestRegistry

/**
 * Tells the listeners of the registered requests when the connection changes: all of them, or
 * only those in [filter] when one is set.
 */
class ConnectionCoordinator(@JvmField val registry: RequestRegistry) {

    @JvmField
    var filter: HashSet<GattConnectBackgroundRequest>? = null

    /** Drops requests from the filter that are no longer registered. */
    fun refresh() {
        val filter = filter ?: return
        synchronized(registry.lock) {
            filter.retainAll(registry.requests.keys)
        }
    }
}
