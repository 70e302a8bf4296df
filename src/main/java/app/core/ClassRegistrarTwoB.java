package app.core;

import contract.Invokable;
import text.ArgEncoder;

public final class ClassRegistrarTwoB implements Invokable {
    public static final ClassRegistrarTwoB INSTANCE = new ClassRegistrarTwoB();

    static {
        // Two-deep chain: a single nest level 2 wraps ConstraintSetBuilder(1).
        ArgEncoder.register(ArgEncoder.bind(GuardedType.class, ArgEncoder.nest(ArgEncoder.bind(GuardedType.class, new ConstraintSetBuilder(1)), 2)));
    }

    @Override
    public final void fail(Object javaClass, Object scope) {
        // Always throws.
        throw ArgEncoder.failure(javaClass);
    }
}
