package app.core;

import b1.i;
import b1.j_2;
import b1.l_2;
import b1.o_2;

public abstract class ResultBuilder {

    public static l_2 buildAndRun(j_2 resolver) {
        i completer = new i();
        completer.c = new o_2();
        l_2 future = new l_2(completer);
        completer.b = future;
        // The resolver's class is the default tag; only a non-null result of Q replaces it.
        completer.a = resolver.getClass();
        try {
            // The future is linked before Q runs, so an exception from Q fails the future instead
            // of propagating.
            Object tag = resolver.Q(completer);
            if (tag != null) {
                completer.a = tag;
            }
        } catch (Exception e) {
            future.W.k(e);
        }
        return future;
    }
}
