/*
 * Immutable value pairing an address and its chain with an optional display name, giving equality,
 * a hash and a readable string that all use the same three fields.
 */
package app.ui4;

import app.camera.LogFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class AddressData
{
    public final String addressName;
    public final String address;
    public final String chain;

    /**
     * address and chain are rejected when null by the Intrinsics checks, while addressName may be
     * null; equals, hashCode and toString all accept a null name.
     */
    public AddressData(final String address, final String chain, final String addressName) {
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(chain, "chain");
        this.address = address;
        this.chain = chain;
        this.addressName = addressName;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AddressData)) {
            return false;
        }
        final AddressData addressData = (AddressData)other;
        return Intrinsics.areEqual(this.address, addressData.address) && Intrinsics.areEqual(this.chain, addressData.chain) && Intrinsics.areEqual(this.addressName, addressData.addressName);
    }

    @Override
    public final int hashCode() {
        // The address hash times 31 and the chain go to LogFormatter.hashString with multiplier
        // 31, and the name's hash is then added, with 0 used for a null name.
        final int result = LogFormatter.hashString(this.address.hashCode() * 31, this.chain, 31);
        int nameHash;
        if (this.addressName == null) {
            nameHash = 0;
        }
        else {
            nameHash = this.addressName.hashCode();
        }
        return result + nameHash;
    }

    @Override
    public final String toString() {
        // Builds text such as Data(address=A, chain=C, addressName=N); the name and the closing
        // ')' are passed to LogFormatter.appendAndClose to finish it.
        return LogFormatter.appendAndClose(new StringBuilder("Data(address=").append(this.address).append(", chain=").append(this.chain).append(", addressName="), this.addressName, ')');
    }
}
