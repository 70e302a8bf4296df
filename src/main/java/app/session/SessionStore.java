package app.session;

/** Store of the current session's data. */
public class SessionStore {
    /** Makes the session that a lost or corrupted store starts again from. */
    public final SessionGenerator dataStore = new SessionGenerator();
}
