package header;

/** The asset list's mode: plain browsing, or selecting assets for a bulk action. */
public enum ListMode {
    NORMAL,
    SELECT
}
