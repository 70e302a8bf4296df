package compat;

import android.view.View;

/**
 * Render settings for the blur views on new Android versions: clipping to the outline, and
 * drawing through a hardware layer so the blur's render effect applies to the whole view.
 */
public final class BlurRenderHints {

    private BlurRenderHints() {
    }

    public static void enableClipToOutline(View view) {
        view.setClipToOutline(true);
    }

    public static void enableRenderEffect(View view) {
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }
}
