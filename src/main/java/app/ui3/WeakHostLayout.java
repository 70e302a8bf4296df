package app.ui3;

import java.lang.ref.WeakReference;

/**
 * A scroll container that hosts a screen's content while holding the screen itself only weakly
 * (the word check's scroll view).
 */
public class WeakHostLayout extends ConstraintEntry {

    public WeakHostLayout(WeakReference<?> screenRef) {
        super(screenRef);
    }
}
