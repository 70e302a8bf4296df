package compat;

import android.widget.EditText;

/** Settings for search fields on Android 14 and newer: no stylus handwriting takeover. */
public final class TabStyles {

    private TabStyles() {
    }

    public static void apply(EditText editText) {
        editText.setAutoHandwritingEnabled(false);
    }
}
