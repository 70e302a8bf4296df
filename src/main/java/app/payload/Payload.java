package app.payload;

import org.json.JSONObject;

/** A payload with its optional JSON body. */
public final class Payload {
    public final JSONObject json;

    public Payload(JSONObject json) {
        this.json = json;
    }
}
