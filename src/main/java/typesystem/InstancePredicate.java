package typesystem;

import lookup.x_2;
import lookup.z0_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import on.b_2;

/**
 * Shared single-argument predicate. It returns true only when D0() of the argument is a b_2.
 */
public final class InstancePredicate extends Lambda implements Function1 {
    public static final InstancePredicate INSTANCE = new InstancePredicate(1);

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Any argument that is not a z0_2 fails here with ClassCastException.
        x_2 type = (z0_2) obj;
        Intrinsics.checkNotNullExpressionValue(type, "it");
        return Boolean.valueOf(type.D0() instanceof b_2);
    }

    public InstancePredicate(int arity) {
        super(arity);
    }
}
