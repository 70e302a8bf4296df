package app.mask;

import android.view.View;

import mask.MaskConfig;
import mask.MaskedView;

/**
 * The value side of a title/value row: the value's text view wrapped in a mask, so that privacy
 * mode can hide it. getContentView() is the wrapped view.
 */
public class ValueLabel extends MaskedView {
    public ValueLabel(View contentView, MaskConfig config) {
        super(contentView, config);
    }
}
