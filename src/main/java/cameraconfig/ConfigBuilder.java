package cameraconfig;

/** A builder over an editable configuration. */
public interface ConfigBuilder {
    EditableConfig getEditableConfig();
}
