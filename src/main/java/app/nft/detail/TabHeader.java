package app.nft.detail;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.camera.TaskRunner;

/**
 * A header of two single-line labels, a title (primary) over a subtitle (secondary). Text too long
 * for a line scrolls as a marquee, which starts a second after the text is set unless the header
 * is locked (then both labels stay still and end in an ellipsis).
 */
public final class TabHeader extends LinearLayout {
    public final TextView primary;
    public final TextView secondary;
    public boolean locked;

    public TabHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        this.primary = label(context);
        this.secondary = label(context);
        addView(this.primary);
        addView(this.secondary);
    }

    private static TextView label(Context context) {
        TextView view = new TextView(context);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        view.setMarqueeRepeatLimit(-1);
        return view;
    }

    /** Sets both labels; the marquee of a long text starts after a second. */
    public final void setTexts(CharSequence title, CharSequence subtitle) {
        this.primary.setText(title);
        this.secondary.setText(subtitle);
        this.primary.setSelected(false);
        this.secondary.setSelected(false);
        postDelayed(new TaskRunner(9, this), 1000L);
    }

    public final void setLocked(boolean locked) {
        this.locked = locked;
        TextUtils.TruncateAt mode = locked ? TextUtils.TruncateAt.END : TextUtils.TruncateAt.MARQUEE;
        this.primary.setEllipsize(mode);
        this.secondary.setEllipsize(mode);
    }
}
