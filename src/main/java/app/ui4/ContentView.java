package app.ui4;

import android.content.Context;

import kotlin.jvm.functions.Function0;

/** The illustrated body of a result screen (illustration, title, description). */
public class ContentView extends IllustratedView {

    public ContentView(Context context, RowItem illustration, int topMargin, CharSequence title, CharSequence description, Function0 onStart, int mask) {
        super(context, illustration, topMargin, title, description, onStart, mask);
    }
}
