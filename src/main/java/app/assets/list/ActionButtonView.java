/*
 * Builds a vertical, horizontally centred button with a 24 dp square icon above a single-line
 * title. configure fills the icon and title and stores the tap action in callback. The click
 * listener is set once in the constructor as a ClickHandler built with this view.
 */
package app.assets.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.actions.ClickHandler;
import kotlin.jvm.functions.Function0;

/** One of the home screen's action buttons (Send, Receive, Swap...): an icon over its title; a tap runs {@link #callback}. */
public final class ActionButtonView extends LinearLayout {
    public Function0 callback;
    public final ImageView iconView;
    public final TextView titleLabel;

    public ActionButtonView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        iconView = new ImageView(context);
        // The icon side is 24 dp turned into pixels. At density 2.75 that is 66 px, and the cast
        // drops any fraction.
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        addView(iconView, new LayoutParams(size, size));
        titleLabel = new TextView(context);
        titleLabel.setSingleLine(true);
        titleLabel.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(titleLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new ClickHandler(13, this));
    }

    /**
     * Each call replaces the icon, title and tap action, so the view can be reused. A null onTap
     * leaves callback null.
     */
    public void configure(Drawable icon, String title, Function0 onTap) {
        iconView.setImageDrawable(icon);
        titleLabel.setText(title);
        callback = onTap;
    }
}
