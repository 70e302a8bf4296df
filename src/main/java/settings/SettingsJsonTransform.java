package settings;

import org.json.JSONException;
import org.json.JSONObject;

import clock.TimeSource;

/** Reads settings from their JSON form. */
public interface SettingsJsonTransform {
    Settings buildFromJson(TimeSource time, JSONObject json) throws JSONException;
}
