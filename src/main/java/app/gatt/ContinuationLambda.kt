/*
 * Holds several suspend blocks in one SuspendLambda class, picking one by kind and driving it by
 * label as a resumable state machine. invoke calls create to get a fresh instance with the same
 * kind and target, then starts it through invokeSuspend. Each block sets label before its single
 * suspending call; on resume it rethrows a failure or carries on after that call. target holds the
 * block's input, such as a connection, worker, import, data store owner, flow, fragment, API
 * update or event subscriber. For kind 1, target is the collector passed to invoke.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")
package app.gatt

import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.impl.workers.ConstraintTrackingWorkerInternals
import app.torrerel.air.walletcore.moshi.api.ApiUpdate
import app.datastore.BackgroundTask
import app.wallet.RpcError
import app.wallet.ApiBridge
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import app.mnemonic.check.LambdaDispatcher
import app.wallet.assets.WalletImport
import app.ui.settings.ErrorResultWrapper
import app.ble.model.ConnectionState
import app.nft.detail.NftItemFragment
import activity.AccountValuationCache
import app.threading.SuspendState
import logging.LogCategory
import app.logging.Logger
import events.EventBus
import app.events.EventSubscriber
import app.collectors.EventCollector

// One class for several suspend blocks; kind selects which block runs.
class ContinuationLambda : kotlin.coroutines.jvm.internal.SuspendLambda, Function2<Any?, Any?, Any?> {
  /**
   * Resume point inside the current block: 0 on the first run and 1 after its suspending call. Any
   * other value throws IllegalStateException.
   */
  @JvmField var label: Int = 0
  @JvmField val kind: Int
  @JvmField var target: Any? = null

  /**
   * Always sets kind 1; arity goes to SuspendLambda, and target stays null until create stores the
   * collector.
   */
  constructor(arity: Int, completion: kotlin.coroutines.Continuation<*>?) : super(arity, completion as kotlin.coroutines.Continuation<Any?>?) {
    this.kind = 1
  }

  constructor(target: Any?, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : super(2, completion as kotlin.coroutines.Continuation<Any?>?) {
    this.kind = kind
    this.target = target
  }

  constructor(dispatcher: LambdaDispatcher, completion: kotlin.coroutines.Continuation<*>?) : super(2, completion as kotlin.coroutines.Continuation<Any?>?) {
    this.kind = 4
    this.target = dispatcher
  }

  /**
   * Copies kind and target into a new instance bound to completion, so each invoke runs on its own
   * state. Kind 1 instead takes value as its target, and any kind not listed becomes 10.
   */
  override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> {
    when (this.kind) {
      0 -> return ContinuationLambda(this.target, completion, 0)
      1 -> {
        val lambda = ContinuationLambda(2, completion)
        lambda.target = value
        return lambda
      }
      2 -> return ContinuationLambda(this.target, completion, 2)
      3 -> return ContinuationLambda(this.target, completion, 3)
      4 -> return ContinuationLambda(this.target as LambdaDispatcher, completion)
      5 -> return ContinuationLambda(this.target, completion, 5)
      6 -> return ContinuationLambda(this.target, completion, 6)
      7 -> return ContinuationLambda(this.target, completion, 7)
      8 -> return ContinuationLambda(this.target, completion, 8)
      9 -> return ContinuationLambda(this.target, completion, 9)
    }
    return ContinuationLambda(this.target, completion, 10)
  }

  override fun invokeSuspend(result: Result<Any?>): Any? {
    var outcome: Any? = result.value
    var unit: Any? = Unit
    val suspended: Any? = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
    when (this.kind) {
      0 -> {
        when (this.label) {
          0 -> {
            Result<Any?>(outcome).throwOnFailure()
            this.label = 1
            // Example: a block started at time t emits the timeout event at t plus 5000 ms, unless
            // the coroutine is cancelled during the delay.
            if (suspend { kotlinx.coroutines.delay(5000L) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
              return suspended
            }
          }
          1 -> Result<Any?>(outcome).throwOnFailure()
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        (this.target as GattConnection).eventChannel.tryEmit(ErrorState(ConnectionState.CONNECTION_TIMEOUT))
        return unit
      }
      1 -> {
        val collector = this.target as kotlinx.coroutines.flow.FlowCollector<Any?>?
        when (this.label) {
          0 -> {
            Result<Any?>(outcome).throwOnFailure()
            // target is cleared before emitting, so this instance no longer refers to the
            // collector while the emit is suspended.
            this.target = null
            this.label = 1
            // If the emit suspends, COROUTINE_SUSPENDED is returned through unit; otherwise Unit
            // is returned at once.
            if (collector!!::emit.startCoroutineUninterceptedOrReturn(null, this) === suspended) {
              unit = suspended
            }
          }
          1 -> Result<Any?>(outcome).throwOnFailure()
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return unit
      }
      2 -> {
        when (this.label) {
          0 -> {
            Result<Any?>(outcome).throwOnFailure()
            val worker = this.target as ConstraintTrackingWorker
            this.label = 1
            // The worker call's result is returned as is. It is COROUTINE_SUSPENDED when the call
            // suspends, and on a resume at label 1 it is the value the call completed with.
            outcome = ConstraintTrackingWorkerInternals.setupAndRunConstraintTrackingWork(worker, this)
          }
          1 -> Result<Any?>(outcome).throwOnFailure()
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return outcome
      }
      3 -> {
        when (this.label) {
          0 -> {
            Result<Any?>(outcome).throwOnFailure()
            val walletImport = this.target as WalletImport
            this.label = 1
            if (WalletImport.runImport(walletImport, this) === suspended) {
              unit = suspended
            }
          }
          1 -> Result<Any?>(outcome).throwOnFailure()
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return unit
      }
      4 -> {
        when (this.label) {
          0 -> {
            Result<Any?>(outcome).throwOnFailure()
            // The cache refresh runs synchronously in this coroutine before the switch to the main
            // dispatcher for the dispatcher's block.
            AccountValuationCache.refreshCache()
            val dispatcher = kotlinx.coroutines.Dispatchers.Main
            val block = ErrorResultWrapper(this.target as LambdaDispatcher, null)
            this.label = 1
            if (suspend { kotlinx.coroutines.withContext(dispatcher, block as suspend kotlinx.coroutines.CoroutineScope.() -> Any?) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
              unit = suspended
            }
          }
          1 -> Result<Any?>(outcome).throwOnFailure()
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return unit
      }
      5 -> {
        when (this.label) {
          0 -> {
            Result<Any?>(outcome).throwOnFailure()
            val data = (this.target as PreferencesOwner).dataStore.data
            this.label = 1
            // firstOrNull yields null when the data flow completes without a value.
            outcome = suspend { data.firstOrNull() }.startCoroutineUninterceptedOrReturn(this)
            if (outcome === suspended) {
              return suspended
            }
          }
          1 -> Result<Any?>(outcome).throwOnFailure()
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // A null result falls back to emptyMap() instead of failing.
        val preferences = outcome as androidx.datastore.preferences.core.Preferences?
        return if (preferences != null) preferences.asMap() else emptyMap<Any?, Any?>()
      }
      6 -> {
        when (this.label) {
          0 -> {
            Result<Any?>(outcome).throwOnFailure()
            val flow = this.target as kotlinx.coroutines.flow.Flow<*>
            // The block finishes only when the flow completes, so an endless flow keeps it
            // suspended.
            this.label = 1
            // Collects the flow and drops every value.
            if (suspend { flow.collect() }.startCoroutineUninterceptedOrReturn(this) === suspended) {
              unit = suspended
            }
          }
          1 -> Result<Any?>(outcome).throwOnFailure()
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return unit
      }
      7 -> {
        val state = this.target as SuspendState
        when (this.label) {
          0 -> {
            Result<Any?>(outcome).throwOnFailure()
            // prepare runs in this coroutine's own context before the main-dispatcher block
            // starts.
            state.prepare()
            val dispatcher = kotlinx.coroutines.Dispatchers.Main
            val block = ErrorResultWrapper(state, null, 6)
            this.label = 1
            if (suspend { kotlinx.coroutines.withContext(dispatcher, block as suspend kotlinx.coroutines.CoroutineScope.() -> Any?) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
              unit = suspended
            }
          }
          1 -> Result<Any?>(outcome).throwOnFailure()
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return unit
      }
      8 -> {
        val fragment = this.target as NftItemFragment
        when (this.label) {
          0 -> {
            Result<Any?>(outcome).throwOnFailure()
            val io = kotlinx.coroutines.Dispatchers.IO
            val block = BackgroundTask(2, null, 2)
            this.label = 1
            // The list comes from a block run on the IO dispatcher, and the adapter is updated
            // only after that call returns here.
            outcome = suspend { kotlinx.coroutines.withContext(io, block as suspend kotlinx.coroutines.CoroutineScope.() -> Any?) }.startCoroutineUninterceptedOrReturn(this)
            if (outcome === suspended) {
              return suspended
            }
          }
          1 -> Result<Any?>(outcome).throwOnFailure()
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        @Suppress("UNCHECKED_CAST")
        val lines = outcome as List<String>
        val adapter = fragment.linesAdapter
        // The whole list is replaced and notifyDataSetChanged invalidates all rows, since no
        // per-item change is reported.
        adapter.lines = lines
        // For the scroll below, three lines scroll to position 2, and an empty list skips
        // scrolling rather than asking for position -1.
        adapter.notifyDataSetChanged()
        // Scroll to the newest line.
        if (!lines.isEmpty()) {
          (fragment.recyclerViewDelegate.value as RecyclerView).scrollToPosition(lines.size - 1)
        }
        return unit
      }
      9 -> {
        val error: RpcError
        if (this.label != 0) {
          if (this.label != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          // On resume, a failed call that threw RpcError is caught and logged below. Any other
          // failure propagates, and success returns Unit.
          error = try {
            Result<Any?>(outcome).throwOnFailure()
            return unit
          } catch (e: RpcError) {
            e
          }
        } else {
          Result<Any?>(outcome).throwOnFailure()
          error = try {
            val promiseId = (this.target as ApiUpdate.ApiUpdateDappConnect).promiseId
            val args = ArrayList<Any?>()
            // Each argument is JSON-encoded with Moshi and joined into an array; for example,
            // promise id p1 gives ["p1","user reject"].
            args.add(ApiBridge.moshi().adapter(String::class.java).toJson(promiseId))
            args.add(ApiBridge.moshi().adapter(String::class.java).toJson("user reject"))
            val json = args.joinToString(",", "[", "]")
            this.label = 1
            // An RpcError thrown before the call suspends is caught below. The try returns in
            // every other case, so the log line runs only for a caught RpcError.
            if (suspend { ApiBridge.bridge().callApi("cancelDappRequest", json, Unit::class.java) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
              unit = suspended
            }
            return unit
          } catch (e: RpcError) {
            e
          }
        }
        // A cancel request that fails with RpcError is only logged, and the block still completes
        // with Unit.
        Logger.log(LogCategory.TON_CONNECT, "cancelConnect: $error")
        return unit
      }
      else -> {
        // A resume at label 1 never returns normally: it rethrows a failure, else throws NoWhenBranchMatchedException.
        if (this.label != 0) {
          if (this.label != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          Result<Any?>(outcome).throwOnFailure()
          throw NoWhenBranchMatchedException()
        }
        Result<Any?>(outcome).throwOnFailure()
        // Events from EventBus.events are collected by an EventCollector built from the
        // subscriber.
        val events = EventBus.events
        val subscriber = this.target as EventSubscriber
        val collector = EventCollector(1, subscriber)
        this.label = 1
        // Collecting a shared flow never completes normally.
        events::collect.startCoroutineUninterceptedOrReturn(collector, this)
        // COROUTINE_SUSPENDED is returned whatever collect returned, leaving any completion to a
        // later resume at label 1.
        return suspended
      }
    }
  }

  /**
   * Kind 1 expects a FlowCollector as value and all other kinds a CoroutineScope. Each call builds
   * a fresh instance through create and starts it with a successful Unit result.
   */
  override fun invoke(value: Any?, completion: Any?): Any? {
    return when (this.kind) {
      1 -> (create(value as kotlinx.coroutines.flow.FlowCollector<*>?, completion as kotlin.coroutines.Continuation<*>) as ContinuationLambda).invokeSuspend(Result.success(Unit))
      0, 2, 3, 4, 5, 6, 7, 8, 9 -> (create(value as kotlinx.coroutines.CoroutineScope?, completion as kotlin.coroutines.Continuation<*>) as ContinuationLambda).invokeSuspend(Result.success(Unit))
      else -> {
        (create(value as kotlinx.coroutines.CoroutineScope?, completion as kotlin.coroutines.Continuation<*>) as ContinuationLambda).invokeSuspend(Result.success(Unit))
        // For any other kind the caller always gets COROUTINE_SUSPENDED, since the
        // event-collecting block never finishes with a value.
        kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
      }
    }
  }
}
