package adapters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import dapp.DAppAction;

/**
 * Reads and writes a DAppAction as its name; the name is matched without regard to case or
 * underscores, so "loadUrl", "LOAD_URL" and "load_url" all read as LOAD_URL. Null stays null.
 */
public final class DAppActionAdapter extends JsonAdapter<DAppAction> {

    @Override
    public DAppAction fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        String name = reader.nextString();
        String key = name.replace("_", "");
        for (DAppAction action : DAppAction.values()) {
            if (action.name().replace("_", "").equalsIgnoreCase(key)) {
                return action;
            }
        }
        throw new com.squareup.moshi.JsonDataException("Unknown DAppAction " + name + " at " + reader.getPath());
    }

    @Override
    public void toJson(JsonWriter writer, DAppAction value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            writer.value(value.name());
        }
    }
}
