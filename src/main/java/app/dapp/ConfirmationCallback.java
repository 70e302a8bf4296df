package app.dapp;

/** Gets the user's answer to a dapp request: true when confirmed, false when declined. */
public interface ConfirmationCallback {
    void onConfirmation(boolean confirmed);
}
