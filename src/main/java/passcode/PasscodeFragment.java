package passcode;

import android.content.Context;
import android.view.View;

/**
 * A passcode view that redraws itself frame by frame while it animates; requestAnimationFrame
 * asks for the next frame.
 */
public class PasscodeFragment extends View {
    public PasscodeFragment(Context context) {
        super(context);
    }

    public static void requestAnimationFrame(PasscodeFragment fragment) {
        fragment.postInvalidateOnAnimation();
    }
}
