package swap;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.transfer.ConstraintSetter;
import app.ui3.BaseView;
import app.ui3.ThemedConstraintLayout;

/** Header of a swap section: the title at the start and a container of views at the end (ConstraintSetter kind 25). */
public final class SwapHeader extends ThemedConstraintLayout {
    public final BaseView titleView;
    public final LinearLayout container;

    public SwapHeader(Context context) {
        super(context);
        titleView = new BaseView(context);
        titleView.setId(View.generateViewId());
        container = new LinearLayout(context);
        container.setId(View.generateViewId());
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(titleView, new ConstraintLayout.LayoutParams(-2, -2));
        addView(container, new ConstraintLayout.LayoutParams(-2, 0));
        setConstraints(new ConstraintSetter(25, this));
    }
}
