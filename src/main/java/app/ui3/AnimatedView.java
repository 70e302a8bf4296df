package app.ui3;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A notice container that slides open and closed: its owner animates its height and top margin
 * and hides it (GONE) once closed.
 */
public class AnimatedView extends FrameLayout {

    public AnimatedView(Context context) {
        super(context);
        setId(View.generateViewId());
    }
}
