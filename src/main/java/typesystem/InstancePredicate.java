/*
 * A singleton one-argument function that reports, as a boxed Boolean, whether a type's constructor
 * is a CapturedTypeConstructor.
 */
package typesystem;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor;

public final class InstancePredicate extends Lambda implements Function1 {
    /**
     * Arity 1 matches the single argument of Function1.
     */
    public static final InstancePredicate INSTANCE = new InstancePredicate(1);

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be an UnwrappedType; any other object fails this cast before the null
        // check runs.
        KotlinType type = (UnwrappedType) obj;
        Intrinsics.checkNotNullExpressionValue(type, "it");
        return Boolean.valueOf(type.getConstructor() instanceof CapturedTypeConstructor);
    }

    public InstancePredicate(int arity) {
        super(arity);
    }
}
