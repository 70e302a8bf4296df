package widgets;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import app.ui3.BaseView;

/**
 * A screen title. setTitle with animate fades the old text out and the new one in (150 ms each
 * way); without it the new title shows at once.
 */
public class TitleView extends BaseView {
    public TitleSpec spec;

    public TitleView(Context context) {
        super(context);
        setEllipsize(TextUtils.TruncateAt.END);
        setSingleLine(true);
    }

    public final void setTitle(TitleSpec spec, boolean animate) {
        this.spec = spec;
        if (!animate || getText() == null || getText().length() == 0) {
            animate().cancel();
            setAlpha(1.0F);
            apply(spec);
            return;
        }
        animate().cancel();
        animate().alpha(0.0F).setDuration(150L).withEndAction(() -> {
            apply(spec);
            animate().alpha(1.0F).setDuration(150L).start();
        }).start();
    }

    private void apply(TitleSpec spec) {
        setSingleLine(!spec.multiline);
        setGravity(spec.centered ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
        setTextStyle(spec.size, spec.weight);
        setTextColor(spec.color);
        setText(spec.text);
    }
}
