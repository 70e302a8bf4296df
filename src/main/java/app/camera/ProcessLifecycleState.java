package app.camera;

import androidx.lifecycle.LifecycleRegistry;

/**
 * The process-wide lifecycle counters: V started activities, W resumed activities, X whether pause
 * was sent, Y whether stop was sent, a0 the registry the events go to (TaskRunner kind 3).
 */
public final class ProcessLifecycleState {
    public int V;
    public int W;
    public boolean X = true;
    public boolean Y = true;
    public final LifecycleRegistry a0;

    public ProcessLifecycleState(LifecycleRegistry registry) {
        this.a0 = registry;
    }
}
