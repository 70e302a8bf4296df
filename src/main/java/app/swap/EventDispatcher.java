/*
 * Runs one deferred swap action tied to a fragment and a swap event, and the constructor used
 * decides which action. The (fragment, event) form confirms the swap. The (event, fragment) form
 * opens transaction details for a completed swap.
 */
package app.swap;

import app.torrerel.air.walletcore.moshi.MApiTransaction;
import app.nav.DisplayedAccount;
import app.wallet.ApiBridge;
import app.wallet.TransactionDetailsEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class EventDispatcher implements Function0 {
    public final int index;
    public final SwapEvent state;
    public final SwapFragment fragment;

    public EventDispatcher(SwapFragment fragment, SwapEvent event) {
        this.index = 0;
        this.fragment = fragment;
        this.state = event;
    }

    @Override
    public final Object invoke() {
        int i = index;
        Unit unit = Unit.INSTANCE;
        SwapFragment fragment = this.fragment;
        SwapEvent swapEvent = this.state;
        switch (i) {
            case 0:
                // The event must be a SwapConfirmEvent; any other type throws ClassCastException.
                fragment.confirmSwap((SwapConfirmEvent) swapEvent);
                return unit;
            default:
                MApiTransaction tx = ((SwapCompleteEvent) swapEvent).transaction;
                if (tx != null) {
                    ApiBridge bridge = ApiBridge.INSTANCE;
                    DisplayedAccount displayedAccount = fragment.displayedAccount;
                    String accountId = displayedAccount != null ? displayedAccount.accountId : null;
                    // Throws if the fragment has no displayed account or the account id is null,
                    // but only when a transaction is present.
                    Intrinsics.checkNotNull(accountId);
                    ApiBridge.post(new TransactionDetailsEvent(accountId, tx));
                }
                return unit;
        }
    }

    public EventDispatcher(SwapEvent event, SwapFragment fragment) {
        this.index = 1;
        this.state = event;
        this.fragment = fragment;
    }
}
