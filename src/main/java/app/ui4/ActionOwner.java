package app.ui4;

import android.content.Context;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function1;

/**
 * A view holding the send choices (Send, Multisend; ActionHandler kinds 0 and 1): they report the
 * chosen WalletAction to callback, which may be unset.
 */
public abstract class ActionOwner extends FrameLayout {
    public Function1 callback;

    public ActionOwner(Context context) {
        super(context);
    }
}
