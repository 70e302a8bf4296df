/*
 * Singleton invokable: first use builds INSTANCE, then the static block calls ProtoFields.describe
 * with 1 alone, and fail throws ArgEncoder.failure's Throwable.
 */
package app.core;

import contract.Invokable;
import text.ArgEncoder;

public final class ClassRegistrarOneAlt implements Invokable {
    public static final ClassRegistrarOneAlt INSTANCE = new ClassRegistrarOneAlt();

    static {
        app.core2.ProtoFields.describe(1);
    }

    @Override
    public final void fail(Object javaClass, Object scope) {
        throw ArgEncoder.failure(javaClass);
    }
}
