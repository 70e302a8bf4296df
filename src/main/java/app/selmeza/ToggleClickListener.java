/*
 * Click listener that sets the screen's show-in-wallet flag: mode 0 sets it to false and any other
 * mode sets it to true.
 */
package app.selmeza;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    public final int mode;
    public final RpcChainScreen fragment;

    public ToggleClickListener(RpcChainScreen fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The mode is fixed at construction, so every click applies the same value instead of
        // flipping the current one.
        switch (this.mode) {
            case 0:
                this.fragment.setShowInWallet(false);
                break;
            default:
                this.fragment.setShowInWallet(true);
                break;
        }
    }
}
