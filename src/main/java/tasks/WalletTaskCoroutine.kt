/*
 * Carries two untyped arguments and runs one of several unrelated suspend jobs chosen by variant:
 * emitting to a flow collector, refreshing stored MFA, applying MFA to a view, signing and
 * confirming dapp requests, collecting BLE service events, fetching from TonApi, and reporting an
 * unmet work constraint after a delay. firstArg and secondArg mean something different in each
 * branch and are cast on every call, so the variant must be created with arguments of the matching
 * types, or a ClassCastException is thrown. The dapp branch is the main flow: it signs through the
 * bridge, confirms with the promise id, then completes the view model.
 */
package tasks

import activity.AccountRegistry as AccountStore
import app.torrerel.air.walletcore.models.AccountMfa
import app.torrerel.air.walletcore.moshi.ApiDappTransfer
import app.torrerel.air.walletcore.moshi.api.ApiMethod.Transfer.SignDappTransfers.Options
import app.torrerel.air.walletcore.moshi.api.ApiUpdate.ApiUpdateDappSendTransactions
import app.torrerel.air.walletcore.moshi.api.ApiUpdate.ApiUpdateDappSignData
import app.torrerel.air.walletcore.moshi.inject.ApiDappSessionChain
import app.ble2.BleDeviceManager
import app.wallet.ApiBridge
import app.wallet.RpcError as ApiException
import api.JsonArgsBuilder as ArgsBuilder
import app.session.DappRequestFunction
import com.ledger.live.ble.service.BleService
import app.dapp.cancel.DappTransferViewModel
import app.dapp.cancel.MfaRequestedEvent
import dialogs.showAlert
import fetching.TonApiFetcher
import app.http.HttpRequests
import json.JsonProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import logging.LogCategory
import logging.Logger2
import app.connect.send.MfaViewController
import org.json.JSONArray
import org.json.JSONObject
import app.torrerel.air.walletcore.moshi.MSignDataPayload as SignDataPayload
import tonapi.TonApiCallbacks
import tonapi.TonApiClient

// Suspend block whose work is selected by [variant]
class WalletTaskCoroutine(val firstArg: Any?, val secondArg: Any?, val variant: Int) : suspend (Any?) -> Unit {

    /**
     * Variant 0 form: the collector is kept in secondArg, so each invoke emits its argument
     * downstream.
     */
    constructor(collector: FlowCollector<Any?>) : this(null, collector, 0)

    override suspend fun invoke(arg: Any?) {
        when (variant) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val collector = secondArg as FlowCollector<Any?>
                collector.emit(arg)
            }
            1 -> {
                try {
                    // A failed refresh is only logged, so invoke still returns normally and the
                    // caller goes on.
                    ApiBridge.refreshStoredMfa(firstArg as String, secondArg as String)
                } catch (t: Throwable) {
                    Logger2.log(LogCategory.PASSCODE_CONFIRM, "refreshStoredMfa before protected action failed: $t")
                }
            }
            2 -> {
                val view = firstArg as MfaViewController
                try {
                    val mfa = secondArg as AccountMfa
                    // Failures while updating MFA state are shown as an alert on the same view
                    // instead of propagating.
                    view.mfaState.updateMfa(view.context, mfa)
                } catch (e: Throwable) {
                    showAlert(view, null, e.localizedMessage ?: e.toString())
                }
            }
            3 -> {
                // secondArg holds the password; it goes into Options for transfers and is the last
                // argument for sign-data.
                val password = secondArg as String
                val vm = firstArg as DappTransferViewModel
                val update = vm.update
                if (update is ApiUpdateDappSendTransactions) {
                    try {
                        // An unknown account or chain ends the task by completing it as failed.
                        val chain = AccountStore.findAccount(update.accountId)?.getDappChain(update.operationChain) ?: run {
                            vm.complete(false, null)
                            return
                        }
                        val accountId = update.accountId
                        val transactions = update.transactions
                        val options = Options(password, update.validUntil, update.vestingAddress, update.isLegacyOutput)
                        val args = ArgsBuilder()
                        // Values are appended in this order (chain, account id, transfer list,
                        // options) and serialised by the builder into a single JSON argument
                        // string.
                        args.addValue(chain, ApiDappSessionChain::class.java)
                        args.addString(accountId)
                        args.addList(transactions, ApiDappTransfer::class.java)
                        args.addValue(options, Options::class.java)
                        val result = ApiBridge.bridge.callApi("signDappTransfers", args.toJson(), Any::class.java)
                        // The untyped result either is a map carrying mfaRequestHash, meaning
                        // signing is paused, or holds the signed transactions.
                        val mfaRequestHash = (result as? Map<*, *>)?.get("mfaRequestHash") as? String
                        if (mfaRequestHash != null) {
                            // Signing waits for a second factor; the request is finished elsewhere
                            vm.mfaRequested = true
                            vm.events.tryEmit(
                                MfaRequestedEvent(mfaRequestHash, (vm.update as ApiUpdateDappSendTransactions).promiseId)
                            )
                            return
                        }
                        // Turns the signed result into a JSONArray: a JSONArray is kept as it is,
                        // a list is wrapped, and anything else is parsed from its string form.
                        val signed = when (result) {
                            is JSONArray -> result
                            is List<*> -> JSONArray(result as Collection<*>)
                            else -> JSONArray(result?.toString() ?: "")
                        }
                        val promiseId = (vm.update as ApiUpdateDappSendTransactions).promiseId
                        val confirmArgs = ArrayList<String>()
                        // Each confirm argument is serialised on its own with Moshi, then the
                        // parts are joined into JSON array text such as ["id",[...]].
                        confirmArgs.add(ApiBridge.moshi.adapter(String::class.java).toJson(promiseId))
                        confirmArgs.add(ApiBridge.moshi.adapter(JSONArray::class.java).toJson(signed))
                        ApiBridge.bridge.callApi(
                            "confirmDappRequestSendTransaction",
                            confirmArgs.joinToString(",", "[", "]"),
                            Unit::class.java
                        )
                        vm.complete(true, null)
                    } catch (e: ApiException) {
                        Logger2.log(LogCategory.TON_CONNECT, "submitSendTransactions: $e")
                        vm.complete(false, e.error)
                    }
                } else if (update is ApiUpdateDappSignData) {
                    try {
                        val chain = AccountStore.findAccount(update.accountId)?.getDappChain(update.operationChain) ?: run {
                            vm.complete(false, null)
                            return
                        }
                        val accountId = update.accountId
                        // The dapp URL is required; if it is missing, this throws before any
                        // bridge call is made.
                        val dappUrl = update.dapp.url!!
                        val payload = update.payloadToSign
                        val args = ArgsBuilder()
                        args.addValue(chain, ApiDappSessionChain::class.java)
                        args.addString(accountId)
                        args.addString(dappUrl)
                        args.addValue(payload, SignDataPayload::class.java)
                        args.addString(password)
                        // The signed data comes back as a JSONObject and is passed on unchanged,
                        // with the promise id, to the confirm call.
                        val signedData = ApiBridge.bridge.callApi("signDappData", args.toJson(), JSONObject::class.java)
                        val promiseId = (vm.update as ApiUpdateDappSignData).promiseId
                        val confirmArgs = ArrayList<String>()
                        confirmArgs.add(ApiBridge.moshi.adapter(String::class.java).toJson(promiseId))
                        confirmArgs.add(ApiBridge.moshi.adapter(JSONObject::class.java).toJson(signedData))
                        ApiBridge.bridge.callApi(
                            "confirmDappRequestSignData",
                            confirmArgs.joinToString(",", "[", "]"),
                            Unit::class.java
                        )
                        vm.complete(true, null)
                    } catch (e: ApiException) {
                        Logger2.log(LogCategory.TON_CONNECT, "submitSignData: $e")
                        vm.complete(false, e.error)
                    }
                }
            }
            4 -> {
                // Collects the BLE service's event flow with a DappRequestFunction bound to the
                // manager; the call suspends for as long as the flow keeps emitting.
                val events = (firstArg as BleService).d0
                val manager = secondArg as BleDeviceManager
                events.collect(DappRequestFunction(3, manager))
            }
            5 -> {
                val callbacks = secondArg as TonApiCallbacks
                val fetcher = firstArg as TonApiFetcher
                try {
                    // fetcher.client must be a TonApiClient; a failed cast is caught below and
                    // reported through onError.
                    fetcher.client as TonApiClient
                    // The fetcher's path is appended to the service's base address and sent with
                    // its method; a null reply is treated as an empty response.
                    val json = HttpRequests.sendRequest("https://tonapi.io/" + fetcher.path, fetcher.method)
                    if (json != null) {
                        // Parses leniently into the fetcher's result class; a null result hands
                        // the raw text to onUnparsedResponse instead.
                        val parsed = JsonProvider.moshi.adapter<Any>(fetcher.resultClass).lenient().fromJson(json)
                        if (parsed != null) {
                            withContext(Dispatchers.Main) { callbacks.onSuccess(parsed) }
                        } else {
                            withContext(Dispatchers.Main) { callbacks.onUnparsedResponse(json) }
                        }
                    } else {
                        withContext(Dispatchers.Main) { callbacks.onEmptyResponse() }
                    }
                } catch (e: Exception) {
                    // Any exception from the cast, the request or parsing reaches onError, which
                    // also runs on the main thread like the other callbacks.
                    withContext(Dispatchers.Main) { callbacks.onError(e) }
                }
            }
            else -> {
                // Waits one second for network callbacks before reporting the constraint as not
                // met, as the debug message states.
                delay(1000L)
                androidx.work.Logger.get().debug(
                    androidx.work.Logger.tagWithPrefix("WorkConstraintsTracker"),
                    "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms"
                )
                @Suppress("UNCHECKED_CAST")
                val producer = secondArg as ProducerScope<Any?>
                // trySend does not suspend, so if the channel is closed or cannot take the value,
                // the state is dropped without an error.
                producer.trySend(androidx.work.impl.constraints.ConstraintsState.ConstraintsNotMet(7))
            }
        }
    }
}
