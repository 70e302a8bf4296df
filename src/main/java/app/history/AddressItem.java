/*
 * Represents one address row in a list, keyed by account, chain and address. The constructor gives
 * the base item view type 1 and a stable id. equals compares all four fields, and hashCode mixes
 * the same fields so equal items hash alike.
 */
package app.history;

import app.camera.LogFormatter;

import app.list2.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class AddressItem extends ListItem {

    public final String accountId;
    public final String chain;
    public final String address;
    public final String addressName;


    public AddressItem(String accountId, String chain, String address, String addressName) {
        // The id joins account, chain and address with underscores, so accountId a1, chain eth and
        // address 0xab give a1_eth_0xab. addressName is left out, so renaming an address keeps its
        // id.
        super(1,
                accountId+"_"+chain+"_"+address);
        this.accountId = accountId;
        this.chain = chain;
        this.address = address;
        this.addressName = addressName;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AddressItem)) return false;
        AddressItem that = (AddressItem) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals.
        if (!Intrinsics.areEqual(accountId, that.accountId)) return false;
        if (!Intrinsics.areEqual(chain, that.chain)) return false;
        if (!Intrinsics.areEqual(address, that.address)) return false;
        if (!Intrinsics.areEqual(addressName, that.addressName)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // accountId is dereferenced directly, so it must be non-null here. A null addressName, on
        // the next line, adds 0 instead.
        int result = LogFormatter.combineHash(LogFormatter.combineHash(accountId.hashCode() * 31, chain, 31), address, 31);
        return result + (addressName == null ? 0 : addressName.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Address(");
        builder.append("accountId=");
        builder.append(accountId);
        builder.append(", ");
        builder.append("chain=");
        builder.append(chain);
        builder.append(", ");
        builder.append("address=");
        builder.append(address);
        builder.append(", ");
        builder.append("addressName=");
        return LogFormatter.finishString(builder, addressName, ')');
    }
}
