package actions;

import android.view.MotionEvent;
import android.view.View;

import app.ui3.SearchEditText;

/**
 * Touch handling shared by several views; kind picks the view. Kind 1, a search field: a tap
 * released inside the clear area (iconBounds) empties the field. Other touches go on to the view.
 */
public final class TouchAction implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public TouchAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 1: {
                SearchEditText field = (SearchEditText) target;
                CharSequence text = field.getText();
                boolean inClearArea = field.iconBounds.contains(event.getX(), event.getY());
                if (text == null || text.length() == 0 || !inClearArea) {
                    return false;
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    field.setText("");
                }
                return true;
            }
            default:
                return false;
        }
    }
}
