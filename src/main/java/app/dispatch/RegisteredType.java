package app.dispatch;

/** The key that registrations are stored under. */
public interface RegisteredType {
}
