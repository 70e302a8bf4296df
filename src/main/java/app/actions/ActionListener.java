package app.actions;

/** Listener for the actions that a service client reports. */
public interface ActionListener {
}
