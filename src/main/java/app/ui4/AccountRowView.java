/*
 * Builds a fixed-height account row from an AccountData: an avatar icon at the start, then either
 * a title with a chain address line below it or, without a title, a single shortened address, plus
 * an optional arrow at the end and an optional divider strip at the bottom. The constructor does
 * all layout and binding in one pass, then feeds the account id, title and chosen address to the
 * AccountIconView. applyTheme reloads the ripple, arrow tint and divider colors, and onMeasure
 * pins the row height regardless of content. A click on the row runs the supplied Action.
 */
package app.ui4;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import app.torrerel.air.walletcore.models.MAccount;

import com.tonorganizationae.wallet.R;

import functions.Action;
import app.core.DensityUtils;
import app.core.ResourceDrawables;
import app.core.SpanUtils;
import app.drawable.TintableRippleDrawable;
import app.wallet.ui4.WidgetFactory;
import app.wallet.ui2.FontLoader;
import app.wallet.ui2.FontWeight;
import app.core2.MathUtils;
import runtime.LazyHolder;
import app.ui.factory.ActionClickListener;
import collections.ListUtils2;
import shapes.ShapeFactory;
import app.display.TextFormatUtils;
import theme.ColorResolver;
import theme.ColorRole;
import theme.ThemeColors;
import widget.IconView;
import wallet.AccountType;
import app.ui3.AccountAddressView;
import app.ui3.BaseView;
import app.ui3.Style;
import app.ui3.ThemeAware;

public final class AccountRowView extends FrameLayout implements ThemeAware {
    public final IconView arrowView;
    public final View dividerView;
    public final LazyHolder iconViewHolder;
    public final TintableRippleDrawable rippleBackground;
    /**
     * Fixed at construction; it adds 7 dp to the row height and raises each child's bottom margin
     * so it sits above the divider.
     */
    public final boolean showDivider;

    public AccountRowView(final Context context, final AccountData item, boolean showArrow, boolean smallStyle, boolean showDivider, Action action) {
        super(context);
        View view;
        this.showDivider = showDivider;
        WidgetFactory widgetFactory = new WidgetFactory(context, 14);
        this.iconViewHolder = new LazyHolder(widgetFactory);
        BaseView baseView = new BaseView(context);
        baseView.setFont(FontLoader.spToPx(16.0f), FontWeight.Medium);
        baseView.setTextColor(ColorRole.PrimaryText);
        baseView.setLineHeight(2, 24.0f);
        baseView.setSingleLine();
        baseView.setEllipsize(TextUtils.TruncateAt.END);
        AccountAddressView accountAddressView = new AccountAddressView(context);
        accountAddressView.setFont(13.0f, null);
        accountAddressView.setTextColor(ColorRole.SecondaryText);
        accountAddressView.setApplyFontOffsetFix(true);
        IconView iconView = new IconView(context);
        this.arrowView = iconView;
        if (this.showDivider) {
            view = new View(context);
        } else {
            view = null;
        }
        this.dividerView = view;
        // The ripple is the row's background; its color is set here and set again by applyTheme.
        TintableRippleDrawable ripple = ShapeFactory.createRipple(null, 0.0f, 0.0f, 0.0f, 0.0f);
        ripple.setRippleColor(ColorResolver.resolve(ColorRole.BackgroundRipple));
        this.rippleBackground = ripple;
        setBackground(ripple);
        // The icon is 39 dp square starting 10.5 dp in, so it ends at 49.5 dp, inside the 58 dp
        // text start margin.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtils.dp(39), DensityUtils.dp(39));
        layoutParams.gravity = 8388627;
        layoutParams.setMarginStart(MathUtils.roundToInt(DensityUtils.dpFloat(10.5f)));
        AccountIconView iconView2 = getIconView();
        layoutParams.bottomMargin = this.showDivider ? MathUtils.roundToInt(DensityUtils.dpFloat(1.5f)) : 0;
        addView(iconView2, layoutParams);
        if (showArrow) {
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(DensityUtils.dp(30), DensityUtils.dp(30));
            layoutParams2.gravity = 8388629;
            layoutParams2.setMarginEnd(DensityUtils.dp(8));
            layoutParams2.bottomMargin = this.showDivider ? MathUtils.roundToInt(DensityUtils.dpFloat(1.5f)) : 0;
            // The arrow is only added when requested, though arrowView always exists and
            // applyTheme still sets its drawable.
            addView(iconView, layoutParams2);
        }
        if (this.showDivider) {
            FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(-1, DensityUtils.dp(7));
            layoutParams3.gravity = 80;
            addView(this.dividerView, layoutParams3);
        }
        // Prefer the TON address, else the first chain's one
        MAccount.AccountChain accountChain = (MAccount.AccountChain) item.byChain.get("ton");
        String address = accountChain != null ? accountChain.address : null;
        if (address == null) {
            // Falls back to the first value in the map's iteration order, then to an empty string.
            MAccount.AccountChain accountChain2 = (MAccount.AccountChain) ListUtils2.firstOrNull(item.byChain.values());
            address = accountChain2 != null ? accountChain2.address : null;
            if (address == null) {
                address = "";
            }
        }
        // The end margin clears the arrow when it is shown: 30 dp wide plus an 8 dp margin is 38
        // dp, within 42 dp; without the arrow only 8 dp is kept.
        final int startMargin = DensityUtils.dp(58);
        final int endMargin = DensityUtils.dp(showArrow ? 42 : 8);
        final CharSequence title = item.title;
        if (title != null) {
            FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(-1, -2);
            layoutParams4.gravity = 8388611;
            layoutParams4.topMargin = DensityUtils.dp(8);
            layoutParams4.bottomMargin = this.showDivider ? MathUtils.roundToInt(DensityUtils.dpFloat(3.5f)) : 0;
            layoutParams4.setMarginStart(startMargin);
            layoutParams4.setMarginEnd(endMargin);
            addView(baseView, layoutParams4);
            FrameLayout.LayoutParams layoutParams5 = new FrameLayout.LayoutParams(-1, -2);
            layoutParams5.gravity = 8388611;
            layoutParams5.topMargin = DensityUtils.dp(31);
            layoutParams5.bottomMargin = this.showDivider ? MathUtils.roundToInt(DensityUtils.dpFloat(5.5f)) : DensityUtils.dp(2);
            layoutParams5.setMarginStart(startMargin);
            layoutParams5.setMarginEnd(endMargin);
            addView(accountAddressView, layoutParams5);
            baseView.setText(title);
            Style style;
            // Six styles: small or medium, each with an eye variant for VIEW accounts, a ledger
            // variant for HARDWARE ones and a plain one otherwise.
            if (smallStyle) {
                if (item.accountType == AccountType.VIEW) {
                    style = AccountAddressView.SMALL_EYE_STYLE;
                } else if (item.accountType == AccountType.HARDWARE) {
                    style = AccountAddressView.SMALL_LEDGER_STYLE;
                } else {
                    style = AccountAddressView.SMALL_STYLE;
                }
            } else if (item.accountType == AccountType.VIEW) {
                style = AccountAddressView.MEDIUM_EYE_STYLE;
            } else if (item.accountType == AccountType.HARDWARE) {
                style = AccountAddressView.MEDIUM_LEDGER_STYLE;
            } else {
                style = AccountAddressView.MEDIUM_STYLE;
            }
            // The address view receives the whole chain map, not only the address chosen above.
            accountAddressView.bindChains(item.network, item.accountId, item.byChain, style, "");
        } else {
            // Without a title, the text view alone shows the first chain's address, which may
            // differ from the TON-first address given to the icon.
            FrameLayout.LayoutParams layoutParams6 = new FrameLayout.LayoutParams(-1, -2);
            layoutParams6.gravity = 8388627;
            layoutParams6.setMarginStart(startMargin);
            layoutParams6.setMarginEnd(endMargin);
            layoutParams6.bottomMargin = this.showDivider ? MathUtils.roundToInt(DensityUtils.dpFloat(3.5f)) : 0;
            addView(baseView, layoutParams6);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            MAccount.AccountChain accountChain3 = (MAccount.AccountChain) ListUtils2.firstOrNull(item.byChain.values());
            String firstAddress = accountChain3 != null ? accountChain3.address : null;
            if (firstAddress != null) {
                // The shortened address is styled from offset 0; if the map is empty or shortening
                // yields null, the text stays empty.
                String shortened = TextFormatUtils.trimToLengthMiddle(6, firstAddress, 6);
                if (shortened != null) {
                    spannableStringBuilder.append(shortened);
                    SpanUtils.styleAddress(spannableStringBuilder, 0);
                }
            }
            baseView.setText(new SpannedString(spannableStringBuilder));
        }
        // The icon gets the title too, so its initials come from the title, or from the address
        // when the title is null or blank.
        getIconView().updateContent(item.accountId, title, address);
        applyTheme();
        setOnClickListener(new ActionClickListener(action, 6));
    }

    private final AccountIconView getIconView() {
        // The icon comes from iconViewHolder and is cast on each access, so the holder must yield
        // an AccountIconView.
        return (AccountIconView) this.iconViewHolder.getValue();
    }

    @Override // app.ui3.ThemeAware
    public void applyTheme() {
        this.rippleBackground.setRippleColor(ThemeColors.colorOf(ColorRole.BackgroundRipple));
        IconView iconView = this.arrowView;
        Context context = getContext();
        // The arrow drawable is reloaded and re-tinted on each call; if it cannot be loaded, the
        // arrow view is cleared.
        Drawable arrow = ResourceDrawables.getOrNull(context, R.drawable.ic_menu_arrow_right);
        if (arrow != null) {
            arrow.setTint(ThemeColors.colorOf(ColorRole.PrimaryLightText));
        } else {
            arrow = null;
        }
        iconView.setImageDrawable(arrow);
        View view = this.dividerView;
        // Rows built without a divider have no view to color.
        if (view != null) {
            view.setBackgroundColor(ThemeColors.colorOf(ColorRole.PopupSeparator));
        }
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is built from 56 dp, plus 7 dp with a divider (e.g. 63 dp), and the parent's
        // height spec is ignored; the width spec passes through.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(DensityUtils.dp((this.showDivider ? 7 : 0) + 56), 1073741824);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
