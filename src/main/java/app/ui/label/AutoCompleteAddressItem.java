/*
 * Immutable value describing one autocomplete row: its list id, title and network, the account or
 * saved address it came from, the chain filter and keyword in force, its position flags and its
 * animation state. equals compares all eleven fields, and hashCode folds them all in.
 * copyWithAnimationState yields a new item that differs only in state. The int-mask constructor
 * substitutes defaults for skipped arguments and always starts at IDLE.
 */
package app.ui.label;

import app.camera.LogFormatter;
import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.models.MSavedAddress;
import chain.Chain;
import app.display.ColorMath;

public final class AutoCompleteAddressItem {

    public final String listId;

    public final String title;

    public final Chain network;

    public final MAccount account;
    public final MSavedAddress savedAddress;
    /**
     * Chain filter in force when the item was built; null when none was applied.
     */
    public final String filteredChainName;

    public final String value;

    public final String keyword;
    /**
     * isFirst and isLast record the row's position in its list.
     */
    public final boolean isFirst;

    public final boolean isLast;

    public final AnimationState animationState;

    /**
     * Only listId, title, network and keyword are checked for null; account, savedAddress,
     * filteredChainName and value may be null.
     */
    public AutoCompleteAddressItem(final String listId, final String title, final Chain chain, final MAccount account, final MSavedAddress savedAddress, final String filteredChainName, final String value, final String keyword, final boolean isFirst, final boolean isLast, final AnimationState animationState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listId, "listId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chain, "network");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(keyword, "keyword");
        this.listId = listId;
        this.title = title;
        this.network = chain;
        this.account = account;
        this.savedAddress = savedAddress;
        this.filteredChainName = filteredChainName;
        this.value = value;
        this.keyword = keyword;
        this.isFirst = isFirst;
        this.isLast = isLast;
        this.animationState = animationState;
    }

    /**
     * Copies the other ten fields unchanged. The repeated null checks always pass for an item
     * built through a constructor. Example: copying an IDLE item with CORNER_ROUNDING gives an
     * item that equals treats as different, since only the state differs.
     */
    public static AutoCompleteAddressItem copyWithAnimationState(final AutoCompleteAddressItem autoCompleteAddressItem, final AnimationState animationState) {
        String listId = autoCompleteAddressItem.listId;
        String title = autoCompleteAddressItem.title;
        Chain network = autoCompleteAddressItem.network;
        MAccount account = autoCompleteAddressItem.account;
        MSavedAddress savedAddress = autoCompleteAddressItem.savedAddress;
        String filteredChainName = autoCompleteAddressItem.filteredChainName;
        String value = autoCompleteAddressItem.value;
        String keyword = autoCompleteAddressItem.keyword;
        boolean isFirst = autoCompleteAddressItem.isFirst;
        boolean isLast = autoCompleteAddressItem.isLast;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listId, "listId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(network, "network");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(keyword, "keyword");
        return new AutoCompleteAddressItem(listId, title, network, account, savedAddress, filteredChainName, value, keyword, isFirst, isLast, animationState);
    }

    @Override
    public boolean equals(final Object other) {

        if (this == other) {
            return true;
        }

        if (!(other instanceof AutoCompleteAddressItem)) {
            return false;
        }

        AutoCompleteAddressItem autoCompleteAddressItem = (AutoCompleteAddressItem) other;

        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.listId, autoCompleteAddressItem.listId)) {
            return false;
        }

        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.title, autoCompleteAddressItem.title)) {
            return false;
        }

        // network is compared by reference, not with equals.
        if (this.network != autoCompleteAddressItem.network) {
            return false;
        }

        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.account, autoCompleteAddressItem.account)) {
            return false;
        }

        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.savedAddress, autoCompleteAddressItem.savedAddress)) {
            return false;
        }

        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.filteredChainName, autoCompleteAddressItem.filteredChainName)) {
            return false;
        }

        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.value, autoCompleteAddressItem.value)) {
            return false;
        }

        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.keyword, autoCompleteAddressItem.keyword)) {
            return false;
        }

        if (this.isFirst != autoCompleteAddressItem.isFirst) {
            return false;
        }

        if (this.isLast != autoCompleteAddressItem.isLast) {
            return false;
        }

        return this.animationState == autoCompleteAddressItem.animationState;
    }

    @Override
    public int hashCode() {
        // Each step adds a field's hash to the running total and multiplies by 31; null references
        // add 0. The account contributes only the hash of its accountId.
        int titleHash = LogFormatter.hashString(this.listId.hashCode() * 31, this.title, 31);
        int num8 = (this.network.hashCode() + titleHash) * 31;
        MAccount account = this.account;
        int hash = (num8 + (account == null ? 0 : account.accountId.hashCode())) * 31;
        MSavedAddress savedAddress = this.savedAddress;
        int i2 = (hash + (savedAddress == null ? 0 : savedAddress.hashCode())) * 31;
        String str = this.filteredChainName;
        int i3 = (i2 + (str == null ? 0 : str.hashCode())) * 31;
        String value = this.value;
        int flagsHash = ColorMath.hashBoolean(ColorMath.hashBoolean(LogFormatter.hashString((i3 + (value != null ? value.hashCode() : 0)) * 31, this.keyword, 31), 31, this.isFirst), 31, this.isLast);

        // animationState is added last, without a further multiply by 31.
        return this.animationState.hashCode() + flagsHash;
    }

    @Override
    public String toString() {
        return "AutoCompleteAddressItem(listId=" + this.listId + ", title=" + this.title + ", network=" + this.network + ", account=" + this.account + ", savedAddress=" + this.savedAddress + ", filteredChainName=" + this.filteredChainName + ", value=" + this.value + ", keyword=" + this.keyword + ", isFirst=" + this.isFirst + ", isLast=" + this.isLast + ", animationState=" + this.animationState + ")";
    }

    /**
     * Bits 8, 16, 32, 64, 128, 256 and 512 each replace one argument, in order from account to
     * isLast, with a default: null for the references, an empty keyword, false for the flags.
     * Example: a mask of 520 (8 plus 512) nulls the account and clears isLast and keeps the rest
     * as passed.
     */
    public AutoCompleteAddressItem(String str, String str2, Chain chain, MAccount mAccount, MSavedAddress mSavedAddress, String str3, String str4, String str5, boolean z, boolean z2, int i) {
        this(str, str2, chain, (i & 8) != 0 ? null : mAccount, (i & 16) != 0 ? null : mSavedAddress, (i & 32) != 0 ? null : str3, (i & 64) != 0 ? null : str4, (i & 128) != 0 ? "" : str5, (i & 256) != 0 ? false : z, (i & 512) == 0 ? z2 : false, AnimationState.IDLE);
    }
}
