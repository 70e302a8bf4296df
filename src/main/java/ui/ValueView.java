package ui;

import android.content.Context;

import app.ui3.BaseView;

/** The main value of a row, in one line. */
public class ValueView extends BaseView {
    public ValueView(Context context) {
        super(context);
        setSingleLine(true);
    }
}
