package typesystem;

import lookup.l0_2;
import lookup.m0;
import lookup.o0_2;
import lookup.p0_2;

import kotlin.jvm.internal.Intrinsics;

import on.b_2;

public final class ErrorTypeSubstitutor extends m0 {
    // Keys of type b_2 are replaced by their own projection, or by a new
    // projection of variance 3 over its type when the projection is flagged.
    @Override // bo.m0
    public o0_2 g(l0_2 key) {
        b_2 typedKey;
        // A null key fails at once instead of returning null.
        Intrinsics.checkNotNullParameter(key, "key");
        if (key instanceof b_2) {
            typedKey = (b_2) key;
        } else {
            typedKey = null;
        }
        // Every key that is not a b_2 returns null; none of them throws.
        if (typedKey == null) {
            return null;
        }
        if (typedKey.a().c()) {
            return new p0_2(3, typedKey.a().b());
        }
        return typedKey.a();
    }
}
