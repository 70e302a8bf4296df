/*
 * Lets one FlowCollector class serve four flow steps and one WorkManager constraints callback,
 * choosing the body by kind at every emit. emit passes the caller's continuation to i. i runs the
 * chosen branch as a resumable state machine that returns Unit, throws, or returns
 * COROUTINE_SUSPENDED after saving its state on a per-branch continuation object. downstream and
 * captured change role with kind, so the casts in i must match how the instance was built.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.gatt

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import app.gatt.FirstMatchContinuation as b0_2
import app.gatt.OnEachContinuation as h0_2
import app.gatt.TakeWhileContinuation as y_2
import kotlin.jvm.internal.Ref.ObjectRef as u_2

// One collector class for several flow operators; kind selects which body runs.
class CollectorWrapper : kotlinx.coroutines.flow.FlowCollector<Any?> {
  /**
   * Selects the branch in i. 0 forwards while the connection is open, 1 forwards while the
   * predicate holds, 2 stores the first match, and 3 runs an action and then forwards. Any other
   * value takes the constraints callback.
   */
  @JvmField val kind: Int
  /**
   * For kinds 0, 1 and 3 this is the collector that values go to. For kind 2 it holds the
   * predicate instead, and for other kinds it holds the constraints listener.
   */
  @JvmField val downstream: Any?
  @JvmField val captured: Any?

  constructor(kind: Int, downstream: Any?, captured: Any?) {
    this.kind = kind
    this.downstream = downstream
    this.captured = captured
  }

  /**
   * Gives the same setup as kind 1 with the predicate in captured.
   */
  constructor(predicate: PredicateLambda, downstream: kotlinx.coroutines.flow.FlowCollector<Any?>) {
    this.kind = 1
    this.captured = predicate
    this.downstream = downstream
  }

  /**
   * Suspends through i with the caller's continuation, so a branch returning COROUTINE_SUSPENDED
   * keeps the caller suspended until that continuation is resumed.
   */
  override suspend fun emit(value: Any?) = kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Unit> { i(value, it) }

  fun i(value: Any?, completion: kotlin.coroutines.Continuation<*>): Any? {
    val suspended: Any? = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
    when (kind) {
      0 -> {
        val continuation: ServicesContinuation
        // A completion of this branch's own continuation type with the sign bit set is treated as
        // a resume: the bit is cleared and the stored label decides where to continue. Any other
        // completion gets a fresh continuation at label 0.
        if (completion is ServicesContinuation && (completion.label and Int.MIN_VALUE) != 0) {
          continuation = completion
          continuation.label = continuation.label - Int.MIN_VALUE
        } else {
          continuation = ServicesContinuation(this, completion)
        }
        val result = continuation.result
        when (continuation.label) {
          0 -> {
            Result<Any?>(result).throwOnFailure()
            val next = downstream as kotlinx.coroutines.flow.FlowCollector<Any?>
            // Values are only forwarded while the connection is not stopped.
            if (!(captured as GattConnection).closed) {
              // The label is set before emitting so that a suspended emit resumes into case 1,
              // which only rethrows a failure and returns Unit.
              continuation.label = 1
              if (next::emit.startCoroutineUninterceptedOrReturn(value, continuation) === suspended) {
                return suspended
              }
            }
          }
          1 -> Result<Any?>(result).throwOnFailure()
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // A value dropped because the connection is closed still returns Unit, so collection goes
        // on.
        return Unit
      }
      1 -> {
        val continuation: y_2
        if (completion is y_2 && (completion.a0 and Int.MIN_VALUE) != 0) {
          continuation = completion
          continuation.a0 = continuation.a0 - Int.MIN_VALUE
        } else {
          continuation = y_2(this, completion)
        }
        var result = continuation.Z
        var matched = true
        var item: Any? = null
        val collector: CollectorWrapper
        // Whether the predicate result still has to be checked.
        val pending: Boolean
        when (continuation.a0) {
          0 -> {
            Result<Any?>(result).throwOnFailure()
            val predicate = captured as PredicateLambda
            // This collector and the value are saved before the predicate runs, because a
            // suspended predicate resumes through case 1 and must restore them from the
            // continuation.
            continuation.Y = this
            continuation.c0 = value
            continuation.a0 = 1
            result = predicate.invoke(value, continuation)
            if (result === suspended) {
              return suspended
            }
            item = value
            collector = this
            pending = true
          }
          1 -> {
            item = continuation.c0
            collector = continuation.Y
            Result<Any?>(result).throwOnFailure()
            pending = true
          }
          // Case 2 resumes after the downstream emit, so no predicate check is left.
          2 -> {
            collector = continuation.Y
            Result<Any?>(result).throwOnFailure()
            pending = false
          }
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Example with predicate value < 3 over 1, 2, 5: 1 and 2 reach downstream, while 5 gives
        // false and throws.
        if (pending) {
          if (result as Boolean) {
            val next = collector.downstream as kotlinx.coroutines.flow.FlowCollector<Any?>
            continuation.Y = collector
            continuation.c0 = null
            continuation.a0 = 2
            if (next::emit.startCoroutineUninterceptedOrReturn(item, continuation) === suspended) {
              return suspended
            }
          } else {
            // The first value that fails the predicate throws AbortFlowException, which ends collection.
            matched = false
          }
        }
        if (!matched) {
          throw kotlinx.coroutines.flow.internal.AbortFlowException(collector)
        }
        return Unit
      }
      2 -> {
        val continuation: b0_2
        if (completion is b0_2 && (completion.a0 and Int.MIN_VALUE) != 0) {
          continuation = completion
          continuation.a0 = continuation.a0 - Int.MIN_VALUE
        } else {
          continuation = b0_2(this, completion)
        }
        var result = continuation.Z
        var item = value
        val collector: CollectorWrapper
        when (continuation.a0) {
          0 -> {
            Result<Any?>(result).throwOnFailure()
            // Here the predicate comes from downstream, and captured is the ObjectRef that
            // receives the match, the reverse of kind 1.
            val predicate = downstream as Function2<Any?, Any?, Any?>
            continuation.Y = this
            continuation.c0 = value
            continuation.a0 = 1
            result = predicate.invoke(value, continuation)
            if (result === suspended) {
              return suspended
            }
            collector = this
          }
          1 -> {
            item = continuation.c0
            collector = continuation.Y
            Result<Any?>(result).throwOnFailure()
          }
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Stores the first matching value and aborts the flow.
        if (result as Boolean) {
          (collector.captured as u_2<Any?>).element = item
          // Example with predicate value > 2 over 1, 3, 4: 1 returns Unit, 3 is stored, and the
          // abort stops 4 from arriving.
          throw kotlinx.coroutines.flow.internal.AbortFlowException(collector)
        }
        return Unit
      }
      3 -> {
        val continuation: h0_2
        if (completion is h0_2 && (completion.Z and Int.MIN_VALUE) != 0) {
          continuation = completion
          continuation.Z = continuation.Z - Int.MIN_VALUE
        } else {
          continuation = h0_2(this, completion)
        }
        val result = continuation.Y
        val next: kotlinx.coroutines.flow.FlowCollector<Any?>
        val item: Any?
        when (continuation.Z) {
          0 -> {
            Result<Any?>(result).throwOnFailure()
            next = downstream as kotlinx.coroutines.flow.FlowCollector<Any?>
            // The value and the downstream collector are saved so that, if the action suspends,
            // case 1 can emit the same value once it resumes.
            continuation.b0 = value
            continuation.c0 = next
            continuation.Z = 1
            if ((captured as Function2<Any?, Any?, Any?>).invoke(value, continuation) === suspended) {
              return suspended
            }
            item = value
          }
          1 -> {
            next = continuation.c0
            item = continuation.b0
            Result<Any?>(result).throwOnFailure()
          }
          2 -> {
            Result<Any?>(result).throwOnFailure()
            return Unit
          }
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // References are dropped and label 2 is set before emitting, so a suspended emit resumes
        // straight into case 2 and returns Unit.
        continuation.b0 = null
        continuation.c0 = null
        continuation.Z = 2
        if (next::emit.startCoroutineUninterceptedOrReturn(item, continuation) === suspended) {
          return suspended
        }
        return Unit
      }
      else -> {
        // Any kind outside 0 to 3 lands here. The value must be a ConstraintsState, and the
        // listener is called synchronously without suspending.
        val state = value as androidx.work.impl.constraints.ConstraintsState
        (downstream as androidx.work.impl.constraints.OnConstraintsStateChangedListener).onConstraintsStateChanged(captured as androidx.work.impl.model.WorkSpec, state)
        return Unit
      }
    }
  }
}
