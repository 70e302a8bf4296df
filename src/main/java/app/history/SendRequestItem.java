/*
 * Carries a dapp update and an action for an unverified-source warning as a list row with view
 * type 2, keyed by the update's promise id. equals and hashCode cover both fields.
 */
package app.history;

import app.list2.ListItem;

import update.DappUpdate;

import app.dapp.cancel.DappTransferAction;

import kotlin.jvm.internal.Intrinsics;

public final class SendRequestItem extends ListItem {

    public final DappUpdate update;
    public final DappTransferAction onShowUnverifiedSourceWarning;


    public SendRequestItem(DappUpdate update, DappTransferAction onShowUnverifiedSourceWarning) {
        // The id comes from the promise id alone, so items for the same request share an id even
        // when their warning actions differ.
        super(2,
                update.getPromiseId());
        this.update = update;
        this.onShowUnverifiedSourceWarning = onShowUnverifiedSourceWarning;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SendRequestItem)) return false;
        SendRequestItem that = (SendRequestItem) other;
        if (!Intrinsics.areEqual(update, that.update)) return false;
        if (!Intrinsics.areEqual(onShowUnverifiedSourceWarning, that.onShowUnverifiedSourceWarning))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = update.hashCode();
        // Both fields are dereferenced, so neither may be null. The update's hash is multiplied by
        // 31 before the action's hash is added.
        result = result * 31 + onShowUnverifiedSourceWarning.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SendRequestHeader(");
        builder.append("update=");
        builder.append(update);
        builder.append(", ");
        builder.append("onShowUnverifiedSourceWarning=");
        builder.append(onShowUnverifiedSourceWarning);
        builder.append(')');
        return builder.toString();
    }
}
