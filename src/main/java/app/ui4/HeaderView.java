package app.ui4;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui3.ConstraintAligner;
import app.ui3.NftUiState;

/**
 * A screen's header: a title and a subtitle under it, centred. The subtitle can be changed (e.g.
 * to a hint or an error); reset() brings back the one the header was made with.
 */
public class HeaderView extends LinearLayout {
    public final TextView titleLabel;
    public final TextView subtitleLabel;
    public final String initialSubtitle;

    public HeaderView(Context context, String title, String subtitle) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        this.initialSubtitle = subtitle;
        this.titleLabel = new TextView(context);
        this.titleLabel.setGravity(Gravity.CENTER);
        this.titleLabel.setTextSize(28.0f);
        this.titleLabel.setText(title);
        this.subtitleLabel = new TextView(context);
        this.subtitleLabel.setGravity(Gravity.CENTER);
        this.subtitleLabel.setTextSize(17.0f);
        this.subtitleLabel.setText(subtitle);
        addView(this.titleLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(this.subtitleLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public final void setSubtitle(String subtitle) {
        this.subtitleLabel.setText(subtitle);
    }

    public final void reset() {
        this.subtitleLabel.setText(this.initialSubtitle);
    }

    /** Lays a view out under the header, across the layout's width. */
    public static void constrainBelow(View view, HeaderView header, ConstraintAligner constraints) {
        constraints.connectTopToBottom(view, header, 0.0f);
        constraints.alignStartAndEnd(view, 0.0f);
    }

    /** Lays the header's state button out at the end of the layout, level with the header's top. */
    public static void constrainState(NftUiState button, HeaderView header, ConstraintAligner constraints) {
        constraints.connectTopToTop(button, header, 0.0f);
        constraints.toEnd(button, 8.0f);
    }
}
