package app.ui3;

import android.content.Context;
import android.view.View;

/**
 * A plain view with a generated id: dots, bars, dividers and placeholders.
 */
public class ChartOverlayView extends View {

    public ChartOverlayView(Context context) {
        super(context);
        setId(View.generateViewId());
    }
}
