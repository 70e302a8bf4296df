package widgets;

import android.content.Context;
import android.view.ViewGroup;

import app.ui3.ThemedConstraintLayout;

/**
 * A themed constraint layout that starts matching its parent's width and wrapping its content,
 * for the sections that screens stack and constrain.
 */
public class ConstraintView extends ThemedConstraintLayout {
    public ConstraintView(Context context) {
        super(context, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
