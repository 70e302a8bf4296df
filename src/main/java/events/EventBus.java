package events;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * App-wide bus of wallet events (activity updates and the like). post never suspends: when
 * subscribers fall more than 64 events behind, the oldest ones are dropped.
 */
public final class EventBus {
    public static final MutableSharedFlow<Object> bus = SharedFlowKt.MutableSharedFlow(0, 64, BufferOverflow.DROP_OLDEST);
    /** What subscribers collect. */
    public static final SharedFlow<Object> events = FlowKt.asSharedFlow(bus);

    private EventBus() {
    }

    public static void post(Object event) {
        bus.tryEmit(event);
    }
}
