/*
 * Callback that, when invoked, hands its owner's current text to the owner's AnimatedTextDrawable
 * along with whether the owner is attached to a window. It then records the timestamp given at
 * construction as the owner's last text update time.
 */
package app.ui3;

import animation.AnimatedTextDrawable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewUpdateTask implements Function0 {
    public final TextWithDrawableView owner;
    public final long timestamp;

    public ViewUpdateTask(TextWithDrawableView owner, long timestamp) {
        this.owner = owner;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke() {
        AnimatedTextDrawable textAnimator = this.owner.textAnimator;
        // The text is read when the task runs, not when it was created.
        String charSequence = this.owner.text;
        boolean attachedToWindow = this.owner.isAttachedToWindow();
        textAnimator.setText(charSequence, attachedToWindow);
        this.owner.lastTextUpdateTime = this.timestamp;
        return Unit.INSTANCE;
    }
}
