package app.events;

/**
 * Receives each event collected from the app-wide EventBus.
 */
public interface EventSubscriber {
    void onEvent(Object event);
}
