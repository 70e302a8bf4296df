/*
 * Singleton invokable: first use builds INSTANCE, then the static block calls ProtoFields.describe
 * with 1, 2 and 3, and fail throws ArgEncoder.failure's Throwable.
 */
package app.core;

import contract.Invokable;
import text.ArgEncoder;

public final class ClassRegistrarTwo implements Invokable {
    public static final ClassRegistrarTwo INSTANCE = new ClassRegistrarTwo();

    static {
        app.core2.ProtoFields.describe(1, 2, 3);
    }

    @Override
    public final void fail(Object javaClass, Object scope) {
        throw ArgEncoder.failure(javaClass);
    }
}
