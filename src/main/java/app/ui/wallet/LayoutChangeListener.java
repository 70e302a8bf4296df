/*
 * One-shot layout listener. After the first layout change of the view it is attached to, it gives
 * the stored items and lookup map to the owner's highlights overlay and starts its animation. Kind
 * 0 treats the owner as a PasscodeFragment and does this only when displayReady is set; any other
 * kind treats it as a DappFragment and always does it.
 */
package app.ui.wallet;

import android.view.View;

import app.dapp.wallet.DappFragment;

import app.ui4.HighlightOverlay;

import java.util.HashMap;
import java.util.List;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object owner;
    public final List items;
    public final HashMap lookup;

    /**
     * The arguments arrive as owner, items, lookup, kind, which differs from the field order.
     */
    public LayoutChangeListener(Object target, List items, HashMap lookup, int kind) {
        this.kind = kind;
        this.owner = target;
        this.items = items;
        this.lookup = lookup;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
        switch (kind) {
            case 0: {
                // Unregistering first makes the listener fire only once, even if displayReady is
                // false.
                view.removeOnLayoutChangeListener(this);
                PasscodeFragment passcodeFragment = (PasscodeFragment) owner;
                HighlightOverlay highlightOverlay = passcodeFragment.highlights;
                if (passcodeFragment.displayReady) {
                    highlightOverlay.setHighlights(items, lookup);
                    highlightOverlay.startAnimation();
                }
                break;
            }
            default: {
                view.removeOnLayoutChangeListener(this);
                DappFragment dappFragment = (DappFragment) owner;
                dappFragment.highlights.setHighlights(items, lookup);
                dappFragment.highlights.startAnimation();
                break;
            }
        }
    }
}
