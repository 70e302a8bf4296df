package app.device.connection;

/**
 * The transport connected to the device.
 */
public final class Success extends ConnectionState {

    public static final Success INSTANCE = new Success();

    private Success() {
    }

    @Override
    public final String toString() {
        return "Success";
    }
}
