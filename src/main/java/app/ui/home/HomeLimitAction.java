/*
 * Zero-argument callback whose invoke does one of three things picked by type: 0 selects an index
 * on a ConstraintHolder without animation, 1 changes and persists an account's home top limit, and
 * any other type builds a BaseView label showing the value. Types 0 and 1 return Unit, but the
 * last type returns the new view, so callers must know which type they built. The limit path reads
 * AccountFragment state and writes through the global KeyValueStorage under an account-scoped key.
 * It then refreshes the fragment.
 */
package app.ui.home;

import android.content.Context;

import accounts.AccountFragment;
import account.AccountIds;
import h5.AccountTab;
import app.article.web.KeyValueStorage;
import app.ui3.BaseView;
import app.wallet.action.ActionHandler;

import java.util.List;

public final class HomeLimitAction implements kotlin.jvm.functions.Function0 {
    // Selects which of the merged actions this instance performs.
    public final int type;
    public final Object target;
    public final int value;

    /**
     * General constructor; note the argument order: value first, then type, then the target, whose
     * class must match the type or invoke fails on its cast.
     */
    public HomeLimitAction(int i, int i2, Object obj) {
        this.type = i2;
        this.target = obj;
        this.value = i;
    }

    public HomeLimitAction(int i, ConstraintHolder constraintHolder) {
        this.type = 0;
        this.value = i;
        this.target = constraintHolder;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int i2 = 0;
        int i3 = this.value;
        Object obj = this.target;
        switch (i) {
            case 0:
                ConstraintHolder constraintHolder = (ConstraintHolder) obj;
                // Does nothing when the index is already selected. Otherwise it updates the
                // selection and moves the indicator to index times item width (for example, index
                // 2 with width 80 gives offset 160), then redraws.
                if (i3 != constraintHolder.selectedIndex) {
                    constraintHolder.selectedIndex = i3;
                    constraintHolder.applySelection(i3, false);
                    constraintHolder.indicatorOffset = constraintHolder.selectedIndex * constraintHolder.itemWidth;
                    constraintHolder.invalidate();
                }
                return unit;
            case 1:
                AccountFragment accountFragment = (AccountFragment) obj;
                // The limit only changes while the home tab is selected; on any other tab the call
                // is a no-op.
                if (accountFragment.selectedTab == AccountTab.HOME) {
                    List list = AccountFragment.homeTopLimitOptions;
                    if (!list.contains(i3)) {
                        // A value missing from homeTopLimitOptions is replaced by the list's first
                        // entry; first throws if that list is empty.
                        i3 = ((Number) kotlin.collections.CollectionsKt.first(list)).intValue();
                    }
                    int i4 = accountFragment.homeTopLimit;
                    if (i3 != i4) {
                        // i2 becomes 1 only when the limit shrinks, for example going from 10 to
                        // 5, and only then is actionHandler run after the refresh.
                        if (i3 < i4) {
                            i2 = 1;
                        }
                        accountFragment.homeTopLimit = i3;
                        KeyValueStorage storage = AccountIds.globalStorageProvider;
                        String str = accountFragment.accountId;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "accountId");
                        // Unsupported limits fall back to 5.
                        if (!AccountIds.allowedHomeTopLimits.contains(i3)) {
                            i3 = 5;
                        }
                        // The fallback to 5 applies only to the stored value; homeTopLimit was
                        // already set above from the earlier value.
                        KeyValueStorage keyValueStorage = AccountIds.globalStorageProvider;
                        if (keyValueStorage != null) {
                            // The key embeds the account id, so each account keeps its own limit.
                            // The refresh runs only after the value is written.
                            keyValueStorage.put(2, i3, "byAccountId." + str + ".tokens.homeTopLimit");
                            accountFragment.refresh(true);
                            if (i2 != 0) {
                                ActionHandler actionHandler = accountFragment.actionHandler;
                                if (actionHandler != null) {
                                    actionHandler.invoke();
                                }
                            }
                        } else {
                            // If the storage provider was never initialized, this throws instead
                            // of skipping the write.
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("globalStorageProvider");
                            throw null;
                        }
                    }
                }
                return unit;
            default:
                // Builds a label with the value followed by a space, text-end alignment (3) and
                // size 17.
                BaseView baseView = new BaseView((Context) obj);
                baseView.setText(i3 + " ");
                baseView.setTextAlignment(3);
                baseView.setTextSizeAndFont(17.0f, null);
                return baseView;
        }
    }
}
