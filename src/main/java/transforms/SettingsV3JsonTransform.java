/*
 * Reads a settings JSON object into Settings, filling in defaults for absent keys.
 */
package transforms;

import org.json.JSONException;
import org.json.JSONObject;

import clock.TimeSource;
import settings.Settings;
import settings.SettingsJsonTransform;

/** Settings of version 3: cache duration, expiry and the report collection flag from the JSON. */
public final class SettingsV3JsonTransform implements SettingsJsonTransform {
    @Override
    public Settings buildFromJson(TimeSource time, JSONObject json) throws JSONException {
        // A missing version reads as 0.
        int settingsVersion = json.optInt("settings_version", 0);
        int cacheDuration = json.optInt("cache_duration", 3600);
        // An explicit expires_at wins; otherwise expiry is now plus the cache duration in seconds,
        // so 3600 gives now plus 3,600,000 ms. The 1000L keeps the multiplication in long.
        long expiresAt = json.has("expires_at") ? json.getLong("expires_at") : time.getCurrentTimeMillis() + cacheDuration * 1000L;
        JSONObject features = json.optJSONObject("features");
        // A missing features object and a missing flag both mean reports are collected.
        boolean collectReports = features == null || features.optBoolean("collect_reports", true);
        return new Settings(expiresAt, settingsVersion, cacheDuration, collectReports);
    }
}
