package events;

/** Priority of a pending report upload. */
public enum UploadPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
