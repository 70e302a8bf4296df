package app.errors;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.ui3.BaseView;

import theme.ColorRole;

/** The message shown in place of a chart whose data failed to load. */
public final class ErrorView extends FrameLayout {
    public final BaseView messageView;

    public ErrorView(Context context) {
        super(context);
        setId(View.generateViewId());
        messageView = new BaseView(context);
        messageView.setTextColor(ColorRole.SecondaryText);
        messageView.setGravity(Gravity.CENTER);
        addView(messageView, new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER));
    }
}
