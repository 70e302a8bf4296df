package viewhost;

import android.view.View;

/** A blur layer drawn for a host view, which is redrawn when the blur changes. */
public final class BaseBlurView {
    public final View host;

    public BaseBlurView(View host) {
        this.host = host;
    }
}
