package app.device.connection;

/**
 * The state of connecting to a hardware wallet: idle, connecting to the TON app, done with a device,
 * an error, or success of a step. DeviceConnectionManager keeps the current one.
 */
public abstract class ConnectionState {
}
