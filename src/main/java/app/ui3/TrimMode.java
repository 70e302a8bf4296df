/*
 * Two constant trim modes; the enum carries no fields or behaviour.
 */
package app.ui3;

public enum TrimMode {
    KEEP_TOP_LEVEL_DOMAIN,
    SYMMETRIC
}
