package runtime;

import java.util.ArrayList;
import java.util.List;

/**
 * A mutable reference that lambdas capture to share one value (like Kotlin's Ref.ObjectRef), or
 * a list of listeners to notify. The int only tells which call site made it; it does not change
 * the behaviour.
 */
public final class AnimatorHolder {
    public Object value;
    public final List listeners = new ArrayList();

    public AnimatorHolder(int kind) {
    }
}
