/*
 * Runs one of four deferred jobs through a single Runnable, picked by an integer kind that each
 * secondary constructor fixes; the four generic slots carry that job's arguments, and run() casts
 * them back in the same slot order. Kind 2 merges a received batch of transactions into the
 * per-key SyncHub store and SharedCache, may play an incoming-transaction sound, queues a
 * TaskRunnable and then clears the syncing flag. Kind 1 runs an action and reports success or
 * failure to both a MutableLiveData and a completer. Kind 3 serializes a portfolio history
 * response and passes it to b_2, and kind 0 refreshes a price widget on a swap screen.
 */
package app.swap.ui

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Trace

import androidx.lifecycle.MutableLiveData

import app.torrerel.air.walletcore.moshi.ApiPortfolioHistoryResponse
import app.torrerel.air.walletcore.moshi.MApiTransaction
import app.torrerel.air.widgets.priceWidget.PriceWidget

import app.display.PortfolioPeriod
import app.task.TaskRunnable
import app.wallet.ActionType

import account.AccountIds
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer as ResultCallback
import widget.PriceWidgetState
import app.refs.WeakActivityHolder

import dapp.SharedCache
import cache.TransactionUtils

import app.torrerel.air.walletcore.moshi.MApiTransaction as Transaction
import tracing.TraceUtils

import androidx.work.Operation as ActionListener
import androidx.work.Operation.State.FAILURE as FailedResult

import activity.AccountRegistry
import activity.PortfolioHistoryJson
import activity.SyncHub

import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap

import com.facebook.imagepipeline.nativecode.b_2

/**
 * Only the secondary constructors decide which value sits in which slot and which kind runs, so
 * each cast in run() must match the constructor that built the instance.
 */
class DeferredTask private constructor(
    val key: String,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : Runnable {

    /**
     * Kind 0 puts lastPrice in third and dataPoints in fourth, the reverse of their parameter
     * order, and run() reads them back from those slots.
     */
    constructor(
        historyWidget: PriceWidgetState,
        swapScreen: SwapScreen,
        key: String,
        dataPoints: Array<Array<Double?>>,
        lastPrice: String?,
    ) : this(key, historyWidget, swapScreen, lastPrice, dataPoints, 0)

    /**
     * Kind 3 stores period first, limiterKey second, symbol third and the response fourth.
     */
    constructor(
        key: String,
        symbol: String?,
        period: PortfolioPeriod,
        limiterKey: String,
        it: ApiPortfolioHistoryResponse?,
    ) : this(key, period, limiterKey, symbol, it, 3)

    constructor(
        pending: List<Transaction>?,
        local: List<Transaction>,
        key: String,
        pagination: ActionType,
        service: Context,
    ) : this(key, pending, local, pagination, service, 2)

    constructor(
        addIds: ActionListener,
        key: String,
        action: () -> Unit,
        predicate: MutableLiveData<Any>,
        p1: ResultCallback<Any>,
    ) : this(key, addIds, action, predicate, p1, 1)

    /**
     * The when has no else branch, so an instance whose kind matches no branch does nothing.
     */
    override fun run() {
        when (kind) {

            2 -> {
                val pending = first as List<Transaction>?
                val local = second as List<Transaction>
                val key = key
                val pagination = third as ActionType
                val service = fourth as Context
                // Pending entries come before local ones; a null pending list leaves only the
                // local transactions.
                val existing = mutableListOf<Transaction>().apply {
                    addAll(pending ?: emptyList())
                    addAll(local)
                }
                val s = SyncHub.stores[key]

                // Carry cached copies over to the matching received transactions
                for (it in (s?.pendingTransactions ?: emptyList()) + (s?.localTransactions ?: emptyList())) {
                    // Each stored transaction, pending ones first and then local ones, gives its
                    // cache copy to the first received transaction it matches; if two stored
                    // entries match the same received one, the later copy wins.
                    existing.find { that -> it.matches(that) }?.cachedCopy = it.copyForCache()
                }

                // A null pending list leaves the stored pending transactions unchanged.
                pending?.let { SyncHub.storeFor(key).pendingTransactions = it }

                val transactions = TransactionUtils.normalize(key, local, false, null)

                val store = SyncHub.stores[key]
                // The store is read again after the pending list was written, so this lookup sees
                // that write.
                val existingTransactions = store?.cachedTransactions
                val storedLocal = store?.localTransactions ?: emptyList()

                // Drop local transactions that have now been received
                if (storedLocal.isNotEmpty()) {
                    // storedLocal is a snapshot, so later iterations still search the old list,
                    // while each removal filters the current allLocalTransactions() entry by the
                    // matched id.
                    existing.forEach { received ->
                        storedLocal.firstOrNull { TransactionUtils.isSame(it, received) }?.let {
                            val id = it.id
                            SyncHub.storeFor(key).localTransactions =
                                SyncHub.allLocalTransactions()[key]
                                    ?.filterNot { it.id == id }
                                    ?: emptyList()
                        }
                    }
                }

                // A missing store, a missing map and an empty map all count as having no cache.
                val hasCachedTransactions =
                    (existingTransactions?.keys?.size ?: 0) > 0

                // On a first load the whole normalized list becomes the cache; associateBy keeps
                // the last transaction when two share an id.
                if (!hasCachedTransactions) {
                    val byId = HashMap(transactions.associateBy { it.id })
                    SyncHub.storeFor(key).cachedTransactions = ConcurrentHashMap(byId)

                    byId.values.forEach {
                        SharedCache.put(key, it)
                    }
                } else {
                    // With a cache present, a known id is replaced only when isUpdatedFrom says it
                    // changed, and unknown ids are collected in arrival order and added after the
                    // loop.
                    val added = LinkedHashMap<String, Transaction>()
                    transactions.forEach { new ->
                        val existedAlready = existingTransactions?.get(new.id)

                        if (existedAlready != null) {
                            if (new.isUpdatedFrom(existedAlready)) {
                                SyncHub.storeFor(key).cachedTransactions[new.id] = new
                                SharedCache.put(key, new)
                            }
                        } else {
                            added[new.id] = new
                        }
                    }
                    val target = SyncHub.storeFor(key)
                    for (new in added.values.toTypedArray()) {
                        target.cachedTransactions[new.id] = new
                        SharedCache.put(key, new)
                    }
                }

                // Play a sound for fresh incoming transactions of the active account, except on pagination
                if (ActionType.PAGINATE != pagination) {

                    // The sound is considered only when this key is the active account.
                    val isAccountActivity = key == AccountRegistry.activeAccount()

                    if (isAccountActivity) {
                        // If the setting is missing, sounds are allowed.
                        val canPlaySounds =
                            AccountIds.globalStorageProvider.getBoolean("settings.canPlaySounds") ?: true

                        if (canPlaySounds) {
                            WeakActivityHolder.reference?.get()?.let { activityRef ->
                                if (activityRef.isInForeground && existing.isNotEmpty()) {
                                    for (it in existing) {
                                        // Both times are cut to whole seconds: now 1_000_000_000
                                        // ms is 1_000_000 s and a timestamp of 999_950_000 ms is
                                        // 999_950 s, a gap of 50, so the transaction counts as
                                        // recent.
                                        val isRecent =
                                            System.currentTimeMillis() / 1000 - it.timestamp / 1000 < 60L
                                        if (it is MApiTransaction.Transaction && it.incoming && !it.isPending() &&
                                            !SyncHub.knownIds.contains(it.hash) &&
                                            isRecent &&
                                            !it.isSeenBy(key)
                                        ) {
                                            // While the app is locked, a muted transaction is
                                            // skipped and the loop moves on to the next candidate.
                                            if (AccountIds.isLocked() && it.isMuted()) {
                                                continue
                                            }
                                            val audio =
                                                service.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                                            // Any ringer mode other than normal ends the loop, so
                                            // no transaction in the batch plays a sound.
                                            if (audio.ringerMode != AudioManager.RINGER_MODE_NORMAL) {
                                                break
                                            }
                                            val afd = service.assets.openFd(
                                                "incoming-transaction.mp3"
                                            )
                                            val mediaPlayer = MediaPlayer()
                                            // If setup fails, the player is released and the
                                            // throwable is rethrown out of run(), which skips the
                                            // knownIds, queueing and syncing steps below.
                                            try {
                                                mediaPlayer.setDataSource(
                                                    afd.fileDescriptor,
                                                    afd.startOffset,
                                                    afd.length
                                                )
                                                // After a normal start the player releases itself
                                                // when playback completes, and the finally block
                                                // closes the asset descriptor either way.
                                                mediaPlayer.setOnCompletionListener { it.release() }
                                                mediaPlayer.prepare()
                                                mediaPlayer.start()
                                            } catch (e: Throwable) {
                                                mediaPlayer.release()
                                                throw e
                                            } finally {
                                                afd.close()
                                            }
                                            // At most one sound plays per run.
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // The batch ids are recorded only after the sound check has gone over this batch.
                SyncHub.knownIds.addAll(existing.map { it.id })

                val localTransactions = SyncHub.localFor(key)

                // Pagination runs do not queue the follow-up task; other runs pass it the received
                // local list plus SyncHub.localFor(key).
                if (ActionType.PAGINATE != pagination) {
                    SyncHub.executor.execute(
                        TaskRunnable(
                            key,
                            local + localTransactions,
                            pagination,
                            18,
                        ),
                    )
                }
                // Every kind-2 run that does not throw ends by clearing the syncing flag and
                // notifying listeners.
                SyncHub.setSyncing(false)
                SyncHub.notifyChanged()
            }

            1 -> {
                val addIds = first as ActionListener
                val key = key
                val action = second as () -> Unit
                val predicate = third as MutableLiveData<Any>
                val p1 = fourth as ResultCallback<Any>

                // The tracing flag is read once, so beginSection and endSection stay paired even
                // if tracing is switched during the action.
                val tracingEnabled = TraceUtils.isEnabled()
                try {
                    if (tracingEnabled) {
                        Trace.beginSection(TraceUtils.sectionName(key))
                    }
                    // A throwable from the action is not rethrown: the LiveData gets a FAILURE
                    // state carrying it and the completer gets it as an exception. postValue
                    // allows this from any thread.
                    try {
                        action()
                        val success = ActionListener.SUCCESS
                        predicate.postValue(success)
                        p1.set(success)
                    } catch (e: Throwable) {
                        val failedResult = FailedResult(e)
                        predicate.postValue(failedResult)
                        p1.setException(e)
                    }
                } finally {
                    if (tracingEnabled) {
                        Trace.endSection()
                    }
                }
            }

            3 -> {
                val key = key
                val period = first as PortfolioPeriod
                val limiterKey = second as String
                val symbol = third as String?
                val it = fourth as ApiPortfolioHistoryResponse?
                b_2.e(listOf(key, symbol, period.code, "").joinToString("|"))

                try {
                    // The response may be null and is handed to the adapter as is; any throwable
                    // from here or from the b_2 call is swallowed.
                    val json = PortfolioHistoryJson.adapter.toJson(it)
                    // The name passed along is "portfolio." followed by the value b_2.f returns
                    // for limiterKey.
                    b_2.l("portfolio.".plus(b_2.f(limiterKey)), json)
                } catch (e: Throwable) {
                    // Failures while caching the history are ignored
                }
            }

            0 -> {
                val it = first as PriceWidgetState
                val swapScreen = second as SwapScreen
                val key = key
                val dataPoints = fourth as Array<Array<Double?>>
                val lastPrice = third as String?
                if (it.screenId == swapScreen.widgetId &&
                    swapScreen.token?.slug == key
                ) {
                    it.prices = dataPoints.toList()
                    it.updatedAt = System.currentTimeMillis()
                    it.symbol = lastPrice

                    // A new 250 by 180 widget is built from the updated state and replaces the one
                    // on the host.
                    swapScreen.widgetHost.setWidget(
                        PriceWidget().create(
                            swapScreen.context,
                            it,
                            250,
                            180,
                            null,
                            null,
                        ),
                    )
                }
            }
        }
    }
}
