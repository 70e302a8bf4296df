package assets;

import android.content.Context;
import android.widget.FrameLayout;

import app.wallet.action.AssetsCell;

/** The assets row of the home list; its assets can be shown or hidden. */
public class AssetsCellView extends FrameLayout implements AssetsCell {
    public AssetsCellView(Context context) {
        super(context);
    }

    public final void setAssetsVisible(boolean visible) {
        // 8 is View.GONE.
        setVisibility(visible ? 0 : 8);
    }
}
