package app.ui4;

import kotlin.jvm.functions.Function1;

/**
 * Holder of the send choices (Send, Multisend; ActionHandler kinds 0 and 1): they report the
 * chosen WalletAction to callback, which may be unset.
 */
public final class ActionOwner {
    public Function1 callback;

    public ActionOwner(Function1 callback) {
        this.callback = callback;
    }
}
