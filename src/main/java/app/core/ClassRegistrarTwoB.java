/*
 * Singleton invokable: first use builds INSTANCE, then the static block calls ProtoFields.describe
 * with 1 and 2, and fail throws ArgEncoder.failure's Throwable.
 */
package app.core;

import contract.Invokable;
import text.ArgEncoder;

public final class ClassRegistrarTwoB implements Invokable {
    public static final ClassRegistrarTwoB INSTANCE = new ClassRegistrarTwoB();

    static {
        app.core2.ProtoFields.describe(1, 2);
    }

    @Override
    public final void fail(Object javaClass, Object scope) {
        throw ArgEncoder.failure(javaClass);
    }
}
