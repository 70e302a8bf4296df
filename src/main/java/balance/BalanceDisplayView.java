package balance;

import android.content.Context;
import android.view.View;

import app.ui3.BaseView;
import app.ui3.ConstraintAligner;
import app.ui3.ThemedConstraintLayout;

/** Shows a balance: one text view centred in the layout. */
public final class BalanceDisplayView extends ThemedConstraintLayout {
    public final BaseView balanceView;

    public BalanceDisplayView(Context context) {
        super(context);
        this.balanceView = new BaseView(context);
        this.balanceView.setId(View.generateViewId());
        addView(this.balanceView);
    }

    /** Centres the balance text horizontally and vertically. */
    public static void applyConstraints(BalanceDisplayView view, ConstraintAligner constraints) {
        constraints.toCenterX(view.balanceView, 0.0f);
        constraints.toCenterY(view.balanceView, 0.0f);
    }
}
