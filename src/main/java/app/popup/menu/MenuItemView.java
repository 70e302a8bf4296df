/*
 * Builds one row of a popup menu from a PopupItem: a title, a subtitle, and optionally an icon, a
 * bottom separator, a submenu arrow and a trailing view taken from a TitleItem config. The
 * constructor creates the child views and their frame layout params. Margins and icon sizes depend
 * on whether the row has a subtitle and whether it has a separator. invalidateView, which the
 * constructor calls last, then applies the theme colors and drawables. onSizeChanged limits the
 * title's width so that it stops before the space kept free at the end of the row.
 */
package app.popup.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.tonorganizationae.wallet.R;

import app.core.DensityUtils;
import app.core.ResourceDrawables;
import app.core2.BaseItem;
import app.core2.MathUtils;
import app.drawable.TintableRippleDrawable;
import widget.IconView;
import shapes.ShapeFactory;
import localization.Strings;
import text.ArgEncoder;
import theme.ColorRole;
import theme.ThemeColors;
import app.ui3.BaseFrameLayout;
import app.ui3.BaseView;
import app.ui3.ThemeAware;
import app.wallet.ui2.FontLoader;
import app.wallet.ui2.FontWeight;

import java.util.Collection;
import java.util.Objects;

public final class MenuItemView extends BaseFrameLayout implements ThemeAware {

    /**
     * Row model; its config type decides the title text, the icon tint, the text margin and any
     * trailing view.
     */
    public final PopupItem item;
    /**
     * Kept in a field so that invalidateView can set its ripple color from the current theme.
     */
    public final TintableRippleDrawable background;
    public final BaseView titleView;
    public final BaseView subtitleView;
    /**
     * Null when the item has no icon resource; otherwise it is filled with a tinted drawable in
     * invalidateView.
     */
    public final IconView iconView;
    /**
     * Null unless item.hasSeparator is true; it is added and colored only in that case.
     */
    public final View separatorView;
    /**
     * Created whenever getSubItems() is non-null, but added to the layout and given a drawable
     * only when that collection is non-empty.
     */
    public final IconView arrowView;
    /**
     * End space kept free for the title: 38dp (a 30dp arrow plus its 8dp right margin) when an
     * arrow view exists, otherwise 16dp.
     */
    public final int reservedEndSpace;

    /**
     * The item field is assigned before any layout work, because getTextMargin reads it while the
     * constructor is still running. Children are added in the order title, subtitle, icon,
     * separator, arrow, trailing view.
     */
    public MenuItemView(Context context, PopupItem item) {
        super(context);
        BaseItem config = item.config;
        this.item = item;
        int defaultColor = TintableRippleDrawable.DEFAULT_COLOR;
        TintableRippleDrawable tintableRipple = ShapeFactory.create(null, 0.0f, 0.0f, 0.0f, 0.0f);
        this.background = tintableRipple;
        setBackground(tintableRipple);
        CharSequence subtitle = item.getSubtitle();

        // Used as a boolean: 1 when the subtitle is null or empty, 0 when there is subtitle text.
        int noSubtitle;
        if (subtitle == null || subtitle.length() == 0) {
            noSubtitle = 1;
        } else {
            noSubtitle = 0;
        }

        BaseView base = new BaseView(context);
        // The title is 16 in size, medium weight when a subtitle is shown and regular when it
        // stands alone.
        base.setFont(FontLoader.load(16.0f), noSubtitle == 0 ? FontWeight.Medium : FontWeight.Regular);
        base.setSingleLine();
        base.setEllipsize(TextUtils.TruncateAt.END);
        CharSequence charSequence = null;
        // Title text depends on the config type: an AttributeValue shows the localized "Back", a
        // TitleItem or SelectableItem shows its own title, and any other config leaves the title
        // text null.
        if (config instanceof AttributeValue) {
            Strings strings = Strings.INSTANCE;
            charSequence = Strings.getString("Back");
        } else if (config instanceof TitleItem) {
            charSequence = ((TitleItem) config).title;
        } else if (config instanceof SelectableItem) {
            charSequence = ((SelectableItem) config).title;
        }

        base.setText(charSequence);
        this.titleView = base;
        // The subtitle view is always created and added, even when the item's subtitle is empty.
        BaseView createTextView = ArgEncoder.createTextView(context, 12.0f, null);
        createTextView.setText(item.getSubtitle());
        createTextView.setApplyFontOffsetFix(true);
        this.subtitleView = createTextView;
        this.iconView = item.getIconRes() != null ? new IconView(context) : null;
        this.separatorView = item.hasSeparator ? new View(context) : null;
        this.arrowView = item.getSubItems() != null ? new IconView(context) : null;
        this.reservedEndSpace = this.arrowView != null ? (DensityUtils.dp(30) + DensityUtils.dp(8)) : DensityUtils.dp(16);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        // With a subtitle, the title sits at the top with a 9dp margin and the subtitle sits at
        // the bottom. Without one, the title is centered vertically and raised by 3.5dp (rounded)
        // when a separator takes up the bottom of the row.
        if (noSubtitle == 0) {
            Strings strings2 = Strings.INSTANCE;
            Strings.ensureLoaded();
            layoutParams.gravity = Gravity.LEFT;
            layoutParams.topMargin = DensityUtils.dp(9);
        } else {
            Strings strings3 = Strings.INSTANCE;
            Strings.ensureLoaded();
            layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            layoutParams.bottomMargin = item.hasSeparator ? MathUtils.roundToInt(DensityUtils.dpFloat(3.5f)) : 0;
        }
        Strings strings4 = Strings.INSTANCE;
        Strings.ensureLoaded();
        layoutParams.leftMargin = getTextMargin();
        // The right margin is set only when there is an arrow, so that a long title ellipsizes
        // before reaching the arrow.
        if (this.arrowView != null) {
            layoutParams.rightMargin = this.reservedEndSpace;
        }
        addView(this.titleView, layoutParams);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-2, -2);
        Strings.ensureLoaded();
        layoutParams2.gravity = Gravity.LEFT | Gravity.BOTTOM;
        // With a separator the subtitle sits 15dp above the bottom, which leaves room for the
        // separator's 1dp line and its 3.5dp offset; without one it sits 8dp above.
        layoutParams2.bottomMargin = item.hasSeparator ? DensityUtils.dp(15) : DensityUtils.dp(8);
        Strings.ensureLoaded();
        layoutParams2.leftMargin = getTextMargin();
        addView(this.subtitleView, layoutParams2);
        if (item.getIconRes() != null) {
            IconConfig icon;
            Integer iconSize;
            if (config instanceof TitleItem && (icon = ((TitleItem) config).icon) != null) {
                iconSize = icon.iconSize;
            } else {
                iconSize = null;
            }
            // The icon size is the TitleItem icon's iconSize when set, otherwise 36dp with a
            // subtitle and 30dp without.
            int dp = iconSize != null ? iconSize : noSubtitle == 0 ? DensityUtils.dp(36) : DensityUtils.dp(30);
            FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(dp, dp);
            IconConfig icon2;
            Integer iconMargin;
            if (config instanceof TitleItem && (icon2 = ((TitleItem) config).icon) != null) {
                iconMargin = icon2.iconMargin;
            } else {
                iconMargin = null;
            }
            // Larger icons shift left so that they stay visually centered on the default icon slot
            int dp2 = iconMargin != null ? iconMargin : noSubtitle == 0 ? DensityUtils.dp(10) : MathUtils.roundToInt(DensityUtils.dp(16) - ((iconSize != null ? iconSize : DensityUtils.dp(30)) - DensityUtils.dp(30)) / 3.0f);
            Strings.ensureLoaded();
            layoutParams3.leftMargin = dp2;
            Strings.ensureLoaded();
            layoutParams3.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            layoutParams3.bottomMargin = item.hasSeparator ? MathUtils.roundToInt(DensityUtils.dpFloat(3.5f)) : 0;
            addView(this.iconView, layoutParams3);
        }
        if (item.hasSeparator) {
            // A 1dp line that fills the width minus 16dp on each side. Gravity 80 is
            // Gravity.BOTTOM, and the line sits 3.5dp (rounded) above the row's bottom edge.
            FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(-1, DensityUtils.dp(1));
            layoutParams4.gravity = 80;
            layoutParams4.setMarginStart(DensityUtils.dp(16));
            layoutParams4.setMarginEnd(DensityUtils.dp(16));
            layoutParams4.bottomMargin = MathUtils.roundToInt(DensityUtils.dpFloat(3.5f));
            addView(this.separatorView, layoutParams4);
        }
        Collection<?> subItems = item.getSubItems();
        if (subItems != null && !subItems.isEmpty()) {
            // A 30dp square arrow. Gravity 21 is Gravity.RIGHT | Gravity.CENTER_VERTICAL, and the
            // arrow sits 8dp from the right edge. Its 30dp plus 8dp is what reservedEndSpace keeps
            // free for the title.
            FrameLayout.LayoutParams layoutParams5 = new FrameLayout.LayoutParams(DensityUtils.dp(30), DensityUtils.dp(30));
            Strings.ensureLoaded();
            layoutParams5.gravity = 21;
            Strings.ensureLoaded();
            layoutParams5.rightMargin = DensityUtils.dp(8);
            layoutParams5.bottomMargin = item.hasSeparator ? MathUtils.roundToInt(DensityUtils.dpFloat(3.5f)) : 0;
            addView(this.arrowView, layoutParams5);
        }
        if (config instanceof TitleItem) {
            // The trailing view belongs to the config and is added as it is. An Android view can
            // have only one parent, so the same config view can't be in two rows at once.
            View view = ((TitleItem) config).trailingView;
            if (view != null) {
                FrameLayout.LayoutParams layoutParams6 = new FrameLayout.LayoutParams(-2, -2);
                Strings.ensureLoaded();
                layoutParams6.gravity = 21;
                Strings.ensureLoaded();
                layoutParams6.rightMargin = DensityUtils.dp(12);
                layoutParams6.bottomMargin = item.hasSeparator ? MathUtils.roundToInt(DensityUtils.dpFloat(3.5f)) : 0;
                addView(view, layoutParams6);
            }
        }
        // Called here so that the colors and drawables are set before the row is first drawn.
        invalidateView();
    }

    /**
     * Returns the left margin shared by the title and the subtitle, in pixels.
     */
    private final int getTextMargin() {
        PopupItem popupItem = item;
        if (popupItem.getIconRes() == null) {
            BaseItem config = popupItem.config;
            // Items without an icon slot start their text at the plain edge margin
            boolean plain = !(config instanceof AttributeValue) && config instanceof TitleItem ? !((TitleItem) config).isSubItem : true;
            if (plain && !(config instanceof SelectableItem)) {
                return DensityUtils.dp(16);
            }
        }
        // Reached when the row has an icon, when the config is a SelectableItem, or when the
        // config is a TitleItem marked isSubItem. A TitleItem textMargin is used if set, otherwise
        // 58dp, which leaves room for the default icon slot.
        BaseItem baseItem = item.config;
        Integer num = (baseItem instanceof TitleItem) ? ((TitleItem) baseItem).textMargin : null;
        return num != null ? num.intValue() : DensityUtils.dp(58);
    }

    @Override
    public final void invalidateView() {
        Drawable drawable = null;
        this.background.setRippleColor(ThemeColors.getColor(ColorRole.TrinaryBackground));
        Integer iconRes = item.getIconRes();
        if (iconRes != null) {
            Drawable drawable2 = ResourceDrawables.getDrawable(getContext(), iconRes);
            if (drawable2 != null) {
                BaseItem baseItem = item.config;
                Integer num;
                // Icon tint by config type: a TitleItem is tinted only when its icon config names
                // a tint role, and otherwise its drawable keeps its own colors. A SelectableItem
                // uses Tint, the AttributeValue instance uses PrimaryLightText, and any other
                // config uses SecondaryText.
                if (baseItem instanceof TitleItem) {
                    IconConfig iconConfig = ((TitleItem) baseItem).icon;
                    ColorRole colorRole;
                    if (iconConfig != null && (colorRole = iconConfig.tintColor) != null) {
                        num = ThemeColors.getColor(colorRole);
                    } else {
                        num = null;
                    }
                } else if (baseItem instanceof SelectableItem) {
                    num = ThemeColors.getColor(ColorRole.Tint);
                } else if (Objects.equals(baseItem, AttributeValue.INSTANCE)) {
                    num = ThemeColors.getColor(ColorRole.PrimaryLightText);
                } else {
                    num = ThemeColors.getColor(ColorRole.SecondaryText);
                }
                if (num != null) {
                    drawable2.setTint(num.intValue());
                }
            } else {
                drawable2 = null;
            }
            IconView iconView = this.iconView;
            if (iconView != null) {
                iconView.setImageDrawable(drawable2);
            }
        }
        BaseItem config = this.item.config;
        // A TitleItem titleColor, which is a color value rather than a role, replaces the theme's
        // PrimaryText.
        Integer num3 = (config instanceof TitleItem) ? ((TitleItem) config).titleColor : null;
        int titleColor = num3 != null ? num3.intValue() : ThemeColors.getColor(ColorRole.PrimaryText);
        this.titleView.setTextColor(titleColor);
        this.subtitleView.setTextColor(ThemeColors.getColor(ColorRole.SecondaryText));
        if (this.item.hasSeparator && this.separatorView != null) {
            this.separatorView.setBackgroundColor(ThemeColors.getColor(ColorRole.PopupSeparator));
        }
        Collection<?> subItems = this.item.getSubItems();
        // The arrow is drawn only for a non-empty submenu. If the drawable can't be loaded, the
        // arrow view is given a null image.
        if (subItems != null && !subItems.isEmpty()) {
            Drawable arrow = ResourceDrawables.getDrawable(getContext(), R.drawable.ic_menu_arrow_right);
            if (arrow != null) {
                arrow.setTint(ThemeColors.getColor(ColorRole.PrimaryLightText));
                drawable = arrow;
            }
            IconView arrowView = this.arrowView;
            if (arrowView != null) {
                arrowView.setImageDrawable(drawable);
            }
        }
    }

    public final PopupItem getItem() {
        return item;
    }

    /**
     * Limits the title to the row width minus the text margin minus the reserved end space, then
     * measures it again. Integer.MIN_VALUE is MeasureSpec.AT_MOST and 0 is UNSPECIFIED for the
     * height. Example at density 1: w = 300, margin 58, no arrow (16) gives 300 - 58 - 16 = 226px.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int textMargin = w - getTextMargin();
        int endSpace = this.reservedEndSpace;
        this.titleView.setMaxWidth(textMargin - endSpace);
        this.titleView.measure(View.MeasureSpec.makeMeasureSpec((w - getTextMargin()) - endSpace, Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(0, 0));
    }
}
