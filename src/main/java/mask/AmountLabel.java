package mask;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A container for an amount that privacy mode can hide; MaskedView is the implementation.
 */
public abstract class AmountLabel extends FrameLayout {
    public AmountLabel(Context context) {
        super(context);
    }

    /**
     * The view that shows the amount.
     */
    public abstract View getContentView();
}
