package mc;

import android.view.View;

import app.nav.NavigationActivity;
import app.ui3.CellView;
import app.ui3.ConstraintAligner;
import kotlin.jvm.functions.Function1;
import layout.ConstraintParams;

/**
 * A pressable cell of a popup: its content sits in a press frame that fills the cell. Each press
 * down on the frame is reported to listener, with the frame.
 */
public class PopupShape extends CellView {
    public final Function1 listener;
    public final PressFrame touchArea;
    public final View contentView;

    public PopupShape(NavigationActivity activity, View contentView, Function1 listener) {
        super(activity, new ConstraintParams(-1, -2), 0);
        this.listener = listener;
        this.contentView = contentView;
        PressFrame frame = new PressFrame(activity, this);
        frame.addView(contentView, new ConstraintParams(0, -2));
        frame.setConstraints(new CallbackAdapter(this, 1));
        this.touchArea = frame;
    }

    @Override
    public void onInitialize() {
        addView(this.touchArea, new ConstraintParams(0, -2));
        setConstraints(new CallbackAdapter(this, 0));
    }

    /** The press frame fills the cell. */
    public static void applyConstraints(PopupShape owner, ConstraintAligner constraints) {
        constraints.toStart(owner.touchArea, 0.0f);
        constraints.toEnd(owner.touchArea, 0.0f);
        constraints.toTop(owner.touchArea, 0.0f);
        constraints.toBottom(owner.touchArea, 0.0f);
    }

    /** The content fills the press frame. */
    public static void applyContentConstraints(PopupShape owner, ConstraintAligner constraints) {
        constraints.toStart(owner.contentView, 0.0f);
        constraints.toEnd(owner.contentView, 0.0f);
        constraints.toTop(owner.contentView, 0.0f);
        constraints.toBottom(owner.contentView, 0.0f);
    }
}
