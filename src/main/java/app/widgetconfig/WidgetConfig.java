/*
 * Serialises the config to a JSON object with symbol, an optional prices array and lastUpdated.
 * The checked JSONException is rethrown as an IllegalStateException.
 */
package app.widgetconfig;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The saved configuration of one price widget: its symbol, price points and when they were fetched. */
public class WidgetConfig {
    public String symbol;
    public List prices;
    public long lastUpdated;

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("symbol", symbol);
            // A null list leaves out the prices key rather than writing an empty array.
            if (prices != null) {
                JSONArray array = new JSONArray();
                for (Object point : prices) {
                    JSONArray pair = new JSONArray();
                    // Each element of prices must be a Double[], and any other type fails this
                    // cast; {1.0, 2.5} is written as the nested array [1.0,2.5].
                    for (Double value : (Double[]) point) {
                        pair.put(value);
                    }
                    array.put(pair);
                }
                json.put("prices", array);
            }
            json.put("lastUpdated", lastUpdated);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
