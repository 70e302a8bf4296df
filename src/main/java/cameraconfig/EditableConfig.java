package cameraconfig;

/** A configuration whose options can be set. */
public interface EditableConfig {
    void insert(ConfigOption option, Object value);
}
