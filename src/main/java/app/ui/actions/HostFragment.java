package app.ui.actions;

import android.view.MotionEvent;
import android.view.View;

import app.torrerel.air.walletcore.moshi.MApiTransaction;

/**
 * Touches on the amount of a transfer's details (kind 0): the amount dims while pressed, and a tap
 * that ends on it hands the transfer's token slug to the view's listener.
 */
public final class HostFragment implements View.OnTouchListener {
    public final int kind;
    public final TransactionItemView2 owner;

    public HostFragment(int kind, TransactionItemView2 owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.setAlpha(0.6F);
                return true;
            case MotionEvent.ACTION_UP:
                view.setAlpha(1.0F);
                boolean inside = event.getX() >= 0 && event.getY() >= 0 && event.getX() <= view.getWidth() && event.getY() <= view.getHeight();
                MApiTransaction transaction = owner.transaction;
                if (inside && owner.listener != null && transaction instanceof MApiTransaction.Transaction) {
                    view.performClick();
                    owner.listener.invoke(((MApiTransaction.Transaction) transaction).slug);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                view.setAlpha(1.0F);
                return true;
            default:
                return true;
        }
    }
}
