package app.session;

import app.telemetry.SessionDetails;

import java.util.Map;

/**
 * What the session store keeps: the current session, when the app last went to the background
 * (null while it has not), and the data of the app's processes by name (null when none is known).
 */
public final class SessionData {
    public final SessionDetails sessionDetails;
    public final Long backgroundTime;
    public final Map<String, ProcessData> processDataMap;

    public SessionData(SessionDetails sessionDetails, Long backgroundTime, Map<String, ProcessData> processDataMap) {
        this.sessionDetails = sessionDetails;
        this.backgroundTime = backgroundTime;
        this.processDataMap = processDataMap;
    }
}
