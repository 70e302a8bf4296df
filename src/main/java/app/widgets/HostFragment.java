/*
 * Builds a horizontal row with 16dp side padding, a 50dp minimum height and vertically centred
 * children: a 24dp icon, a title and a counter. setItem fills the icon and title, setOnTap
 * replaces the click listener, and setCounter passes the value straight to the counter view.
 */
package app.widgets;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.DensityUtils;

import widgets.CounterView;

/**
 * A tappable list row: an icon, a title and, at the end, an optional counter. setOnTap gives the
 * action a tap runs.
 */
public class HostFragment extends LinearLayout {
    public final ImageView iconView;
    public final TextView titleView;
    public final CounterView counterView;

    public HostFragment(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtils.dp(16);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(DensityUtils.dp(50));
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(DensityUtils.dp(24), DensityUtils.dp(24)));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Width 0 with weight 1 gives the title all the width the icon and counter leave, which
        // pushes the counter to the row's end.
        LayoutParams titleParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
        titleParams.setMarginStart(DensityUtils.dp(16));
        addView(titleView, titleParams);
        counterView = new CounterView(context);
        addView(counterView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public final void setItem(int iconRes, String title) {
        iconView.setImageResource(iconRes);
        titleView.setText(title);
    }

    public final void setOnTap(kotlin.jvm.functions.Function0 onTap) {
        // Null removes the click listener instead of installing one that would call nothing.
        setOnClickListener(onTap == null ? null : v -> onTap.invoke());
    }

    /** The count shown at the end; null shows none. */
    public final void setCounter(Integer counter) {
        counterView.setCounter(counter);
    }
}
