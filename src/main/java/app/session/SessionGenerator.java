package app.session;

import app.telemetry.SessionDetails;

import java.util.Locale;
import java.util.UUID;

/** Makes the details of a new session; each session gets a fresh random id. */
public final class SessionGenerator {
    /**
     * Returns the details of the session that follows the given one (null when there is none,
     * as when the stored data was lost). The id is a random UUID without dashes.
     */
    public final SessionDetails read(SessionDetails previous) {
        return new SessionDetails(UUID.randomUUID().toString().replace("-", "").toLowerCase(Locale.ROOT));
    }
}
