package app.widgets;

import android.content.Context;
import android.view.View;

/**
 * A plain view with a generated id, used for gaps and separators whose colour the owning screen
 * sets when the theme changes.
 */
public class ThemedView extends View {
    public ThemedView(Context context) {
        super(context);
        setId(View.generateViewId());
    }
}
