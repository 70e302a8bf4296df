/*
 * Forwards a click to one of two static TokenListScreen handlers, passing the owner screen: index
 * 0 calls clickAction0 and every other index calls clickAction1.
 */
package app.wallet.listeners;

import tokenlist.TokenListScreen;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final TokenListScreen owner;
    /**
     * Owner comes before index here, which is the reverse of IndexedClickDialogListener.
     */
    public IndexedClickListener(TokenListScreen attributeValue, int i) {
        this.index = i;
        this.owner = attributeValue;
    }

    @Override
    public final void onClick(View ignored) {
        switch (this.index) {
            case 0:
                TokenListScreen.clickAction0(this.owner);
                break;
            default:
                TokenListScreen.clickAction1(this.owner);
                break;
        }
    }
}
