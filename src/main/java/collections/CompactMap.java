package collections;

import java.util.HashMap;

/** A small key-to-value map (here: motions to their delayed start times). */
public final class CompactMap extends HashMap<Object, Object> {
}
