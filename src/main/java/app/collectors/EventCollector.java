package app.collectors;

import app.events.EventSubscriber;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow collector that hands each collected event to its subscriber; it never suspends.
 */
public final class EventCollector implements FlowCollector<Object> {
    public final int kind;
    public final EventSubscriber subscriber;

    public EventCollector(int kind, EventSubscriber subscriber) {
        this.kind = kind;
        this.subscriber = subscriber;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> completion) {
        this.subscriber.onEvent(value);
        return Unit.INSTANCE;
    }
}
