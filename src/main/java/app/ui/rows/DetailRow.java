/*
 * Lays out a row of two wrap-content children, a BaseView label and an AvatarView icon, inside a
 * themed constraint layout whose constraints come from ConfigLambda kind 18.
 */
package app.ui.rows;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.chain.view.AvatarView;
import app.ui.wallet.ConfigLambda;
import app.ui3.BaseView;
import app.ui3.ThemedConstraintLayout;

/** A row with a label and a small chevron icon after it (ConfigLambda kind 18). */
public final class DetailRow extends ThemedConstraintLayout {
    public final BaseView label;
    public final AvatarView icon;

    public DetailRow(Context context) {
        super(context);
        label = new BaseView(context);
        // Each child gets a generated id, which constraints need in order to refer to it.
        label.setId(View.generateViewId());
        icon = new AvatarView(context);
        icon.setId(View.generateViewId());
        addView(label, new ConstraintLayout.LayoutParams(-2, -2));
        addView(icon, new ConstraintLayout.LayoutParams(-2, -2));
        // Set only after both children are added, since the constraints refer to them.
        setConstraints(new ConfigLambda(18, this));
    }
}
