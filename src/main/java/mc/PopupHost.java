package mc;

/** Implemented by views that can show a popup and refresh the balance they display. */
public interface PopupHost {
    /**
     * Receives whether a popup is currently shown for this view.
     */
    public abstract void setShowingPopup(boolean isShowing);
    public abstract void refreshBalance();
}
