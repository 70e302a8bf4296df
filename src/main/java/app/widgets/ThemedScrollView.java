package app.widgets;

import android.content.Context;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * The vertical scroll container of a screen page, with a generated id so constraints can refer to
 * it.
 */
public class ThemedScrollView extends NestedScrollView {
    public ThemedScrollView(Context context) {
        super(context);
        setId(View.generateViewId());
    }
}
