package callbacks;

import kotlin.jvm.functions.Function2;

/** A callback that takes two values (a result and an error, or an item and its state). */
public interface ActionCallback extends Function2 {
}
