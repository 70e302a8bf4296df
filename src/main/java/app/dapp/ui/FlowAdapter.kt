/*
 * Dispatches collect on kind: 0 to 2 pass a source flow through CollectorAdapter codes 0, 3 and 6,
 * 3 runs a builder block, 4 drains a ChannelFlow, and others combine a flow array.
 */
package app.dapp.ui

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.internal.ChannelFlow

/**
 * Flow whose way of collecting [source] is selected by [kind].
 */
class FlowAdapter(
    val kind: Int,
    val source: Any,
) : Flow<Any?> {
    /**
     * Fixes kind 3, so collecting runs the block as a flow builder.
     */
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(3, block)

    @OptIn(InternalCoroutinesApi::class)
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> (source as Flow<*>).collect(CollectorAdapter(collector, 0))
            1 -> (source as Flow<*>).collect(CollectorAdapter(collector, 3))
            2 -> (source as Flow<*>).collect(CollectorAdapter(collector, 6))
            // Runs the block against a context-checked collector
            3 -> flow(source as suspend FlowCollector<Any?>.() -> Unit).collect(collector)
            4 -> {
                val channelFlow = source as ChannelFlow<Any?>
                // coroutineScope hosts the producer and returns only once it and emitAll finish,
                // after the channel closes.
                coroutineScope {
                    collector.emitAll(channelFlow.produceImpl(this))
                }
            }
            else -> {
                val streams = source as Array<Flow<Any?>>
                // Waits until every stream has emitted once, then each new value yields a list in
                // array order.
                combine(*streams) { states -> states.toList() }.collect(collector)
            }
        }
    }
}
