package gp;

import kotlin.jvm.functions.Function2;

/** A two-argument comparison (a reference to a {@code sorter(a, b)} function) returning an Int. */
public interface ValueComparator extends Function2<Object, Object, Object> {
}
