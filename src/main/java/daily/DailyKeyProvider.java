package daily;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names the day a time falls on, so preference sets can keep only today's entries
 * (ConstraintSetter kind 20). defaultKey holds how many sets still had today's key.
 */
public final class DailyKeyProvider {
    public static final Preferences.Key<Long> defaultKey = PreferencesKeys.longKey("daily_count");

    public DailyKeyProvider() {
    }

    /** The local calendar day of timeMillis, e.g. "2024-05-31". */
    public final String keyFor(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timeMillis));
    }
}
