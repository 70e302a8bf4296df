/*
 * Wraps a String as an AttributeValue with value equality, using a null-tolerant comparison of
 * value. toString hands a Set(value= builder, the value and a closing parenthesis to
 * LogFormatter.appendClosing.
 */
package app.wallet.state;

import app.camera.LogFormatter;

import kotlin.jvm.internal.Intrinsics;

public final class StringValueSet extends AttributeValue {
    public final String value;

    public StringValueSet(String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StringValueSet)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.value, ((StringValueSet) obj).value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Requires value to be non-null, unlike equals, which accepts two null values as equal.
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return LogFormatter.appendClosing(new StringBuilder("Set(value="), this.value, ')');
    }
}
