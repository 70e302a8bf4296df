package binding;

import java.lang.ref.WeakReference;

import listener.ExpandListener;

/** A weak reference to an expand listener, so the view does not keep its listener alive. */
public final class ListenerRef extends WeakReference<ExpandListener> {
    public ListenerRef(ExpandListener listener) {
        super(listener);
    }
}
