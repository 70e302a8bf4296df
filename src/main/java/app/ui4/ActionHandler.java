/*
 * Function0 adapter that passes a WalletAction to the owner's callback: kind 0 passes SEND and
 * every other kind passes MULTISEND. The callback is read from the owner at call time. When it is
 * null, invoke does nothing and still returns Unit.
 */
package app.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionHandler implements Function0 {
    public final int kind;
    public final ActionOwner owner;

    public ActionHandler(ActionOwner owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Function1 callback = this.owner.callback;
                if (callback != null) {
                    callback.invoke(WalletAction.SEND);
                }
                return Unit.INSTANCE;
            default:
                Function1 callback2 = this.owner.callback;
                if (callback2 != null) {
                    callback2.invoke(WalletAction.MULTISEND);
                }
                return Unit.INSTANCE;
        }
    }
}
