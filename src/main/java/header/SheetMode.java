package header;

/** Whether a sheet header is collapsed or expanded. */
public enum SheetMode {
    Collapsed,
    Expanded
}
