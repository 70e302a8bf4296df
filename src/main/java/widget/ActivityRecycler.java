package widget;

import app.nav.BaseScreenController;
import app.ui3.ContainerView;

/**
 * The recycler of an activity list. It scrolls smoothly on request and, after the sheet above it
 * changes mode, skips the given number of px of its next bounce back.
 */
public class ActivityRecycler extends ContainerView {
    public final int kind;
    public int bounceBackSkipValue;

    public ActivityRecycler(BaseScreenController controller, int kind) {
        super(controller);
        this.kind = kind;
    }

    public final void scrollSmoothly(int dx, int dy) {
        smoothScrollBy(dx, dy);
    }

    public final void setBounceBackSkipValue(int value) {
        bounceBackSkipValue = value;
    }
}
