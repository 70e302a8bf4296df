package app.core;

import contract.Invokable;
import text.ArgEncoder;

public final class ClassRegistrarFour implements Invokable {
    public static final ClassRegistrarFour INSTANCE = new ClassRegistrarFour();

    static {
        // GuardedType bindings four deep: nest levels 2, 3 and 4 wrap the innermost
        // ConstraintSetBuilder(1).
        ArgEncoder.register(ArgEncoder.bind(GuardedType.class, ArgEncoder.nest(ArgEncoder.bind(GuardedType.class, ArgEncoder.nest(ArgEncoder.bind(GuardedType.class, ArgEncoder.nest(ArgEncoder.bind(GuardedType.class, new ConstraintSetBuilder(1)), 2)), 3)), 4)));
    }

    @Override
    public final void fail(Object javaClass, Object scope) {
        // Always throws; callers never get control back.
        throw ArgEncoder.failure(javaClass);
    }
}
