package callbacks;

import android.view.View;

import kotlin.Unit;

import functions.ActionCallback;

import app.wallet.action.MenuItem2;

/**
 * Callbacks given a view, the kind chosen at construction. Kind 5: the collectibles cell keeps the
 * view of its open add popup.
 */
public final class ViewCallbacks implements ActionCallback {
    public final int kind;
    public final Object target;

    public ViewCallbacks(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 5:
                ((MenuItem2) this.target).popupView = (View) obj;
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("No view callback of kind " + this.kind);
        }
    }
}
