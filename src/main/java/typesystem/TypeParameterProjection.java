package typesystem;

import lookup.x_2;

import kotlin.jvm.internal.Intrinsics;

import lm.p0_2;

/**
 * Bundles a type parameter with its in and out projections. The constructor rejects null for all
 * three.
 */
public final class TypeParameterProjection {
    public final p0_2 typeParameter;
    public final x_2 inProjection;
    public final x_2 outProjection;

    public TypeParameterProjection(p0_2 typeParameter, x_2 inProjection, x_2 outProjection) {
        Intrinsics.checkNotNullParameter(typeParameter, "typeParameter");
        Intrinsics.checkNotNullParameter(inProjection, "inProjection");
        Intrinsics.checkNotNullParameter(outProjection, "outProjection");
        this.typeParameter = typeParameter;
        this.inProjection = inProjection;
        this.outProjection = outProjection;
    }
}
