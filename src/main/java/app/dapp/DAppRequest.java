package app.dapp;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * A dapp request waiting for the user's answer. The callback is held weakly, so a request left
 * pending does not keep the screen that asked alive; a cleared callback drops the answer.
 */
public final class DAppRequest {
    public Reference callbackRef;

    public DAppRequest(ConfirmationCallback callback) {
        this.callbackRef = callback != null ? new WeakReference(callback) : null;
    }
}
