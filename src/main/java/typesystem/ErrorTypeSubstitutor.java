package typesystem;

import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl;
import kotlin.reflect.jvm.internal.impl.types.Variance;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor;

public final class ErrorTypeSubstitutor extends TypeConstructorSubstitution {
    // Keys of type b_2 are replaced by their own projection, or by a new
    // projection of variance 3 over its type when the projection is flagged.
    @Override // bo.m0
    public TypeProjection get(TypeConstructor key) {
        CapturedTypeConstructor typedKey;
        // A null key fails at once instead of returning null.
        Intrinsics.checkNotNullParameter(key, "key");
        if (key instanceof CapturedTypeConstructor) {
            typedKey = (CapturedTypeConstructor) key;
        } else {
            typedKey = null;
        }
        // Every key that is not a b_2 returns null; none of them throws.
        if (typedKey == null) {
            return null;
        }
        if (typedKey.getProjection().isStarProjection()) {
            return new TypeProjectionImpl(Variance.OUT_VARIANCE, typedKey.getProjection().getType());
        }
        return typedKey.getProjection();
    }
}
