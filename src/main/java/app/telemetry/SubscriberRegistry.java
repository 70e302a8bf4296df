/*
 * Gathers each dependency's subscriber by source, blocking on each latch in turn before reading
 * the subscriber.
 */
package app.telemetry;

import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import kotlin.coroutines.Continuation;
import subscribers.Subscriber;

/**
 * The session subscribers of the report sources that depend on sessions. Each dependency's latch
 * opens when its subscriber registers.
 */
public final class SubscriberRegistry {
    public final Map<ReportSource, Dependency> dependencies = Collections.synchronizedMap(new EnumMap<>(ReportSource.class));

    /** Waits for every dependency's subscriber and returns them by source. */
    public Object getSubscribers(Continuation continuation) {
        // The result keeps the snapshot's order, which is ReportSource declaration order.
        Map<ReportSource, Subscriber> subscribers = new LinkedHashMap<>();
        Map<ReportSource, Dependency> snapshot;
        // The copy is taken under the map's own lock, as iteration over a synchronizedMap
        // requires. Sources added after this point are not waited for.
        synchronized (dependencies) {
            snapshot = new LinkedHashMap<>(dependencies);
        }
        for (Map.Entry<ReportSource, Dependency> entry : snapshot.entrySet()) {
            CountDownLatch latch = entry.getValue().latch;
            try {
                // Blocks with no timeout.
                latch.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag before rethrowing.
                Thread.currentThread().interrupt();
                throw new IllegalStateException("Interrupted waiting for subscriber " + entry.getKey(), e);
            }
            Subscriber subscriber = entry.getValue().subscriber;
            // An opened latch with no subscriber set fails the whole call.
            if (subscriber == null) {
                throw new IllegalStateException("Subscriber " + entry.getKey() + " has not been registered.");
            }
            subscribers.put(entry.getKey(), subscriber);
        }
        return subscribers;
    }
}
