/*
 * Immutable value holding MFA request progress: the ids of a pending install request and a pending
 * remove request, the user proposed for install, and a refresh flag. copy builds a changed state
 * from an existing one. equals, hashCode and toString cover all four fields, so two states with
 * equal fields compare and hash the same, for example as map keys.
 */
package app.connect.send;

import app.torrerel.air.walletcore.models.AccountMfa;

import kotlin.jvm.internal.Intrinsics;

public final class MfaState {
    public final String installRequestId;
    public final AccountMfa.User installCandidateUser;
    public final String removeRequestId;
    public final boolean isRefreshingMfa;

    public MfaState(String installRequestId, AccountMfa.User installCandidateUser, String removeRequestId, boolean isRefreshingMfa) {
        this.installRequestId = installRequestId;
        this.installCandidateUser = installCandidateUser;
        this.removeRequestId = removeRequestId;
        this.isRefreshingMfa = isRefreshingMfa;
    }

    // Each set bit of the mask keeps the matching field of the given state.
    public static MfaState copy(MfaState state, String installRequestId, AccountMfa.User installCandidateUser, String removeRequestId, boolean isRefreshingMfa, int mask) {
        // Worked example: mask 11 (bits 1, 2 and 8) keeps installRequestId, installCandidateUser
        // and isRefreshingMfa from state and takes only the passed removeRequestId; mask 0 uses
        // every passed value.
        if((mask & 1) != 0) {
            installRequestId = state.installRequestId;
        }
        if((mask & 2) != 0) {
            installCandidateUser = state.installCandidateUser;
        }
        if((mask & 4) != 0) {
            removeRequestId = state.removeRequestId;
        }
        if((mask & 8) != 0) {
            isRefreshingMfa = state.isRefreshingMfa;
        }
        return new MfaState(installRequestId, installCandidateUser, removeRequestId, isRefreshingMfa);
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof MfaState)) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so comparing
        // users relies on AccountMfa.User's own equals.
        if(!Intrinsics.areEqual(this.installRequestId, ((MfaState)other).installRequestId)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.installCandidateUser, ((MfaState)other).installCandidateUser)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.removeRequestId, ((MfaState)other).removeRequestId)) {
            return false;
        }
        return this.isRefreshingMfa == ((MfaState)other).isRefreshingMfa;
    }

    @Override
    public final int hashCode() {
        // Null fields hash to 0, and the result is ((install*31 + user)*31 + remove)*31 plus the
        // flag's hash. With all three fields null and the flag false the hash is
        // Boolean.hashCode(false) = 1237, and with the flag true it is 1231.
        int removeHash = 0;
        int installHash = (this.installRequestId == null ? 0 : this.installRequestId.hashCode());
        int userHash = (this.installCandidateUser == null ? 0 : this.installCandidateUser.hashCode());
        if(this.removeRequestId != null) {
            removeHash = this.removeRequestId.hashCode();
        }
        return Boolean.hashCode(this.isRefreshingMfa) + (((installHash * 0x1F + userHash) * 0x1F + removeHash) * 0x1F);
    }

    @Override
    public final String toString() {
        // Prints the label "State(" rather than the class name, followed by all four fields.
        return "State(installRequestId=" + this.installRequestId + ", installCandidateUser=" + this.installCandidateUser + ", removeRequestId=" + this.removeRequestId + ", isRefreshingMfa=" + this.isRefreshingMfa + ')';
    }
}
