/*
 * Builds an 80dp list row for one ActionMenuItem: an avatar, a title over a subtitle, an optional
 * badge and an "Open" button. The constructor creates and styles every child except the badge,
 * which is built lazily. onInitialize attaches the children, installs the row constraints and
 * click listener, then calls refresh. refresh repaints everything from item, isFirst and isLast,
 * so callers assign those first and call refresh or updateColors after any change. onInitialize,
 * setRowConstraints and refresh each use the same test, a non-null, non-blank item badge, to
 * decide whether the badge is added, constrained and styled.
 */
package app.ui.factory2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.tonorganizationae.wallet.R;

import app.wallet.ui2.FontLoader;
import app.wallet.ui2.FontWeight;

import app.chain.view.AvatarView;
import app.chain.view.RadiusModel;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.ViewExtensionsKt;
import app.core.ResourceDrawables;
import app.core.DensityUtils;
import app.core.ColorUtils;
import app.core.ViewUtils;

import accounts.ConstraintsApplier;

import app.core2.ActionConfig;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.ui3.Refreshable;
import app.ui3.ThemedConstraintLayout;
import app.ui3.BaseView;
import app.ui3.CellView;
import app.ui3.ConstraintAligner;

import wallet.ActionMenuItem;

import localization.Strings;

import theme.ColorResolver;
import theme.ColorRole;

// MARK: - Address Row View

public final class AddressRowView extends CellView implements Refreshable {

    public final boolean selectable;
    public final AvatarView iconView;
    public final BaseView titleLabel;
    public final BaseView subtitleLabel;
    public final BaseView openButton;
    public final ThemedConstraintLayout textContainer;
    /**
     * Holds the badge label. ViewFactory kind 0 creates it on the first getBadgeLabel call, so a
     * row whose item has no badge never builds it.
     */
    public final Lazy badgeLabelHolder;
    /**
     * Read by onInitialize, setRowConstraints, refresh and updateTelegramIcon. A null item means
     * no badge and no Telegram icon.
     */
    public ActionMenuItem item;
    /**
     * isFirst rounds the top corners in refresh and enlarges the badge margins; isLast rounds the
     * bottom corners.
     */
    public boolean isFirst;
    public boolean isLast;
    public final ConstraintsApplier listener;

    public AddressRowView(final Context ctx, final ConstraintsApplier listener) {
        // -1 is MATCH_PARENT, so the row fills its parent's width at a fixed 80dp height.
        super(ctx, new ConstraintLayout.LayoutParams(-1, DensityUtils.dp(80)), 0);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ctx, "context");
        this.listener = listener;
        // Icon
        AvatarView avatarView = new AvatarView(ctx);
        avatarView.setDefaultRounding(new RadiusModel(DensityUtils.dpF(12.0f)));
        this.iconView = avatarView;

        // Title
        BaseView titleLabel = new BaseView(ctx);
        titleLabel.setTextStyle(15.0f, FontWeight.Medium);
        titleLabel.setCompoundDrawablePadding(DensityUtils.dp(4));
        titleLabel.setSingleLine();
        // Marquee on a single line with a fading edge lets a long title scroll and fade rather
        // than end in an ellipsis.
        titleLabel.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleLabel.setHorizontalFadingEdgeEnabled(true);
        this.titleLabel = titleLabel;

        // Value
        BaseView valueLabel = new BaseView(ctx);
        valueLabel.setTextStyle(12.0f, FontWeight.Medium);
        valueLabel.setMaxLines(2);
        this.subtitleLabel = valueLabel;

        ThemedConstraintLayout contentStack = new ThemedConstraintLayout(ctx);
        contentStack.addView(titleLabel, new ConstraintLayout.LayoutParams(-2, -2));
        // -2 is WRAP_CONTENT. The subtitle's width of 0 lets ConstraintLayout size it from the
        // constraints that ConstraintSetter kind 0 installs.
        contentStack.addView(valueLabel, new ConstraintLayout.LayoutParams(0, -2));
        contentStack.setConstraints(new ConstraintSetter(this, 0));
        this.textContainer = contentStack;

        // Badge label (lazy)
        this.badgeLabelHolder = LazyKt.lazy(new ViewFactory(0, ctx, this));

        // Action button
        float actionButtonFontSize = FontLoader.scaled(16.0f);
        FontWeight accentActionButtonFontWeight = FontWeight.Medium;
        BaseView actionButton = new BaseView(ctx);
        actionButton.setTextStyle(actionButtonFontSize, accentActionButtonFontWeight);
        actionButton.setText(Strings.localized("Open"));
        // 17 is Gravity.CENTER, which centres the label horizontally and vertically inside the
        // button.
        actionButton.setGravity(17);
        actionButton.setTextColor(ColorRole.Tint);
        actionButton.setTinted(true);
        actionButton.setPadding(DensityUtils.dp(12), 0, DensityUtils.dp(12), 0);
        // The button uses SelectionClickListener kind 0, while onInitialize gives the whole row
        // kind 1.
        actionButton.setOnClickListener(new SelectionClickListener(this, 0));
        this.openButton = actionButton;
        this.selectable = true;
    }

    /**
     * Returns true for every instance, because the constructor is the only place selectable is
     * assigned.
     */
    public final boolean isSelectable() {
        return this.selectable;
    }

    // The first row of a list is the highlighted one and the last one shows its badge; these are
    // isFirst and isLast under the names list screens set them by.
    public final boolean isHighlighted() {
        return this.isFirst;
    }

    public final void setHighlighted(boolean highlighted) {
        this.isFirst = highlighted;
    }

    public final boolean isBadgeVisible() {
        return this.isLast;
    }

    public final void setBadgeVisible(boolean visible) {
        this.isLast = visible;
    }

    /** Applies the colours and corners for the current position again. */
    public final void updateColors() {
        refresh();
    }

    // Shows the Telegram icon after the title for Telegram items
    private void updateTelegramIcon() {
        ActionMenuItem item = this.item;
        // Only Telegram items get the icon. A null item or any other item reaches the final line,
        // which clears all compound drawables so a reused row drops an icon left from an earlier
        // item.
        if (item != null && item.isTelegram()) {
            Context context = getContext();

            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            Drawable drawable = ResourceDrawables.getDrawable(context, R.drawable.ic_telegram);

            if (drawable != null) {
                // The icon is the primary text colour passed through withAlpha with 50, placed in
                // the end slot after the title text.
                drawable.setTint(ColorUtils.withAlpha(ColorResolver.resolve(ColorRole.PrimaryText), 50));
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                this.titleLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
            }
            return;
        }
        this.titleLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * Horizontal chain: icon 20 from the start, text container 10 after the icon, text ending 8
     * before the button, button 20 from the end. The icon and button are centred vertically, and
     * the text container spans top to bottom with a -2 top offset.
     */
    public static void setRowConstraints(final AddressRowView view, final ConstraintAligner setConstraints) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(setConstraints, "$this$setConstraints");
        AvatarView iconView = view.iconView;
        setConstraints.toStart(iconView, 20.0f);

        setConstraints.toCenterY(iconView, 0.0f);
        ThemedConstraintLayout textContainer = view.textContainer;
        setConstraints.startToEnd(textContainer, iconView, 10.0f);
        setConstraints.toTop(textContainer, -2.0f);
        setConstraints.toBottom(textContainer, 0.0f);

        BaseView openButton = view.openButton;
        setConstraints.endToStart(textContainer, openButton, 8.0f);

        ActionMenuItem actionMenuItem = view.item;

        if (actionMenuItem != null) {

            String badge = actionMenuItem.badge;

            // Uses the same non-blank test as onInitialize, so the badge is constrained only when
            // it was also added. Its -4 offsets place it at the top end corner.
            if (badge != null && !kotlin.text.StringsKt.isBlank(badge)) {
                setConstraints.toTop(view.getBadgeLabel(), -4.0f);
                setConstraints.toEnd(view.getBadgeLabel(), -4.0f);
            }
        }

        setConstraints.toCenterY(openButton, 0.0f);
        setConstraints.toEnd(openButton, 20.0f);
    }

    private final BaseView getBadgeLabel() {
        return (BaseView) this.badgeLabelHolder.getValue();
    }

    @Override
    public final void onInitialize() {

        // With clipping off, a child that extends past the row's bounds, such as the badge with
        // its negative offsets, can still be drawn there.
        setClipChildren(false);

        // The icon is a 48dp square, the text container has width 0 so its constraints set it, and
        // the button wraps its width at 32dp tall.
        ConstraintLayout.LayoutParams imageParams = new ConstraintLayout.LayoutParams(DensityUtils.dp(48), DensityUtils.dp(48));
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, -2);
        ConstraintLayout.LayoutParams actionButtonParams = new ConstraintLayout.LayoutParams(-2, DensityUtils.dp(32));

        addView(this.iconView, imageParams);
        addView(this.textContainer, layoutParams);
        addView(this.openButton, actionButtonParams);

        // This is the only place the badge is attached, and it uses item as it is now. item has to
        // be set before onInitialize for a badge to appear.
        ActionMenuItem actionMenuItem = this.item;

        if (actionMenuItem != null) {

            String badge = actionMenuItem.badge;

            if (badge != null) {
                if (!kotlin.text.StringsKt.isBlank(badge)) {
                    addView(getBadgeLabel(), new ConstraintLayout.LayoutParams(-2, -2));
                }
            }
        }

        setConstraints(new ConstraintSetter(this, 1));
        setOnClickListener(new SelectionClickListener(this, 1));
        refresh();
    }

    @Override
    public final void refresh() {
        // Colours are resolved on every call, so a theme change shows after refresh. The top
        // radius is topCornerRadius when isFirst and the bottom radius is cornerRadius when
        // isLast; otherwise the corners are square.
        ViewExtensionsKt.setRoundedBackground(this, ColorResolver.resolve(ColorRole.Background), this.isFirst ? DensityUtils.dpF(ActionConfig.topCornerRadius) : 0.0f, this.isLast ? DensityUtils.dpF(ActionConfig.cornerRadius) : 0.0f);
        ThemedConstraintLayout.applyRipple(this, ColorResolver.resolve(ColorRole.SecondaryBackground), 0.0f, 6);

        this.titleLabel.setTextColor(ColorResolver.resolve(ColorRole.PrimaryText));

        this.subtitleLabel.setTextColor(ColorResolver.resolve(ColorRole.SecondaryText));
        ActionMenuItem actionMenuItem = this.item;

        if (actionMenuItem != null) {

            String badge = actionMenuItem.badge;

            if (badge != null && !kotlin.text.StringsKt.isBlank(badge)) {
                ViewExtensionsKt.setRoundedBackgroundWithOutline(getBadgeLabel(), ColorResolver.resolve(ColorRole.Tint), DensityUtils.dpF(4.0f), true);
                getBadgeLabel().setTextColor(ColorResolver.resolve(ColorRole.TextOnTint));
                // When isFirst, the second and third margins grow from 4 and 6dp to 6 and 14dp.
                // The last margin is always 0.
                ViewUtils.setMargins(getBadgeLabel(), DensityUtils.dp(4), this.isFirst ? DensityUtils.dp(6) : DensityUtils.dp(4), this.isFirst ? DensityUtils.dp(14) : DensityUtils.dp(6), 0);
            }
        }

        // Action button
        int actionButtonFillColor = ColorResolver.resolve(ColorRole.TrinaryBackground);
        // 16dp is half the button's 32dp height set in onInitialize, so the fill and ripple form a
        // pill shape.
        float actionButtonCornerRadius = DensityUtils.dpF(16.0f);
        BaseView actionButton = this.openButton;
        ViewExtensionsKt.setRoundedBackgroundWithOutline(actionButton, actionButtonFillColor, actionButtonCornerRadius, false);
        ViewExtensionsKt.setRippleBackground(actionButton, ColorResolver.resolve(ColorRole.BackgroundRipple), DensityUtils.dpF(16.0f));
        // Runs last so the title's end icon follows the current item on every refresh.
        updateTelegramIcon();
    }
}
