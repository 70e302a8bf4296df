package cameraimpl;

/** How an option set here ranks against the same option set elsewhere. */
public enum RequestPriority {
    HIGH_PRIORITY_REQUIRED,
}
