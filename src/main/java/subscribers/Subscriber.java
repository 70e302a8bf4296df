package subscribers;

import app.telemetry.SessionDetails;

/**
 * A component that wants to hear about session changes: it is told each new session while its
 * data collection is enabled, and is known under its name.
 */
public interface Subscriber {
    boolean isDataCollectionEnabled();

    void onSessionChanged(SessionDetails sessionDetails);

    String getSessionSubscriberName();
}
