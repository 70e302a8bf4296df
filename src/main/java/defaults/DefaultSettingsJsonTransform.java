/*
 * Builds settings for a JSON of unknown version from defaults: the JSON's settings_version (or 0
 * when absent) and a one-hour lifetime.
 */
package defaults;

import org.json.JSONObject;

import clock.TimeSource;
import settings.Settings;
import settings.SettingsJsonTransform;

/** Settings of an unknown version: the defaults, valid for an hour. */
public final class DefaultSettingsJsonTransform implements SettingsJsonTransform {
    private static final int DEFAULT_CACHE_DURATION_SECONDS = 3600;

    @Override
    public Settings buildFromJson(TimeSource time, JSONObject json) {
        // Multiplying by 1000L converts seconds to milliseconds in long arithmetic; for example, a
        // time of 1,000,000 ms expires at 4,600,000 ms.
        long expiresAt = time.getCurrentTimeMillis() + DEFAULT_CACHE_DURATION_SECONDS * 1000L;
        return new Settings(expiresAt, json.optInt("settings_version", 0), DEFAULT_CACHE_DURATION_SECONDS, true);
    }
}
