/*
 * Names the connection stage at which an ErrorState reports failure.
 */
package app.device.connection;

public enum ConnectStep {
    CONNECT,
    TON_APP,
    SIGN
}
