package swap;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.transfer.ConstraintSetter;
import app.ui3.BaseView;
import app.ui3.ThemedConstraintLayout;
import layout.PresentAnimation;

/**
 * Footer of the swap form: a leading view at the start, the description and the picker label at
 * the end, and the action view below them (ConstraintSetter kind 26).
 */
public final class SwapFooter extends ThemedConstraintLayout {
    public final View leadingView;
    public final BaseView descriptionLabel;
    public final PresentAnimation presentAnimation;
    public final View actionView;

    public SwapFooter(Context context, View leadingView, View actionView) {
        super(context);
        this.leadingView = add(leadingView);
        this.descriptionLabel = add(new BaseView(context));
        this.presentAnimation = add(new PresentAnimation(context));
        this.actionView = add(actionView);
        setConstraints(new ConstraintSetter(26, this));
    }

    private <T extends View> T add(T view) {
        view.setId(View.generateViewId());
        addView(view, new ConstraintLayout.LayoutParams(-2, -2));
        return view;
    }
}
