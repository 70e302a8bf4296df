package widgets;

import android.content.Context;
import android.view.View;

/**
 * A view drawn from an animated state: SheetStateCallback calls update() on each animation step,
 * then invalidates the view.
 */
public abstract class PulseView extends View {
    public PulseView(Context context) {
        super(context);
    }

    public abstract void update();
}
