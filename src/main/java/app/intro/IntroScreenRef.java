/*
 * Holds an IntroScreen through a WeakReference, so this holder alone does not keep the screen from
 * being garbage collected.
 */
package app.intro;

import java.lang.ref.WeakReference;

public final class IntroScreenRef {
    public final WeakReference intro;

    public IntroScreenRef(IntroScreen intro) {
        this.intro = new WeakReference(intro);
    }
}
