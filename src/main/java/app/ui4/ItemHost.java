package app.ui4;

import android.content.Context;
import android.view.View;

import app.ui3.BaseFrameLayout;
import app.ui3.ThemeAware;

/**
 * A view hosting one row item: it shows the item's image view (ItemViewFactory kind 0), whose
 * click runs the item's callback (ClickHandler kind 0 reads the item through the host).
 */
public final class ItemHost extends BaseFrameLayout implements ThemeAware {
    public final RowItem item;

    public ItemHost(Context context, RowItem item) {
        super(context);
        this.item = item;
        addView((View) new ItemViewFactory(context, this, 0).invoke());
    }
}
