/*
 * Renders one account as a card: a gradient avatar filling the card, a masked balance in the base
 * currency, and an address label, all stacked in a rounded container. The label and the container
 * are built lazily through CardViewFactory, and onInitialize adds the container and applies the
 * theme. setAccount is where data comes in: it stores the account, reapplies the theme, recolors
 * the avatar, rebuilds the balance from the valuation cache and sets padding. Whether the account
 * is the active one changes the label style, the padding and the outline that dispatchDraw paints
 * over the children.
 */
package accountview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import app.torrerel.air.walletcore.models.MAccount;

import app.wallet.ui2.FontLoader;
import app.wallet.ui2.FontWeight;

import app.core.ColorUtils;
import app.core.DensityUtils;
import app.core.ViewExtensionsKt;

import app.wallet.ApiBridge;

import app.core2.GradientColors;

import activity.AccountRegistry;
import activity.AccountValuationCache;

import account.AccountIds;

import app.article.web.KeyValueStorage;

import app.display.TextFormatUtils;

import app.ui3.AccountAddressView;
import app.ui3.BalanceContainer;
import app.ui3.ConstraintAligner;
import app.ui3.PlaceholderImageView;
import app.ui3.Style;
import app.ui3.ThemeAware;
import app.ui3.ThemedConstraintLayout;

import app.nav.NavigationActivity;

import balanceview.BalanceParams;
import balanceview.ExpandableSheet;

import accounts.ConstraintsApplier;

import mask.MaskConfig;
import mask.MaskedView;

import localization.Strings;

import wallet.AccountType;

import theme.ColorResolver;
import theme.ColorRole;
import theme.ThemeColors;

import java.math.BigInteger;
import java.util.List;
import java.util.Objects;

public final class AccountCardView extends ThemedConstraintLayout implements ThemeAware {
    /**
     * Null until setAccount runs; applyTheme and isCurrentAccount both accept null here.
     */
    public MAccount account;
    public final PlaceholderImageView avatarView;
    public final MaskedView contentView;
    public final ExpandableSheet balanceView;
    /**
     * Resolved on first use by CardViewFactory kind 0, which builds the address label.
     */
    public final kotlin.Lazy addressLabelLazy;
    public final Paint strokePaint;
    /**
     * Resolved by CardViewFactory kind 1; creating the container also resolves the address label,
     * because createContainer adds it.
     */
    public final kotlin.Lazy containerLazy;
    /**
     * Passed to the address label as its container width.
     */
    public final int width;

    /**
     * The avatar is aligned to all four edges so its gradient fills the card. The balance content
     * sits at the start edge with offsets of -4 at the top and 4 at the bottom, and the address
     * label sits at start 2, bottom 6.
     */
    public static void applyConstraints$lambda$1$lambda$0(AccountCardView accountCardView, ConstraintAligner constraintAligner) {
        Objects.requireNonNull(constraintAligner, "$this$setConstraints");
        ConstraintAligner.alignAllEdges(constraintAligner, accountCardView.avatarView);
        MaskedView contentView = accountCardView.contentView;
        constraintAligner.toStart(contentView, 0.0f);
        constraintAligner.toTop(contentView, -4.0f);
        constraintAligner.toBottom(contentView, 4.0f);
        constraintAligner.toStart(accountCardView.getAddressLabel(), 2.0f);
        constraintAligner.toBottom(accountCardView.getAddressLabel(), 6.0f);
    }

    private final AccountAddressView getAddressLabel() {
        return (AccountAddressView) this.addressLabelLazy.getValue();
    }

    private final ThemedConstraintLayout getContainerView() {
        return (ThemedConstraintLayout) this.containerLazy.getValue();
    }

    public AccountCardView(NavigationActivity navigationActivity, int i) {
        super(navigationActivity);
        this.width = i;
        PlaceholderImageView placeholderImageView = new PlaceholderImageView(navigationActivity, DensityUtils.dpToPx(12), 28);
        placeholderImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.avatarView = placeholderImageView;
        ExpandableSheet expandableSheet = new ExpandableSheet(navigationActivity);
        expandableSheet.setCurrencySize(16.0f);
        expandableSheet.setPrimarySize(18.0f);
        expandableSheet.setDecimalsSize(13.0f);
        expandableSheet.setTypeface(FontLoader.typeface(FontWeight.Balance));
        this.balanceView = expandableSheet;
        BalanceContainer balanceContainer = new BalanceContainer(this.balanceView);
        balanceContainer.setClipChildren(false);
        balanceContainer.setClipToPadding(false);
        balanceContainer.setMinPadding(DensityUtils.dpToPx(12));
        MaskConfig maskConfig = new MaskConfig(6, 2, 17, 0, 0, 0, 312);
        MaskedView maskedView = new MaskedView(balanceContainer, maskConfig);
        maskedView.setClipChildren(false);
        maskedView.setClipToPadding(false);
        this.contentView = maskedView;
        this.addressLabelLazy = kotlin.LazyKt.lazy(new CardViewFactory(navigationActivity, this, 0));
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; the stroke color is set in applyTheme, so theme changes
        // recolor the outline.
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtils.dpToPxFloat(1.5f));
        this.strokePaint = paint;
        this.containerLazy = kotlin.LazyKt.lazy(new CardViewFactory(navigationActivity, this, 1));
    }

    public static ThemedConstraintLayout createContainer(NavigationActivity navigationActivity, AccountCardView accountCardView) {
        ThemedConstraintLayout container = new ThemedConstraintLayout(navigationActivity);
        // In these LayoutParams, 0 means match-constraint, -1 match-parent and -2 wrap-content.
        // The avatar takes both sizes from constraints, the content fills the height, and the
        // label wraps its height.
        container.addView(accountCardView.avatarView, new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(0, 0));
        container.addView(accountCardView.contentView, new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(0, -1));
        container.addView(accountCardView.getAddressLabel(), new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(0, -2));
        container.setConstraints(new ConstraintsApplier(21, accountCardView));
        // Uses a 12dp corner radius; the 13.5dp outline radius in dispatchDraw is this radius plus
        // the 1.5dp stroke.
        ViewExtensionsKt.setRoundedBackgroundWithOutline(container, 0, DensityUtils.dpToPxFloat(12.0f), true);
        return container;
    }

    @Override
    public final void onInitialize() {
        // Fills the card with the container; the first access here builds both the container and
        // the label.
        addView(getContainerView(), new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(-1, -1));
        applyTheme();
    }

    public final void setAccount(MAccount mAccount) {
        this.account = mAccount;
        // Runs after the field is set so that the label style and the stroke reflect the new
        // account.
        applyTheme();
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TL_BR;
        MAccount current = this.account;
        String accountId;
        Integer colorIndex;
        // With no account or no id, the color index is null and GradientColors.forIndex receives
        // null.
        if (current != null && (accountId = current.accountId) != null) {
            KeyValueStorage storage = AccountIds.storage;
            colorIndex = AccountIds.colorIndexOf(accountId);
        } else {
            colorIndex = null;
        }
        GradientDrawable gradientDrawable = new GradientDrawable(orientation, GradientColors.forIndex(colorIndex));
        gradientDrawable.setCornerRadius(DensityUtils.dpToPx(12));
        this.avatarView.setBackground(gradientDrawable);
        // The argument must not be null, because its accountId is read here without a check.
        Double valuation = AccountValuationCache.INSTANCE.valueOf(mAccount.accountId);
        BigInteger balance = null;
        // With no cached valuation, balance stays null and BalanceParams receives it as is;
        // otherwise the double is scaled by the base currency's decimal count.
        if (valuation != null) {
            balance = TextFormatUtils.scaleToBigInteger(valuation.doubleValue(), ApiBridge.baseCurrency.getDecimals());
        }
        int decimals = ApiBridge.baseCurrency.getDecimals();
        String symbol = ApiBridge.baseCurrency.getSymbol();
        Object strings = Strings.INSTANCE;
        Strings.ensureLoaded();
        this.balanceView.setBalance(new BalanceParams(balance, decimals, symbol, false, true, false));
        // The active card gets 3dp of padding and other cards 1dp. The 3dp clears the outline,
        // whose 1.5dp stroke spans 0.75dp to 2.25dp from the edge. The label drops its 2dp bottom
        // padding on the active card.
        int padding = DensityUtils.dpToPx(isCurrentAccount() ? 3 : 1);
        setPadding(padding, padding, padding, padding);
        getAddressLabel().setPadding(0, 0, 0, isCurrentAccount() ? 0 : DensityUtils.dpToPx(2));
    }

    /**
     * Compares ids null-safely, so with no account and no active id it returns true.
     */
    public final boolean isCurrentAccount() {
        MAccount mAccount = this.account;
        String str2 = mAccount != null ? mAccount.accountId : null;
        AccountRegistry accountRegistry = AccountRegistry.INSTANCE;
        return Objects.equals(str2, AccountRegistry.getActiveAccountId());
    }

    @Override
    public final void applyTheme() {
        List palette = ThemeColors.palette;
        this.strokePaint.setColor(ColorResolver.resolve(ColorRole.Tint));
        // -1 is opaque white; the secondary color is white with alpha 191 of 255, about 75
        // percent.
        int secondaryColor = ColorUtils.withAlpha(-1, 191);
        this.balanceView.setTextColors(-1, secondaryColor);
        getAddressLabel().applyTextColor(secondaryColor);
        MAccount mAccount = this.account;
        Style style;
        // The lock check comes before the type check, so a locked VIEW or HARDWARE account still
        // gets the lock style. Only unlocked accounts fall through to the type styles, and then to
        // the active or inactive style.
        if (mAccount != null && mAccount.isLocked()) {
            style = AccountAddressView.SMALL_LOCK_STYLE;
        } else {
            MAccount current = this.account;
            style = (current != null ? current.accountType : null) == AccountType.VIEW ? AccountAddressView.SMALL_EYE_STYLE
                    : (current != null ? current.accountType : null) == AccountType.HARDWARE ? AccountAddressView.SMALL_LEDGER_STYLE
                    : isCurrentAccount() ? AccountAddressView.SMALL_STYLE_BASE : AccountAddressView.SMALL_STYLE;
        }
        AccountAddressView.bindAccount(getAddressLabel(), this.account, style);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        Objects.requireNonNull(canvas, "canvas");
        // Children draw first so that the outline sits on top of them.
        super.dispatchDraw(canvas);
        // Outline the card of the active account.
        if (isCurrentAccount()) {
            Paint paint = this.strokePaint;
            // Insetting by half the stroke keeps the whole line inside the view. At 1.5dp on a
            // density 2 screen the stroke is 3px, and the rect runs from 1.5px to the width minus
            // 1.5px.
            float strokeWidth = paint.getStrokeWidth() / 2;
            float inset = strokeWidth + 0.0f;
            float width = (getWidth() - 0.0f) - strokeWidth;
            float height = (getHeight() - 0.0f) - strokeWidth;
            float cornerRadius = DensityUtils.dpToPxFloat(13.5f);
            canvas.drawRoundRect(inset, inset, width, height, cornerRadius, cornerRadius, paint);
        }
    }

    @Override
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        // Leaves 8dp of slack for the balance; a 200px card on a density 2 screen allows 184px.
        int maxWidth = i - DensityUtils.dpToPx(8);
        ((BalanceContainer) this.contentView.getContentView()).setMaxAllowedWidth(maxWidth);
        this.balanceView.setContainerWidth(maxWidth);
    }
}
