package resolve;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;

/**
 * Equality axiom for comparing two callables' type parameters: the first callable's owner stands
 * for the second's.
 */
public final class PairMatcher implements Function2<Object, Object, Boolean> {
    public final CallableDescriptor left;
    public final CallableDescriptor right;

    public PairMatcher(CallableDescriptor left, CallableDescriptor right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public Boolean invoke(Object first, Object second) {
        return Intrinsics.areEqual(first, this.left) && Intrinsics.areEqual(second, this.right);
    }
}
