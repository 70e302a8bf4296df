package app.ui3;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import app.core.DensityUtils;

/**
 * A clickable settings row: a horizontal group, 16dp side padding and 56dp tall, that lines up
 * the views added to it at its end. The auto-lock row of SettingsScreen is one; its interval menu
 * is anchored to it.
 */
public class VectorAdapter extends LinearLayout {
    public VectorAdapter(Context context) {
        super(context);
        setId(View.generateViewId());
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        setMinimumHeight(DensityUtils.dp(56));
        setPadding(DensityUtils.dp(16), 0, DensityUtils.dp(16), 0);
        setClickable(true);
    }
}
