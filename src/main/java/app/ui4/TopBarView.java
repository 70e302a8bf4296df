package app.ui4;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

/** The header area at the top of a screen, holding its title at the bottom start. */
public class TopBarView extends FrameLayout {
    public final AppCompatTextView titleView;

    public TopBarView(Context context) {
        super(context);
        titleView = new AppCompatTextView(context);
        titleView.setTextSize(22f);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
    }

    public final void setTitle(CharSequence title) {
        titleView.setText(title);
    }
}
