package app.core;


import kotlin.jvm.internal.Intrinsics;
import l2.d_2;

public abstract class NamedFactory {
    /**
     * Builds a new d_2 on each call; nothing is cached.
     */
    public static final d_2 named(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return new d_2(name);
    }
}
