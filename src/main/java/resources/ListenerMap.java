package resources;

import java.util.HashMap;

/** Listeners by key. */
public final class ListenerMap extends HashMap<Object, Listener> {
}
