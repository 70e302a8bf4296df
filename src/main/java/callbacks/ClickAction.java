package callbacks;

import app.ui3.AnimationView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A no-argument callback chosen by kind. Kind 3 runs once an AnimationView's composition has
 * loaded and starts it playing.
 */
public final class ClickAction implements Function0<Unit> {
    public final Object target;
    public final int kind;

    public ClickAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 3:
                ((AnimationView) target).playAnimation();
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
