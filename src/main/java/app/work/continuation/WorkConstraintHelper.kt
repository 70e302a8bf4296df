package app.work.continuation

import android.util.Log
import app.db.o_2
import g0.v1_2
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import worker.t_2
import z3.b_2

private val TAG = t_2.g("ConstraintTrkngWrkr")

/**
 * Ждёт, пока constraints перестанут выполняться, и возвращает код причины.
 */
suspend fun waitForConstraints(tracker: v1_2, spec: o_2): Int {
    // Suspends until the flow emits its first b_2; any earlier emissions are only logged, then
    // dropped.
    val result = tracker.h(spec).onEach {
        Log.d(TAG, "Constraints changed for $spec")
    }.filterIsInstance<b_2>().first()
    return result.a
}
