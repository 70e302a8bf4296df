/*
 * Holds one transaction row for the list under the ACTIVITY kind with no id, together with the
 * owning account id and flags for multichain display and first or last position. Equality, hashing
 * and the string form all cover the same five fields, so two items built from equal inputs compare
 * equal and hash alike.
 */
package app.list2;

import app.camera.LogFormatter;

import text.ArgEncoder;

import app.torrerel.air.walletcore.moshi.MApiTransaction;
import app.display.ColorMath;
import kotlin.jvm.internal.Intrinsics;


public final class ActivityItem
extends ListItem
{
    public final MApiTransaction activity;
    public final String accountId;
    public final boolean isMultichain;
    public final boolean isFirst;
    public final boolean isLast;


    public ActivityItem(
        MApiTransaction activity,
        String accountId,
        boolean isMultichain,
        boolean isFirst,
        boolean isLast)
    {
        // Type code is -6, from ACTIVITY's ordinal 5, and the id stays null.
        super(ItemType.ACTIVITY.code(), null);
        this.activity = activity;
        this.accountId = accountId;
        this.isMultichain = isMultichain;
        this.isFirst = isFirst;
        this.isLast = isLast;
    }


    @Override
    public boolean equals(Object other)
    {
        if (this == other)
            return true;
        if (!(other instanceof ActivityItem))
            return false;

        ActivityItem activity = (ActivityItem) other;

        if (!Intrinsics.areEqual(this.activity, activity.activity)) {
            return false;
        }
        if (!Intrinsics.areEqual(accountId, activity.accountId)) {
            return false;
        }
        if (isMultichain != activity.isMultichain) {
            return false;
        }
        if (isFirst != activity.isFirst) {
            return false;
        }
        if (isLast != activity.isLast) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        // The hash starts from the transaction and multiplies it by 31 before folding in the
        // account id. It then folds in the multichain and first flags through ColorMath and adds
        // Boolean.hashCode(isLast), which is 1231 for true and 1237 for false.
        int hashCode = activity.hashCode();
        hashCode = LogFormatter.appendStringHash(hashCode * 31, accountId, 31);
        hashCode = ColorMath.appendBooleanHash(ColorMath.appendBooleanHash(hashCode, 31, isMultichain), 31, isFirst);
        return Boolean.hashCode(isLast) + hashCode;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("Activity(activity=");
        sb.append(activity);
        sb.append(", accountId=");
        sb.append(accountId);
        sb.append(", isMultichain=");
        sb.append(isMultichain);
        sb.append(", isFirst=");
        sb.append(isFirst);
        sb.append(", isLast=");
        // ArgEncoder.appendAndClose receives the builder, the last flag and ')', and its result is
        // returned as the string.
        return ArgEncoder.appendAndClose(sb, isLast, ')');
    }
}
