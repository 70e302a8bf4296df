package mask;

import android.view.View;

/**
 * The MaskedView that some screens build under this name.
 */
public final class MaskedContent extends MaskedView {
    public MaskedContent(View contentView, MaskConfig config) {
        super(contentView, config);
    }
}
