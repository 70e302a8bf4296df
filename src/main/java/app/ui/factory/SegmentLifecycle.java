/*
 * Callbacks a paged controller receives for attachment and page activation.
 */
package app.ui.factory;

public interface SegmentLifecycle {
    void onAttached(PopupShape popupShape);

    void onPageActivated();

    void onPageDeactivated();
}
