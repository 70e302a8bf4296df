/*
 * Request pairing a non-null id with an apdu byte array that is not null-checked.
 */
package app.ble;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class BlePendingRequest {

    public final String id;

    public final byte[] apdu;

    public BlePendingRequest(String id, byte[] apdu) {
        // Only id is checked; a null apdu hashes as 0 and prints as "null".
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.apdu = apdu;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof BlePendingRequest)) return false;
        BlePendingRequest blePendingRequest = (BlePendingRequest) obj;
        if (!Intrinsics.areEqual(id, blePendingRequest.id)) return false;
        // For arrays this check is reference identity, so two requests holding the same bytes in
        // separate arrays are not equal.
        if (!Intrinsics.areEqual(apdu, blePendingRequest.apdu)) return false;
        return true;
    }

    @Override
    public final String toString() {
        return "BlePendingRequest(id=" + id + ", apdu=" + Arrays.toString(apdu) + ')';
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(apdu) + (id.hashCode() * 31);
    }
}
