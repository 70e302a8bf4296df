package app.gatt

import app.core.oe_2
import il.s_2
import so.b0_2
import so.h0_2
import so.y_2
import wl.u_2

// One collector class for several flow operators; kind selects which body runs.
class CollectorWrapper : so.i {
  /**
   * 0 forwards while not stopped, 1 forwards only matching values, 2 keeps the first match, 3 runs
   * the captured block before forwarding, and other kinds hand the value on as state.
   */
  @JvmField val kind: Int
  @JvmField val downstream: Any?
  @JvmField val captured: Any?

  constructor(kind: Int, downstream: Any?, captured: Any?) {
    this.kind = kind
    this.downstream = downstream
    this.captured = captured
  }

  /**
   * Kind 1 keeps the predicate in captured and the next collector in downstream.
   */
  constructor(predicate: PredicateLambda, downstream: so.i) {
    this.kind = 1
    this.captured = predicate
    this.downstream = downstream
  }

  override fun i(value: Any?, completion: ml.c_2): Any? {
    val suspended: Any? = nl.a_2.COROUTINE_SUSPENDED
    when (kind) {
      0 -> {
        val continuation: EmitContinuation
        // A continuation is reused only when it has this kind's type and its top bit is set. The
        // bit is cleared before the label is read, so 0x80000001 becomes label 1.
        if (completion is EmitContinuation && (completion.label and Int.MIN_VALUE) != 0) {
          continuation = completion
          continuation.label = continuation.label - Int.MIN_VALUE
        } else {
          continuation = EmitContinuation(this, completion)
        }
        val result = continuation.result
        when (continuation.label) {
          0 -> {
            oe_2.b(result)
            val next = downstream as so.i
            // Values are only forwarded while the connection is not stopped.
            if (!(captured as GattConnection).stopped) {
              // The label is set before forwarding so that a resume returns unit without
              // forwarding again.
              continuation.label = 1
              if (next.i(value, continuation) === suspended) {
                return suspended
              }
            }
          }
          1 -> oe_2.b(result)
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // On a stopped connection the value is dropped and unit is returned.
        return s_2.a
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
            oe_2.b(result)
            val predicate = captured as PredicateLambda
            // The collector and value are saved so that a resume at label 1 can restore them.
            continuation.Y = this
            continuation.c0 = value
            continuation.a0 = 1
            result = predicate.x(value, continuation)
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
            oe_2.b(result)
            pending = true
          }
          2 -> {
            collector = continuation.Y
            oe_2.b(result)
            pending = false
          }
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        if (pending) {
          if (result as Boolean) {
            val next = collector.downstream as so.i
            continuation.Y = collector
            // The item reference is cleared before forwarding so it is not kept while downstream
            // suspends.
            continuation.c0 = null
            continuation.a0 = 2
            if (next.i(item, continuation) === suspended) {
              return suspended
            }
          } else {
            // The first value that fails the predicate throws to.a_2, which ends collection.
            matched = false
          }
        }
        if (!matched) {
          throw to.a_2(collector)
        }
        return s_2.a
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
            oe_2.b(result)
            // Here the predicate comes from downstream, while captured holds the holder that
            // receives the match.
            val predicate = downstream as vl.c_2
            continuation.Y = this
            continuation.c0 = value
            continuation.a0 = 1
            result = predicate.x(value, continuation)
            if (result === suspended) {
              return suspended
            }
            collector = this
          }
          1 -> {
            item = continuation.c0
            collector = continuation.Y
            oe_2.b(result)
          }
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Stores the first matching value and aborts the flow.
        if (result as Boolean) {
          (collector.captured as u_2).V = item
          throw to.a_2(collector)
        }
        return s_2.a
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
        val next: so.i
        val item: Any?
        when (continuation.Z) {
          0 -> {
            oe_2.b(result)
            next = downstream as so.i
            continuation.b0 = value
            continuation.c0 = next
            continuation.Z = 1
            // The captured block's result is ignored; the value is always forwarded afterwards.
            if ((captured as vl.c_2).x(value, continuation) === suspended) {
              return suspended
            }
            item = value
          }
          1 -> {
            next = continuation.c0
            item = continuation.b0
            oe_2.b(result)
          }
          2 -> {
            oe_2.b(result)
            return s_2.a
          }
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // References are cleared before forwarding so a suspended continuation does not keep them.
        continuation.b0 = null
        continuation.c0 = null
        continuation.Z = 2
        if (next.i(item, continuation) === suspended) {
          return suspended
        }
        return s_2.a
      }
      else -> {
        // Casts throw ClassCastException if value, downstream or captured have other types.
        val state = value as z3.c_2
        (downstream as z3.g_2).e(captured as d4.o_2, state)
        return s_2.a
      }
    }
  }
}
