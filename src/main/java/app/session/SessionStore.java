package app.session;

/** Store of the current session's data. */
public class SessionStore {
}
