/*
 * Value object naming an account to show and whether it was pushed temporarily; equality, hashing
 * and text form all come from both fields, so two instances with the same id and flag are
 * interchangeable.
 */
package app.nav;

import kotlin.jvm.internal.Intrinsics;

public final class DisplayedAccount implements Controller {
    public final String accountId;

    public final boolean isPushedTemporary;

    public DisplayedAccount(String accountId, boolean isPushedTemporary) {
        this.accountId = accountId;
        this.isPushedTemporary = isPushedTemporary;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DisplayedAccount)) return false;
        DisplayedAccount that = (DisplayedAccount) o;
        // A null accountId equals only another null accountId.
        if (!Intrinsics.areEqual(accountId, that.accountId)) return false;
        return isPushedTemporary == that.isPushedTemporary;
    }

    @Override
    public final int hashCode() {
        // A null id hashes as 0, matching equals.
        int result = (accountId == null ? 0 : accountId.hashCode());
        result = result * 31 + Boolean.hashCode(isPushedTemporary);
        return result;
    }

    @Override
    public final String toString() {
        return "DisplayedAccount(accountId=" + accountId + ", isPushedTemporary=" + isPushedTemporary + ')';
    }
}
