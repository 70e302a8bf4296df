package app.toast;

import events.EventBus;
import events.ReadOnlyEventBus;
import events.StoreFactory;

/**
 * Shared event bus and its read-only view.
 */
public abstract class ToastEventBus {
    /**
     * One shared bus for toasts. Readers subscribe through eventFlow, which wraps this same
     * instance.
     */
    public static final EventBus events = StoreFactory.create(0, 8, 1);
    public static final ReadOnlyEventBus eventFlow;

    static {
        eventFlow = new ReadOnlyEventBus(events);
    }
}
