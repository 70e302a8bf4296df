package motion;

import android.view.Choreographer;

import java.util.ArrayList;

import app.db.ObjectHolder;
import app.db.ValueHolder;
import app.tasks.DispatchRunnable;
import collections.CompactMap;

/**
 * The per-thread frame loop of the spring motions: every frame {@code frameRunnable} steps the
 * registered motions and asks the choreographer for the next frame while any remain.
 */
public final class AnimationScheduler {
    private static final ThreadLocal<AnimationScheduler> INSTANCE = new ThreadLocal<>();

    /** Owner reference the frame task reaches the scheduler through. */
    public static final class Dispatcher {
        public final Object owner;

        public Dispatcher(Object owner) {
            this.owner = owner;
        }
    }

    public final Dispatcher dispatcher = new Dispatcher(this);
    public final ArrayList<SpringMotion> callbacks = new ArrayList<>();
    public final CompactMap delayedStartTimes = new CompactMap();
    public final ValueHolder scaleListenerHolder = new ValueHolder();
    public final ObjectHolder scheduler = new ObjectHolder(Choreographer.getInstance());
    public final DispatchRunnable frameRunnable = new DispatchRunnable(11, this);
    public boolean listDirty;
    public float durationScale = 1.0f;

    public static AnimationScheduler getInstance() {
        AnimationScheduler scheduler = INSTANCE.get();
        if (scheduler == null) {
            scheduler = new AnimationScheduler();
            INSTANCE.set(scheduler);
        }
        return scheduler;
    }

    public void remove(SpringMotion motion) {
        int index = callbacks.indexOf(motion);
        if (index >= 0) {
            callbacks.set(index, null);
            listDirty = true;
        }
        delayedStartTimes.remove(motion);
    }
}
