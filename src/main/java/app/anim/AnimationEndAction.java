package app.anim;

import android.view.View;

import app.passcode.PasscodeModel;

/**
 * Runs when one passcode dot has finished its gathering animation (PostedTask kind 3). The dots
 * start together, so the last dot's end marks the end of the whole animation: only then does the
 * shared end action run.
 */
public final class AnimationEndAction implements Runnable {
    public final View item;
    public final int index;
    public final PasscodeModel model;
    public final Runnable action;
    public final int kind;

    public AnimationEndAction(View item, int index, PasscodeModel model, Runnable action, int kind) {
        this.item = item;
        this.index = index;
        this.model = model;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.index == this.model.items.size() - 1) {
            this.action.run();
        }
    }
}
