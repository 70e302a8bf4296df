package targets;

/** A camera configuration that the camera cannot run. */
public final class ConfigurationException extends Exception {
    public ConfigurationException(String message) {
        super(message);
    }
}
