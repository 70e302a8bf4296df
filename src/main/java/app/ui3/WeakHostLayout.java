package app.ui3;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.nav.BaseScreenController;

import java.lang.ref.WeakReference;

/** A frame that hosts a screen's content while holding the screen itself only weakly. */
public class WeakHostLayout extends FrameLayout {

    public final WeakReference<?> screenRef;

    public WeakHostLayout(WeakReference<?> screenRef) {
        super(contextOf(screenRef));
        this.screenRef = screenRef;
        setId(View.generateViewId());
    }

    private static Context contextOf(WeakReference<?> screenRef) {
        Object screen = screenRef.get();
        if (screen instanceof View view) {
            return view.getContext();
        }
        return ((BaseScreenController) screen).getContext();
    }
}
