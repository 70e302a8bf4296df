/*
 * Runs one wallet-core bridge call chosen by an integer code as a suspending block: cancelling a
 * pay request, completing its data collection, fetching dapps or deleting all dapps, while any
 * other code updates the account valuation cache instead. Each bridge call encodes its arguments
 * as a JSON array built from Moshi-encoded strings. Most cases log or swallow failures rather than
 * letting them escape the block.
 */
package app.walletconnect.pay

import app.core.ServiceRegistry
import activity.AccountValuationCache
import activity.DappRepository
import logging.LogCategory
import app.logging.Logger
import app.torrerel.air.walletcore.moshi.ApiDapp
import app.wallet.ApiDappsResult
import app.wallet.RpcError
import app.wallet.ApiBridge as WalletCore
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope

class WalletConnectPayCoroutine(
    private val promiseId: String,
    private val actionToExecute: Int,
) : suspend (CoroutineScope) -> Unit {

    // Defaults to fetching the dapps.
    constructor(promiseId: String) : this(promiseId, 3)

    override suspend fun invoke(scope: CoroutineScope) {
        when (actionToExecute) {
            // Cancel the payment and log failures.
            0 -> {
                try {
                    WalletCore.bridge.callApi(
                        "cancelWalletConnectPay", cancelArgs(), Unit::class.java,
                    )
                } catch (e: CancellationException) {
                    // Rethrowing keeps coroutine cancellation propagating, so only other
                    // exceptions are logged.
                    throw e
                } catch (e: Exception) {
                    Logger.d(LogCategory.WALLET_PAY, "WalletConnectPay cancel failed: ${e.message}")
                }
            }

            // Complete the data collection step.
            1 -> {
                try {
                    // Encoding promiseId "abc" gives "\"abc\"", and joining yields the one-element
                    // array ["abc"].
                    val args = listOf(WalletCore.moshi.adapter(String::class.java).toJson(promiseId))
                        .joinToString(",", "[", "]")
                    WalletCore.bridge.callApi(
                        "completeWalletConnectPayDataCollection", args, Unit::class.java,
                    )
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Logger.d(LogCategory.WALLET_PAY, "WalletConnectPay completeDataCollection failed: ${e.message}")
                }
            }

            // Cancel the payment, ignoring any failure.
            2 -> {
                // Catching Throwable here also swallows cancellation, unlike case 0.
                try {
                    WalletCore.bridge.callApi(
                        "cancelWalletConnectPay", cancelArgs(), Unit::class.java,
                    )
                } catch (_: Throwable) { }
            }

            // Fetch the dapps and store them under the given key.
            3 -> {
                try {
                    val args = listOf(WalletCore.moshi.adapter(String::class.java).toJson(promiseId))
                        .joinToString(",", "[", "]")
                    // The call is given the full generic list type, and its result is cast to
                    // List<ApiDapp>.
                    val dapps = WalletCore.bridge.callApi(
                        "getDapps", args, typeOf<List<ApiDapp>>(),
                    ) as List<ApiDapp>

                    val dappsFlow = DappRepository.dappsFlow
                    val currentMap = dappsFlow.value
                    // Copies the current map and replaces the flow's value with the copy, so the
                    // stored map is never mutated in place; an existing entry under the same key
                    // is overwritten.
                    val updatedMap = currentMap.toMutableMap().apply { put(promiseId, dapps) }
                    dappsFlow.value = updatedMap

                    // The event is sent only after the new map is in the flow.
                    WalletCore.notifyEvent(ApiDappsResult)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    Logger.d(LogCategory.WALLET_PAY, "WalletConnectPay getDapps failed: ${e.message}")
                }
            }

            // Delete all dapps.
            4 -> {
                try {
                    val args = listOf(WalletCore.moshi.adapter(String::class.java).toJson(promiseId))
                        .joinToString(",", "[", "]")
                    // The Boolean result is discarded.
                    WalletCore.bridge.callApi(
                        "deleteAllDapps", args, Boolean::class.java,
                    )
                    try {
                        // A refresh failure of these two types is ignored without undoing the
                        // delete; other exception types from either call propagate to the caller.
                        ServiceRegistry.refresh()
                    } catch (_: RpcError) {
                    } catch (_: IllegalArgumentException) {
                    }
                } catch (_: RpcError) {
                } catch (_: IllegalArgumentException) {
                }
            }

            else -> AccountValuationCache.updateValuation(promiseId, false)
        }
    }

    /**
     * Yields a two-element JSON array, the encoded promiseId followed by the fixed reason, for
     * example ["abc","Canceled by the user"].
     */
    private fun cancelArgs(): String = listOf(
        WalletCore.moshi.adapter(String::class.java).toJson(promiseId),
        WalletCore.moshi.adapter(String::class.java).toJson("Canceled by the user"),
    ).joinToString(",", "[", "]")
}
