package swap;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.transfer.ConstraintSetter;
import app.ui3.BaseView;
import app.ui3.ThemedConstraintLayout;
import ui.SymbolView;
import ui.TrailingView;
import ui.ValueView;

/**
 * A detail row of the swap form: title with an icon, the value with its trailing text, and two
 * labels under the value (ConstraintSetter kind 23).
 */
public final class SwapDetailRow extends ThemedConstraintLayout {
    public final BaseView titleView;
    public final SymbolView iconView;
    public final ValueView valueView;
    public final TrailingView trailingView;
    public final BaseView firstLabel;
    public final BaseView secondLabel;

    public SwapDetailRow(Context context) {
        super(context);
        titleView = add(new BaseView(context));
        iconView = add(new SymbolView(context));
        valueView = add(new ValueView(context));
        trailingView = add(new TrailingView(context));
        firstLabel = add(new BaseView(context));
        secondLabel = add(new BaseView(context));
        setConstraints(new ConstraintSetter(23, this));
    }

    private <T extends View> T add(T view) {
        view.setId(View.generateViewId());
        addView(view, new ConstraintLayout.LayoutParams(-2, -2));
        return view;
    }
}
