package app.core;

import contract.Invokable;
import text.ArgEncoder;

public final class ClassRegistrarTwo implements Invokable {
    public static final ClassRegistrarTwo INSTANCE = new ClassRegistrarTwo();

    static {
        // Three-deep GuardedType chain with nest levels 2 and 3 around ConstraintSetBuilder(1).
        ArgEncoder.register(ArgEncoder.bind(GuardedType.class, ArgEncoder.nest(ArgEncoder.bind(GuardedType.class, ArgEncoder.nest(ArgEncoder.bind(GuardedType.class, new ConstraintSetBuilder(1)), 2)), 3)));
    }

    @Override
    public final void fail(Object javaClass, Object scope) {
        // Always throws.
        throw ArgEncoder.failure(javaClass);
    }
}
