package app.ui3;

import android.view.View;

/** The width-limited, padded wrapper around an amount (see MaxWidthView). */
public class ClippedContainer extends MaxWidthView {

    public ClippedContainer(View contentView) {
        super(contentView);
    }
}
