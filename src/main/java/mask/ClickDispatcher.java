package mask;

import android.view.View;

import account.AccountIds;

import actions.ActionListener;

import app.ui.chat.ChipView;

import nav.ActionMenuItem;
import app.nav.NavigationActivity;

import app.panel.PriceChartHeader;

import app.toast.ToastView;

import transactions.TransactionLike;

import v5.ListHeaderView;
import v5.PinIndicatorView;

/**
 * One listener class shared by many views. kind, fixed at construction, picks the branch; unlisted
 * kinds take the default branch.
 */
public final class ClickDispatcher implements View.OnClickListener {

    public final int kind;

    public ClickDispatcher(int kind) {
        this.kind = kind;
    }

    private void onPress(View view) {}

    private void onRelease(View view) {}

    /**
     * The transaction is not stored. This listener behaves as kind 6.
     */
    public ClickDispatcher(TransactionLike transaction) {
        this(6);
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 8:
                ListHeaderView.noOpClick(view);
                return;
            case 7:
                PinIndicatorView.noOpClick(view);
                return;
            case 6:
                return;
            case 9: {
                int state = ChipView.state;
                return;
            }
            case 5:
                return;
            case 4: {
                int state = NavigationActivity.state;
                return;
            }
            case 3:
                ActionMenuItem.noOpClick(view);
                return;
            case 2: {
                int state = ActionListener.state;
                return;
            }
            case 1: {
                int state = PriceChartHeader.state;
                return;
            }
            case 0:
                // Saves only while AccountIds.pending is set. Otherwise the click does nothing.
                boolean canSave = AccountIds.pending;
                if (canSave) {
                    AccountIds.save();
                }
                return;
            default: {
                int state = ToastView.state;
                return;
            }
        }
    }
}
