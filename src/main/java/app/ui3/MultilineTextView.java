package app.ui3;

import android.content.Context;

/** A label that wraps over as many lines as its text needs. */
public class MultilineTextView extends BaseView {

    public MultilineTextView(Context context) {
        super(context);
        setSingleLine(false);
        setMaxLines(Integer.MAX_VALUE);
    }
}
