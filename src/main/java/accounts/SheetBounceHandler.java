/*
 * Serves two AccountsListView callbacks through one Function1, chosen by the kind given to the
 * constructor. Kind 0 reacts to the header's expand-allowed flag by refreshing overscroll,
 * adjusting the list's bounce-back or syncing the sheet mode, and updating the add button. Any
 * other kind is a constraint block that places its receiver against the header, offset by the
 * sheet's gutter padding.
 */
package accounts;

import accountpopup.HeaderView;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import app.ui3.ConstraintAligner;

public final class SheetBounceHandler implements Function1 {
    public final AccountsListView sheet;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                    // Unboxing throws NullPointerException if the argument is null.
                    boolean expandAllowed = (boolean) obj;

                    AccountsListView mAccountsView = sheet;
                    HeaderView mHeaderView = mAccountsView.headerView;

                    // Overscroll is refreshed on both branches before any mode handling.
                    mAccountsView.updateOverscroll();

                    // Example: if the sheet's headerMode differs from the header's current mode
                    // and diffPx is 120.7, the bounce skip value is 120 after truncation. When the
                    // two modes agree it is 0.
                    if (expandAllowed) {
                        // 外层 headerMode 与头部当前 mode 一致时为 0，否则取头部的 diffPx
                        int bounceSkipValue =
                                (sheet.headerMode == mHeaderView.getMode())
                                        ? 0
                                        : (int) mHeaderView.getDiffPx();
                        mAccountsView.recyclerView.setBounceBackSkipValue(bounceSkipValue);
                    } else {
                        // When expanding is not allowed, syncModeFromHeader runs instead and no
                        // skip value is set.
                        mAccountsView.syncModeFromHeader();
                    }

                    // updateAddButton receives the same flag on both paths, after the mode
                    // handling.
                    mAccountsView.updateAddButton(expandAllowed);

                    return Unit.INSTANCE;
            }
            default: {
                    ConstraintAligner receiver = (ConstraintAligner) obj;
                    // Throws if the receiver is null, before any constraint is added.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$this$setConstraints");

                    // 两侧各以负的 gutterPadding 作为外边距
                    receiver.alignStartWithMargin(
                            sheet.headerView,
                            -sheet.gutterPadding
                    );

                    // Example: a gutterPadding of 16 gives a margin of -16 at the start and again
                    // at the end.
                    receiver.alignEndWithMargin(
                            sheet.headerView,
                            -sheet.gutterPadding
                    );
                    return Unit.INSTANCE;
            }
        }
    }

    public final int kind;

    public SheetBounceHandler(AccountsListView accountsListView, int value) {
        kind = value;
        sheet = accountsListView;
    }
}
