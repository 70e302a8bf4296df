package functions;

import kotlin.jvm.functions.Function2;

/**
 * A callback that receives the outcome of a request: invoke(result, error), where exactly one of
 * the two is usually non-null.
 */
public interface PendingRequest extends Function2<Object, Object, Object> {
}
