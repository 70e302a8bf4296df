/*
 * Singleton invokable: first use builds INSTANCE, then the static block calls ProtoFields.describe
 * with 1, 2 and 3, and fail throws ArgEncoder.failure's Throwable for its class.
 */
package app.core;

import contract.Invokable;
import text.ArgEncoder;

public final class ClassRegistrarTwoAlt implements Invokable {
    public static final ClassRegistrarTwoAlt INSTANCE = new ClassRegistrarTwoAlt();

    static {
        app.core2.ProtoFields.describe(1, 2, 3);
    }

    @Override
    public final void fail(Object javaClass, Object scope) {
        throw ArgEncoder.failure(javaClass);
    }
}
