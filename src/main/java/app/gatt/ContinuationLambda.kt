package app.gatt

import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.torrerel.air.walletcore.moshi.api.ApiUpdate
import app.datastore.BackgroundTask
import app.wallet.RpcError
import app.wallet.ApiBridge
import app.core.oe_2
import il.s_2
import app.mnemonic.check.LambdaDispatcher
import app.wallet.assets.WalletImport
import app.ui.settings.ErrorResultWrapper
import app.ble.model.ConnectionState
import app.nft.detail.NftItemFragment
import app.gatt.ServicesContinuation
import activity.AccountValuationCache
import app.threading.SuspendState
import logging.LogCategory
import app.logging.Logger
import events.EventBus
import app.events.EventSubscriber
import app.collectors.EventCollector
import so.r0_2
import tasks.t_2

// One class for several suspend blocks; kind selects which block runs.
class ContinuationLambda : ol.h, vl.c_2 {
  /**
   * Resume point: 0 on first entry, 1 after one suspension; any other value throws
   * IllegalStateException in every branch.
   */
  @JvmField var label: Int = 0
  @JvmField val kind: Int
  @JvmField var target: Any? = null

  /**
   * This constructor always sets kind 1 and passes the arity through; target is filled in later by
   * k.
   */
  constructor(arity: Int, completion: ml.c_2?) : super(arity, completion) {
    this.kind = 1
  }

  /**
   * The arity is fixed at 2 here; kind picks the block that m runs.
   */
  constructor(target: Any?, completion: ml.c_2?, kind: Int) : super(2, completion) {
    this.kind = kind
    this.target = target
  }

  constructor(dispatcher: LambdaDispatcher, completion: ml.c_2?) : super(2, completion) {
    this.kind = 4
    this.target = dispatcher
  }

  /**
   * Builds a fresh instance for each start so label and target are never shared between runs. Kind
   * 1 binds the passed value as target, the other kinds copy target, and any kind outside 0 to 9
   * becomes kind 10.
   */
  override fun k(value: Any?, completion: ml.c_2): ml.c_2 {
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

  override fun m(result: Any?): Any? {
    var outcome = result
    var unit: Any? = s_2.a
    val suspended: Any? = nl.a_2.COROUTINE_SUSPENDED
    when (this.kind) {
      0 -> {
        when (this.label) {
          0 -> {
            oe_2.b(outcome)
            this.label = 1
            // The label is set before the call so that a resume lands in branch 1 and still posts
            // the timeout state below.
            if (po.v_2.h(5000L, this) === suspended) {
              return suspended
            }
          }
          1 -> oe_2.b(outcome)
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        (this.target as GattConnection).events.r(ErrorState(ConnectionState.CONNECTION_TIMEOUT))
        return unit
      }
      1 -> {
        val collector = this.target as so.i?
        when (this.label) {
          0 -> {
            oe_2.b(outcome)
            // Target is cleared before the call, so this instance drops its collector reference; a
            // null target makes the !! below throw.
            this.target = null
            this.label = 1
            if (collector!!.i(null, this) === suspended) {
              unit = suspended
            }
          }
          1 -> oe_2.b(outcome)
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return unit
      }
      2 -> {
        when (this.label) {
          0 -> {
            oe_2.b(outcome)
            val worker = this.target as ConstraintTrackingWorker
            this.label = 1
            // The call's result is returned as is, whether it is the suspended marker or a value;
            // on resume the resumed value is returned.
            outcome = ConstraintTrackingWorker.e(worker, this)
          }
          1 -> oe_2.b(outcome)
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return outcome
      }
      3 -> {
        when (this.label) {
          0 -> {
            oe_2.b(outcome)
            val walletImport = this.target as WalletImport
            this.label = 1
            if (WalletImport.runImport(walletImport, this) === suspended) {
              unit = suspended
            }
          }
          1 -> oe_2.b(outcome)
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return unit
      }
      4 -> {
        when (this.label) {
          0 -> {
            oe_2.b(outcome)
            // The refresh runs only on first entry; a resume at label 1 skips it.
            AccountValuationCache.refreshCache()
            val dispatcher = uo.p_2.a
            val block = ErrorResultWrapper(this.target as LambdaDispatcher, null)
            this.label = 1
            if (po.v_2.z(dispatcher, block, this) === suspended) {
              unit = suspended
            }
          }
          1 -> oe_2.b(outcome)
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return unit
      }
      5 -> {
        when (this.label) {
          0 -> {
            oe_2.b(outcome)
            val data = (this.target as ServicesContinuation).dataStore.data
            this.label = 1
            outcome = r0_2.l(data, this)
            if (outcome === suspended) {
              return suspended
            }
          }
          1 -> oe_2.b(outcome)
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // A null result falls back to jl.z_2.V instead of failing.
        val preferences = outcome as l2.b_2?
        return if (preferences != null) preferences.a() else jl.z_2.V
      }
      6 -> {
        when (this.label) {
          0 -> {
            oe_2.b(outcome)
            val flow = this.target as so.h
            this.label = 1
            // Collects the flow and drops every value.
            if (flow.b(t_2.V, this) === suspended) {
              unit = suspended
            }
          }
          1 -> oe_2.b(outcome)
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return unit
      }
      7 -> {
        val state = this.target as SuspendState
        when (this.label) {
          0 -> {
            oe_2.b(outcome)
            // prepare runs only on first entry, before the block is handed to the dispatcher.
            state.prepare()
            val dispatcher = uo.p_2.a
            val block = ErrorResultWrapper(state, null, 6)
            this.label = 1
            if (po.v_2.z(dispatcher, block, this) === suspended) {
              unit = suspended
            }
          }
          1 -> oe_2.b(outcome)
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return unit
      }
      8 -> {
        val fragment = this.target as NftItemFragment
        when (this.label) {
          0 -> {
            oe_2.b(outcome)
            val io = wo.d_2.X
            val block = BackgroundTask(2, null, 2)
            this.label = 1
            outcome = po.v_2.z(io, block, this)
            if (outcome === suspended) {
              return suspended
            }
          }
          1 -> oe_2.b(outcome)
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // The block's result is assumed to be a list of strings; any other type throws
        // ClassCastException here.
        @Suppress("UNCHECKED_CAST")
        val lines = outcome as List<String>
        val adapter = fragment.linesAdapter
        adapter.lines = lines
        // The adapter is notified before scrolling. With 12 lines the scroll target is position
        // 11, and an empty list skips the scroll.
        adapter.a.b()
        // Scroll to the newest line.
        if (!lines.isEmpty()) {
          (fragment.recyclerViewDelegate.value as RecyclerView).i0(lines.size - 1)
        }
        return unit
      }
      9 -> {
        val error: RpcError
        // An RpcError from the first call or from the resume is caught and only logged, never
        // rethrown; other exceptions propagate.
        if (this.label != 0) {
          if (this.label != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          error = try {
            oe_2.b(outcome)
            return unit
          } catch (e: RpcError) {
            e
          }
        } else {
          oe_2.b(outcome)
          error = try {
            val promiseId = (this.target as ApiUpdate.ApiUpdateDappConnect).promiseId
            val args = ArrayList<Any?>()
            // Each argument is encoded on its own, and the pieces are then joined with "," between
            // "[" and "]" into a two-element array.
            args.add(ApiBridge.moshi().a(String::class.java).d(promiseId))
            args.add(ApiBridge.moshi().a(String::class.java).d("user reject"))
            val json = jl.o_2.K(args, ",", "[", "]", null, 56)
            this.label = 1
            if (ApiBridge.bridge().callApi("cancelDappRequest", json, s_2::class.java, this) === suspended) {
              unit = suspended
            }
            // Returns either the suspended marker or unit; the log below is reached only through a
            // caught RpcError.
            return unit
          } catch (e: RpcError) {
            e
          }
        }
        Logger.log(LogCategory.TON_CONNECT, "cancelConnect: $error")
        return unit
      }
      else -> {
        // A resume at label 1 never returns normally; it always throws ad.a_2().
        if (this.label != 0) {
          if (this.label != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          oe_2.b(outcome)
          throw ad.a_2()
        }
        oe_2.b(outcome)
        val events = EventBus.events
        val subscriber = this.target as EventSubscriber
        val collector = EventCollector(1, subscriber)
        this.label = 1
        // Collecting a shared flow never completes normally.
        events.V.b(collector, this)
        // The suspended marker is returned without looking at what the collect call returned.
        return suspended
      }
    }
  }

  /**
   * Every kind starts a fresh copy through k and runs it from label 0.
   */
  override fun x(value: Any?, completion: Any?): Any? {
    return when (this.kind) {
      1 -> (k(value as so.i?, completion as ml.c_2) as ContinuationLambda).m(s_2.a)
      0, 2, 3, 4, 5, 6, 7, 8, 9 -> (k(value as po.t_2?, completion as ml.c_2) as ContinuationLambda).m(s_2.a)
      else -> {
        (k(value as po.t_2?, completion as ml.c_2) as ContinuationLambda).m(s_2.a)
        // Kind 10 discards m's result and always reports the suspended marker.
        nl.a_2.COROUTINE_SUSPENDED
      }
    }
  }
}
