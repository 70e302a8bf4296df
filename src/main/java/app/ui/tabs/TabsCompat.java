package app.ui.tabs;

import android.widget.EditText;

/**
 * Compatibility fixes for text fields on newer Android versions.
 */
public final class TabsCompat {
    private TabsCompat() {
    }

    /**
     * From API 34 a field's minimum line height follows the locale's preferred line height, which
     * makes single-line inputs taller than their layout expects; this turns that off. Call only on
     * API 34 and above.
     */
    public static void fixEditText(EditText editText) {
        editText.setLocalePreferredLineHeightForMinimumUsed(false);
    }
}
