package app.core2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The shared preferences that the app shares with its home-screen widgets (base currency,
 * language, widget configurations). init must run before they are read; until then the fields
 * are null. language caches the last language the widgets resolved.
 */
public final class PrefsHolder {

    public static final String NAME = "widgets";

    public static SharedPreferences sharedPreferences;
    public static SharedPreferences prefs;
    public static SharedPreferences preferences;
    public static String language;

    private PrefsHolder() {
    }

    public static void init(Context context) {
        SharedPreferences shared = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        sharedPreferences = shared;
        prefs = shared;
        preferences = shared;
    }
}
