/*
 * Value object holding a dapp connect that is waiting for MFA: its promise id, account id, proof
 * hash and optional list of proof signatures. DappConnectHandler kind 1 reads it as the session's
 * pendingMfa and clears it before running the wallet task. equals, hashCode and toString cover all
 * four fields.
 */
package app.dapp.connect;

import java.util.List;

import app.camera.LogFormatter;

import kotlin.jvm.internal.Intrinsics;

public final class PendingMfaConnect {

    public final String promiseId;
    public final String accountId;
    public final List proofSignatures;
    public final String hash;

    /**
     * The three strings must be non-null or the checks throw; proofSignatures may be null.
     */
    public PendingMfaConnect(String promiseId, String accountId, String hash, List proofSignatures) {
        Intrinsics.checkNotNullParameter(promiseId, "promiseId");
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(hash, "hash");
        this.promiseId = promiseId;
        this.accountId = accountId;
        this.proofSignatures = proofSignatures;
        this.hash = hash;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PendingMfaConnect)) {
            return false;
        }
        PendingMfaConnect that = (PendingMfaConnect) o;
        if (!Intrinsics.areEqual(this.promiseId, that.promiseId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accountId, that.accountId)) {
            return false;
        }
        // Two null signature lists count as equal here.
        if (!Intrinsics.areEqual(this.proofSignatures, that.proofSignatures)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hash, that.hash)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from the promise id and account id. The list and hash are folded in below.
        int h = LogFormatter.hashCombine(this.promiseId.hashCode() * 31, this.accountId, 31);
        List proofSignatures = this.proofSignatures;
        // A null signature list adds 0, so the result is hash.hashCode() + (h + 0) * 31. Equal
        // objects, including ones with null lists, therefore hash alike.
        return this.hash.hashCode() + ((h + (proofSignatures == null ? 0 : proofSignatures.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PendingMfaConnect(promiseId=");
        sb.append(this.promiseId).append(", accountId=").append(this.accountId)
                .append(", proofSignatures=").append(this.proofSignatures).append(", hash=");
        // The closing parenthesis is added after the hash, giving PendingMfaConnect(promiseId=…,
        // hash=…).
        return LogFormatter.appendWithClose(sb, this.hash, ')');
    }
}
