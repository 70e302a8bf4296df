package functions;

import kotlin.jvm.functions.Function1;

/** A callback that takes one value; its result, if any, is the value of invoke(value). */
public interface ActionCallback extends Function1 {
}
