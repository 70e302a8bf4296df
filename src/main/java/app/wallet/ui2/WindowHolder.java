package app.wallet.ui2;

/** The popup registry as popups reach it for the current window's container (get()). */
public final class WindowHolder extends PopupRegistry {

    private WindowHolder() {
    }
}
