/*
 * Suspends until WorkManager's constraint tracker reports that a work spec's constraints are not
 * met. It then returns that state's reason code.
 */
@file:JvmName("WorkConstraintHelper")

package app.work.continuation

import android.util.Log
import androidx.work.Logger
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

private val TAG = Logger.tagWithPrefix("ConstraintTrkngWrkr")

/**
 * Ждёт, пока constraints перестанут выполняться, и возвращает код причины.
 */
suspend fun waitForConstraints(tracker: WorkConstraintsTracker, spec: WorkSpec): Int {
    // Each emitted state is logged. States other than ConstraintsNotMet are skipped, and first()
    // ends collection at the first match.
    val result = tracker.track(spec).onEach {
        Log.d(TAG, "Constraints changed for $spec")
    }.filterIsInstance<ConstraintsState.ConstraintsNotMet>().first()
    return result.reason
}
