package app.send;

/**
 * A transfer request that asks the user for an extra confirmation (a dialog with the screen's
 * title and message) before it is sent.
 */
public interface ConfirmableRequest {
}
