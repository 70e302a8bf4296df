package functions;

import kotlin.jvm.functions.Function0;

/** A piece of work run later with no argument; its result, if any, is the value of invoke(). */
public interface Action extends Function0 {
}
