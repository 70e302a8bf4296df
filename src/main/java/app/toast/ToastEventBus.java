/*
 * Holds one process-wide event flow that keeps no replay and buffers up to 8 events, dropping the
 * oldest when full, plus a read-only SharedFlow view that collectors use.
 */
package app.toast;

import kotlinx.coroutines.channels.BufferOverflow;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * Shared event bus and its read-only view.
 */
public abstract class ToastEventBus {
    public static final MutableSharedFlow events = SharedFlowKt.MutableSharedFlow(0, 8, BufferOverflow.DROP_OLDEST);
    public static final SharedFlow eventFlow;

    static {
        eventFlow = FlowKt.asSharedFlow(events);
    }
}
