package balanceview;

/**
 * Told when a frame of rects computed off the main thread has been applied to its sheet.
 */
public interface SheetCallback {
    void onItemsApplied();
}
