package app.widget;

import android.content.Context;
import android.view.Gravity;

import app.ui3.BaseView;

/** Small one-line status label (a pill under a title). */
public class StatusBadge extends BaseView {
    public StatusBadge(Context context) {
        super(context);
        setSingleLine(true);
        setGravity(Gravity.CENTER);
    }
}
