package entries;

import java.util.Map;

import connection.Request;

/** Handles one entry of a request. */
public interface EntryHandler {
    void handle(Request request, Map.Entry entry);
}
