/*
 * Fresco image view that, at construction, installs a hierarchy with rounded corners taken from
 * the stored value. A mask with bit 2 set zeroes that value, so no rounding hierarchy is built.
 */
package app.ui3;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.GenericDraweeView;
import kotlin.jvm.internal.Intrinsics;

public final class PlaceholderImageView extends GenericDraweeView implements Refreshable {

    public final int placeholderResId;

    public boolean initialized;

    public PlaceholderImageView(Context context, int resId, int mask) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        resId = (mask & 2) != 0 ? 0 : resId;
        inflateHierarchy(context, null);
        this.placeholderResId = resId;
        setId(View.generateViewId());
        // refresh runs before initialized is set, so this call is the one that takes effect,
        // unless setInitialized(false) is called before a later refresh.
        refresh();
        this.initialized = true;
    }

    @Override
    public final void refresh() {
        int resId;
        // Returns when already initialized or when the value is zero or negative, which keeps the
        // hierarchy made by inflateHierarchy.
        if (this.initialized || (resId = this.placeholderResId) <= 0) {
            return;
        }
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
        // The value is a size in pixels (AccountCardView gives 12dp), the corners' radius, not a drawable's id.
        builder.setRoundingParams(com.facebook.drawee.generic.RoundingParams.fromCornersRadius(resId));
        setHierarchy(builder.build());
    }

    public final void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }
}
