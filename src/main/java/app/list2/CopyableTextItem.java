/*
 * Describes a list row that shows an address with a copy label and the toast text shown after
 * copying, under the COPYABLE_TEXT kind with no id. equals compares all three strings, and
 * hashCode combines all three so equal items hash alike.
 */
package app.list2;

import app.camera.LogFormatter;
import kotlin.jvm.internal.Intrinsics;


public final class CopyableTextItem extends ListItem {
    public final String copyLabel;

    public final String address;

    public final String copyToast;

    /**
     * Parameters arrive as address, copyLabel, copyToast, which differs from the order the fields
     * are declared in, so callers must pass the address first.
     */
    public CopyableTextItem(String address, String copyLabel, String copyToast) {
        // Type code is -5, from COPYABLE_TEXT's ordinal 4.
        super(ItemType.COPYABLE_TEXT.code(), null);
        this.address = address;
        this.copyLabel = copyLabel;
        this.copyToast = copyToast;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CopyableTextItem)) {
            return false;
        }
        CopyableTextItem copyableTextItem = (CopyableTextItem) other;
        if (!Intrinsics.areEqual(address, copyableTextItem.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(copyLabel, copyableTextItem.copyLabel)) {
            return false;
        }
        if (!Intrinsics.areEqual(copyToast, copyableTextItem.copyToast)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int iHashCode = address.hashCode();
        // The address hash times 31 is folded with copyLabel by LogFormatter.appendStringHash, and
        // the copyToast hash is then added without a further multiply.
        return this.copyToast.hashCode() + LogFormatter.appendStringHash(iHashCode * 31, copyLabel, 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("CopyableText(address=");
        sb.append(address);
        sb.append(", copyLabel=");
        sb.append(copyLabel);
        sb.append(", copyToast=");
        sb.append(copyToast);
        sb.append(')');
        return sb.toString();
    }
}
