package app.ui3;

/**
 * The screen an input field belongs to (the import screen for its word fields): fields keep it as
 * their delegate and hand it on. It asks nothing of the screen.
 */
public interface GuardedType {
}
