package widget;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A view that fades in once, like FadeInView, and then tells onShown. */
public class TransactionLike extends FadeInView {
    public Function0<Unit> onShown;

    public TransactionLike(Context context) {
        super(context);
    }
}
