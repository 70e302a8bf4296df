package mask;

import android.view.View;

/**
 * The MaskedView that some screens build under this name.
 */
public final class SensitiveDataView extends MaskedView {
    public SensitiveDataView(View contentView, MaskConfig config) {
        super(contentView, config);
    }
}
