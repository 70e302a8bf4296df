/*
 * Immutable event holding a nullable account id and two flags, with the flags derived from a bit
 * mask in the constructor. Equality and hashing cover all three fields, so two events carrying the
 * same data compare and hash as equal.
 */
package app.wallet;

import app.core.WalletEvent;
import kotlin.jvm.internal.Intrinsics;

public final class AccountChangedEvent extends WalletEvent {
    public final String accountId;
    public final boolean fromHome;
    public final boolean savingTemporaryAccount;

    // A set bit in mask selects the default value of the matching flag.
    public AccountChangedEvent(int mask, boolean fromHome, String str) {
        this.accountId = str;
        // Bit 2 forces fromHome to false whatever was passed; with that bit clear the argument is
        // kept, so mask 0 with true gives true.
        this.fromHome = (mask & 2) != 0 ? false : fromHome;
        // This flag takes no argument: it is true unless bit 4 is set, so mask 0 gives true here
        // and mask 6 gives false for both flags.
        this.savingTemporaryAccount = (mask & 4) == 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountChangedEvent)) {
            return false;
        }
        AccountChangedEvent accountChangedEvent = (AccountChangedEvent) obj;
        if (!Intrinsics.areEqual(this.accountId, accountChangedEvent.accountId)) {
            return false;
        }
        if (this.fromHome != accountChangedEvent.fromHome) {
            return false;
        }
        return this.savingTemporaryAccount == accountChangedEvent.savingTemporaryAccount;
    }

    @Override
    public final int hashCode() {
        String str = this.accountId;
        // Folds the fields in the order equals checks them, as (idHash*31 + fromHomeHash)*31 +
        // savingHash, with a null id counting as 0.
        return Boolean.hashCode(this.savingTemporaryAccount) + ((str == null ? 0 : str.hashCode()) * 31 + Boolean.hashCode(this.fromHome)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AccountChanged(accountId=");
        sb.append(this.accountId);
        sb.append(", fromHome=");
        sb.append(this.fromHome);
        sb.append(", isSavingTemporaryAccount=");
        return sb.append(this.savingTemporaryAccount).append(')').toString();
    }
}
