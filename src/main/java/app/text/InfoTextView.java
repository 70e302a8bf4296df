package app.text;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import app.core.DensityUtils;

/**
 * A list row's informational text: horizontal padding in px, a minimum row height in dp and at
 * most maxLines lines, centred vertically (TextRowHolder builds it with 16dp, 46dp and 1 line).
 */
public class InfoTextView extends AppCompatTextView {
    public InfoTextView(Context context, AttributeSet attrs, int defStyleAttr, float horizontalPadding, int minHeightDp, int maxLines) {
        super(context, attrs, defStyleAttr);
        int padding = Math.round(horizontalPadding);
        setPadding(padding, 0, padding, 0);
        setMinHeight(DensityUtils.dpToPx(minHeightDp));
        setGravity(Gravity.CENTER_VERTICAL);
        setMaxLines(maxLines);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
