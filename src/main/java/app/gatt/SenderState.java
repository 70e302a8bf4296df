package app.gatt;

/**
 * The state of the GATT sender of a GattConnection: a setup step, Ready, WaitingResponse or Error.
 * GattConnection.setState moves between them.
 */
public abstract class SenderState {
}
