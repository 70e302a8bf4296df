package app.core;

/** A hardware wallet that is connected over USB or Bluetooth. */
public abstract class ConnectedDevice {
}
