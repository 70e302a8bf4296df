/*
 * Singleton invokable: first use builds INSTANCE, then the static block calls ProtoFields.describe
 * with 1 through 4, and fail throws ArgEncoder.failure's Throwable.
 */
package app.core;

import contract.Invokable;
import text.ArgEncoder;

public final class ClassRegistrarFourAlt implements Invokable {
    public static final ClassRegistrarFourAlt INSTANCE = new ClassRegistrarFourAlt();

    static {
        app.core2.ProtoFields.describe(1, 2, 3, 4);
    }

    @Override
    public final void fail(Object javaClass, Object scope) {
        throw ArgEncoder.failure(javaClass);
    }
}
