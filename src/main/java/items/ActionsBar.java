package items;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.core.DensityUtils;
import app.ui3.BaseView;
import app.ui4.ActionItem;
import app.wallet.ui2.FontWeight;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import theme.ColorRole;
import theme.ThemeColors;

/**
 * The row of action buttons of a transaction (repeat, share, details...): one button per visible
 * item, its icon over its title, the buttons sharing the width equally. A tap hands the item's
 * identifier (a WalletAction) to onAction. items are the actions the screen offers and
 * visibleItems the ones shown; reload() builds the buttons again from visibleItems.
 */
public final class ActionsBar extends LinearLayout {
    public List items;
    public List visibleItems;
    public final Function1 onAction;

    public ActionsBar(Context context, List items, Function1 onAction) {
        super(context);
        this.items = items != null ? items : new ArrayList();
        this.visibleItems = this.items;
        this.onAction = onAction;
        setOrientation(HORIZONTAL);
        reload();
    }

    public final void reload() {
        removeAllViews();
        for (Object obj : this.visibleItems) {
            ActionItem item = (ActionItem) obj;
            LinearLayout button = new LinearLayout(getContext());
            button.setOrientation(VERTICAL);
            button.setGravity(Gravity.CENTER_HORIZONTAL);
            int padding = DensityUtils.dpToPx(8);
            button.setPadding(0, padding, 0, padding);
            ImageView icon = new ImageView(getContext());
            Drawable drawable = item.icon;
            if (drawable != null) {
                drawable = drawable.mutate();
                drawable.setTint(ThemeColors.get(ColorRole.Tint));
            }
            icon.setImageDrawable(drawable);
            button.addView(icon, new LayoutParams(DensityUtils.dpToPx(24), DensityUtils.dpToPx(24)));
            BaseView title = new BaseView(getContext());
            title.setTextStyle(12.0f, FontWeight.Medium);
            title.setTextColor(ColorRole.Tint);
            title.setGravity(Gravity.CENTER);
            title.setText(item.title);
            LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleParams.topMargin = DensityUtils.dpToPx(4);
            button.addView(title, titleParams);
            button.setOnClickListener(v -> {
                if (this.onAction != null) {
                    this.onAction.invoke(item.identifier);
                }
            });
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        }
    }
}
