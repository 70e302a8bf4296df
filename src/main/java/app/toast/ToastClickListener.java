/*
 * Passes a tap on one of the toast's buttons to a callback held on the ToastView. Index 0 runs
 * actionCallback and any other index invokes dismissCallback.
 */
package app.toast;

import android.view.View;

import nft.sheet.RevealTask;
import nft.sheet.ViewActionRunnable;

public final class ToastClickListener implements View.OnClickListener {
    public final int index;
    public final ToastView toastView;

    public ToastClickListener(ToastView toastView, int index) {
        this.index = index;
        this.toastView = toastView;
    }

    @Override
    public final void onClick(View view) {
        // The callback is read from the view at tap time, so assigning it after the listener is
        // wired still takes effect; a null callback makes the tap do nothing.
        switch (this.index) {
            case 0:
                RevealTask callback = toastView.actionCallback;
                if (callback != null) callback.run();
                return;
            default:
                ViewActionRunnable callback2 = toastView.dismissCallback;
                if (callback2 != null) callback2.invoke();
                return;
        }
    }
}
