/*
 * Value pair of a chain key and an address, both required to be non-null; two instances are equal
 * only when both strings match.
 */
package chain;

import kotlin.jvm.internal.Intrinsics;

import app.camera.LogFormatter;

public final class ChainAddress {
    public final String chain;
    public final String address;

    public ChainAddress(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "chain");
        Intrinsics.checkNotNullParameter(str2, "address");
        this.chain = str;
        this.address = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChainAddress)) {
            return false;
        }
        ChainAddress other = (ChainAddress) obj;
        if (!Intrinsics.areEqual(this.chain, other.chain)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.address, other.address)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the chain's hash times 31 plus the address's hash; int overflow wraps.
        return this.address.hashCode() + (this.chain.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The text opens with "MCollectionTab(chain=" rather than this class's name, followed by
        // the address and a closing parenthesis.
        return LogFormatter.appendAndBuild(new StringBuilder("MCollectionTab(chain=").append(this.chain).append(", address="), this.address, ')');
    }
}
