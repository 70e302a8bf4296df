package app.ui4;

import android.content.Context;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Bar with cancel, send and multisend controls (SendActionHandler kinds 0, 1 and 2): cancel calls
 * onCancel, the others report SEND or MULTISEND to onAction. Either callback may be unset.
 */
public final class ActionBarView extends FrameLayout {
    public Function0 onCancel;
    public Function1 onAction;

    public ActionBarView(Context context) {
        super(context);
    }
}
