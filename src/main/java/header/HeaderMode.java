package header;

/** Whether the accounts sheet's header is shown collapsed or expanded. */
public enum HeaderMode {
    Collapsed,
    Expanded
}
