package app.toast;

import events.StoreFactory;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;

/**
 * Shared event bus and its read-only view.
 */
public abstract class ToastEventBus {
    /**
     * One shared bus for toasts. Readers subscribe through eventFlow, which wraps this same
     * instance.
     */
    public static final MutableSharedFlow events = StoreFactory.create(0, 8, 1);
    public static final SharedFlow eventFlow;

    static {
        eventFlow = FlowKt.asSharedFlow(events);
    }
}
