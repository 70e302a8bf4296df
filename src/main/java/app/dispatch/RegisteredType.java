package app.dispatch;

/** A type that values are registered for: each registration is stored under its type's class. */
public interface RegisteredType {
}
