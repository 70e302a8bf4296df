/*
 * Enumerates three connection states: active, inactive and warning.
 */
package app.selmeza;

public enum ConnectionStatus {
    ACTIVE,
    INACTIVE,
    WARNING
}
