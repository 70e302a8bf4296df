/*
 * Maps each upstream value to zero or one downstream emissions by an integer code. FlowAdapter
 * uses codes 0, 3 and 6, and codes 2 and 5 ignore the value and read session state.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.dapp.ui

import androidx.datastore.core.State as d1_2
import androidx.datastore.core.Data as d_2
import androidx.datastore.core.UnInitialized as e1_2
import androidx.datastore.core.Final as k0_2
import androidx.datastore.core.ReadException as v0_2
import kotlinx.coroutines.flow.FlowCollector
import session.SessionStore
import wallet.WalletAccounts
import androidx.work.impl.constraints.ConstraintsState.ConstraintsNotMet as b_2

/**
 * Forwards upstream values to [downstream], transformed according to [kind].
 */
class CollectorAdapter(
    val downstream: FlowCollector<Any?>,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Null or inactive gives false, and a non-null value of another type throws
            // ClassCastException.
            0 -> downstream.emit((value as ScreenState?)?.isActive == true)
            // All accounts except the one whose address was emitted
            1, 4 -> downstream.emit(WalletAccounts.all().filter { it.address != value })
            // Emits nothing when there is no current session or it has no items.
            2, 5 -> SessionStore.current?.items?.let { downstream.emit(it) }
            // Only constraint-not-met states pass through, and all others are dropped.
            3 -> if (value is b_2) downstream.emit(value)
            6 -> {
                // Unwraps a DataStore state: read errors are rethrown, Data yields its value, and
                // final or uninitialized states throw.
                val data = when (val state = value as d1_2<*>) {
                    is v0_2<*> -> throw state.readException
                    is d_2<*> -> state.value
                    is k0_2<*>, is e1_2 -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
                downstream.emit(data)
            }
            else -> if (value != null) downstream.emit(value)
        }
    }
}
