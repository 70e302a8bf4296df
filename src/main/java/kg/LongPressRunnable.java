package kg;

import mc.AccountItemView;
import mc.PressFrame;

/**
 * The long press of a press frame, posted at ACTION_DOWN to run after the long-press timeout.
 * It fires only if the frame is still pressed; a handled long click ends the press, so the
 * following ACTION_UP performs no click.
 */
public final class LongPressRunnable implements Runnable {
    public final int kind;
    public final PressFrame frame;
    public final AccountItemView item;

    public LongPressRunnable(int kind, PressFrame frame, AccountItemView item) {
        this.kind = kind;
        this.frame = frame;
        this.item = item;
    }

    @Override
    public void run() {
        PressFrame pressFrame = this.frame;
        if (pressFrame.isPressed()) {
            pressFrame.longPressed = pressFrame.performLongClick();
            if (pressFrame.longPressed) {
                pressFrame.setPressed(false);
            }
        }
    }
}
