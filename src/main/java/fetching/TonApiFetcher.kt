package fetching

import app.http.HttpMethod
import app.wallet.ApiBridge
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tasks.WalletTaskCoroutine
import tonapi.TonApiCallbacks

/**
 * One tonapi.io request: [path] under the tonapi.io base, sent with [method], its JSON answer read
 * as [resultClass]. [client] must be a TonApiClient. [fetch] runs it off the main thread and hands
 * the outcome to the callbacks on the main thread.
 */
class TonApiFetcher(
    val client: Any,
    val path: String,
    val method: HttpMethod,
    val resultClass: Type,
) {
    fun fetch(callbacks: TonApiCallbacks): Job =
        ApiBridge.scope.launch(Dispatchers.IO) { WalletTaskCoroutine(this@TonApiFetcher, callbacks, 5).invoke(null) }
}
