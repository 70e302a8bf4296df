package app.gatt;

import kotlin.jvm.functions.Function2;

/**
 * A suspend predicate in its compiled form: invoke(value, continuation) returns a Boolean, or the
 * suspended marker when it suspends.
 */
public interface PredicateLambda extends Function2<Object, Object, Object> {
}
