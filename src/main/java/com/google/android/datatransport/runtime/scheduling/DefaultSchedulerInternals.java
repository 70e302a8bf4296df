package com.google.android.datatransport.runtime.scheduling;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.lang.reflect.Field;
import java.util.logging.Logger;

/**
 * Accessor for DefaultScheduler's private members that the app's merged runnable
 * (app.animation.DispatchTask kind 2, the body of schedule) reads: its logger, backend registry and
 * guard, and the critical section that persists an event and schedules its upload.
 */
public final class DefaultSchedulerInternals {
    public static final Logger LOGGER = (Logger) read(null, "LOGGER");

    private DefaultSchedulerInternals() {
    }

    public static BackendRegistry backendRegistry(DefaultScheduler scheduler) {
        return (BackendRegistry) read(scheduler, "backendRegistry");
    }

    public static SynchronizationGuard guard(DefaultScheduler scheduler) {
        return (SynchronizationGuard) read(scheduler, "guard");
    }

    /** The section run under the guard: the event is stored, then an upload of its context is scheduled. */
    public static SynchronizationGuard.CriticalSection<Object> persistSection(DefaultScheduler scheduler, TransportContext transportContext, EventInternal event) {
        EventStore eventStore = (EventStore) read(scheduler, "eventStore");
        WorkScheduler workScheduler = (WorkScheduler) read(scheduler, "workScheduler");
        return () -> {
            eventStore.persist(transportContext, event);
            workScheduler.schedule(transportContext, 1);
            return null;
        };
    }

    private static Object read(Object target, String name) {
        try {
            Field field = DefaultScheduler.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("DefaultScheduler." + name, e);
        }
    }
}
