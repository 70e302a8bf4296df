package viewstate;

import java.util.ArrayList;

/** The last known width and height of a view; notifyChanged tells the listeners of a new size. */
public final class SizeTracker {
    public int width;
    public int height;
    public final ArrayList<Runnable> listeners = new ArrayList<>();

    public final void notifyChanged() {
        for (Runnable listener : new ArrayList<>(this.listeners)) {
            listener.run();
        }
    }
}
