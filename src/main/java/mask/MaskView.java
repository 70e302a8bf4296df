package mask;

import android.view.View;

/**
 * The MaskedView that some screens build under this name.
 */
public final class MaskView extends MaskedView {
    public MaskView(View contentView, MaskConfig config) {
        super(contentView, config);
    }
}
