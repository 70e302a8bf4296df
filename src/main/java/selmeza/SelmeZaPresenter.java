package selmeza;

/**
 * Takes a secure field of the RPC settings that is still locked when the user asks to show it
 * (the eye button, app.enummap.ClickActionListener kind 3): the presenter decides whether it may be unlocked.
 */
public interface SelmeZaPresenter {
    void onSelected(SelmeZaItem item, Object extra);
}
