package layout;

import android.content.Context;

import app.ui3.BaseView;

/**
 * Tappable label at the end of a swap row (the picker it opens is anchored to it, e.g. the
 * period menu of the swap screen).
 */
public class PresentAnimation extends BaseView {
    public PresentAnimation(Context context) {
        super(context);
        setSingleLine(true);
    }
}
