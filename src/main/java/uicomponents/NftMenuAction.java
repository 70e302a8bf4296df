package uicomponents;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * A round icon button for a screen's top bar (QR, more). The caller sets its icon with
 * setImageDrawable and its click action with setOnClickListener.
 */
public class NftMenuAction extends AppCompatImageButton {
    public NftMenuAction(Context context) {
        super(context);
        setId(View.generateViewId());
        setBackground(null);
        setScaleType(ScaleType.CENTER);
    }
}
