package sheets;

import android.view.View;

import functions.Action;

/** A panel that can be swiped away; its corners follow the swipe. */
public final class SwipeablePanel {
    public final View mainView;
    public Action dismissAction;
    public boolean roundBottomCorners;
    public float bottomCornerRadius;

    public SwipeablePanel(View mainView) {
        this.mainView = mainView;
    }

    public View getMainView() {
        return mainView;
    }
}
