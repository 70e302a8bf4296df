package app.core;

import l2.d_2;

public abstract class NamedFactory {
    /**
     * Builds a new d_2 on each call; nothing is cached.
     */
    public static final d_2 named(String name) {
        wl.i.f(name, "name");
        return new d_2(name);
    }
}
