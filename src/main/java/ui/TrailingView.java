package ui;

import android.content.Context;
import android.view.Gravity;

import app.ui3.BaseView;

/** The short text at the end of a row, across from the row's main value (for example its value in another currency). */
public class TrailingView extends BaseView {
    public TrailingView(Context context) {
        super(context);
        setSingleLine(true);
        setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
    }
}
