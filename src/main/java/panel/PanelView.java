package panel;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.connect.send.ConstraintsDispatch;
import app.ui3.ThemedConstraintLayout;

/** A bar holding one content view, 12dp from its top and bottom edges. */
public class PanelView extends ThemedConstraintLayout {
    public final View content;

    public PanelView(Context context, View content) {
        super(context);
        this.content = content;
        addView(content, new ConstraintLayout.LayoutParams(-1, 0));
        setConstraints(new ConstraintsDispatch(9, this));
    }
}
