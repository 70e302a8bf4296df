/*
 * Wraps an AccountMfa as an AttributeValue with value equality. Two instances are equal when their
 * mfa fields are equal, including when both are null, and the string form is Set(value=...).
 */
package app.wallet.state;

import app.torrerel.air.walletcore.models.AccountMfa;

import kotlin.jvm.internal.Intrinsics;

public final class MfaValueSet extends AttributeValue {
    public final AccountMfa mfa;

    public MfaValueSet(AccountMfa accountMfa) {
        this.mfa = accountMfa;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MfaValueSet)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mfa, ((MfaValueSet) obj).mfa)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Calls mfa directly, so mfa must be non-null whenever the object is hashed.
        return this.mfa.hashCode();
    }

    @Override
    public final String toString() {
        return "Set(value=" + this.mfa + ")";
    }
}
