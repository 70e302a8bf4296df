package registry;

import resources.ListenerMap;

/** Holds the registered change listeners; {@code entries} is null until the first one registers. */
public final class Registry {
    public ListenerMap entries;
}
