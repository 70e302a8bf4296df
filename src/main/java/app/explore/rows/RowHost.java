package app.explore.rows;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.actions.PendingAction;
import app.core.DensityUtils;
import app.explore.ItemListener;
import app.ui.transfer.ConstraintSetter;
import app.ui3.BaseView;
import app.ui3.CellView;
import app.ui3.ConstraintAligner;
import app.wallet.ui2.FontWeight;

import theme.ColorRole;

/**
 * Explore search row for a pending action (a dapp request to open): its title, and a tap that
 * hands the action the row holds at that moment to the listener.
 */
public final class RowHost extends CellView {
    public final ItemListener listener;
    public PendingAction pendingAction;
    public final BaseView titleView;

    public RowHost(Context context, ItemListener listener) {
        super(context, new ConstraintLayout.LayoutParams(-1, DensityUtils.dp(50)), 0);
        this.listener = listener;
        this.titleView = new BaseView(context);
        this.titleView.setFont(16.0f, FontWeight.Medium);
        this.titleView.setTextColor(ColorRole.PrimaryText);
        this.titleView.setSingleLine();
        addView(titleView, new ConstraintLayout.LayoutParams(0, -2));
        setConstraints(new ConstraintSetter(11, this));
        setOnClickListener(new ClickForwarder(this, 0));
    }

    public static void applyConstraints(RowHost host, ConstraintAligner aligner) {
        aligner.toStart(host.titleView, 16.0f);
        aligner.toEnd(host.titleView, 16.0f);
        aligner.toCenterY(host.titleView, 0.0f);
    }
}
