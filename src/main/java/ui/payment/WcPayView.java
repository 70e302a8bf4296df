/*
 * Shows a merchant payment request as one vertical column: the merchant icon drawn over a larger,
 * half-transparent copy of itself, the requested amount, and, when it can be computed, an
 * approximate value in the app's base currency. The constructor builds every view once,
 * bindPayment fills them for each request, and applyTheme sets their colors. bindPayment calls
 * applyTheme first, so each bind also picks up the current theme colors. Whenever the amount is
 * missing or can't be parsed, the amount and approximation rows are set to GONE, so the column
 * shrinks to the icon alone.
 */
package ui.payment;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.torrerel.air.walletcore.moshi.WcPayAmount;
import app.torrerel.air.walletcore.moshi.WcPayAmountDisplay;
import app.torrerel.air.walletcore.moshi.WcPayMerchant;

import app.wallet.ui2.FontLoader;
import app.wallet.ui2.FontWeight;

import app.chain.view.AvatarView;
import app.chain.view.ColorModel;
import app.chain.view.ImageContent;
import app.chain.view.RadiusModel;
import app.chain.view.UrlModel;

import layout.ConstraintParams;
import app.core.DensityUtils;
import app.core.ResultUtils;

import app.wallet.ApiBridge;

import accounts.ConstraintsApplier;

import effects.BlurEffects;

import kotlin.Result;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.util.List;
import java.util.Map;

import app.ui3.ThemeAware;
import app.ui3.BaseView;
import app.ui3.CellView;

import activity.AssetLookup;

import balanceview.BalanceDisplay;
import balanceview.ExpandableSheet;

import currency.Currency2;

import kotlin.jvm.internal.Intrinsics;

import theme.ColorResolver;
import theme.ColorRole;
import theme.ThemeColors;

import app.display.TextFormatUtils;

public final class WcPayView extends CellView implements ThemeAware {
    /**
     * Merchant icon on top, 80 dp square with a 20 dp corner radius and a Background-role color as
     * its default placeholder.
     */
    public final AvatarView primaryImage;
    /**
     * Same icon behind primaryImage, 92 dp square at half opacity; it is blurred only on API 31
     * and later.
     */
    public final AvatarView backgroundImage;
    /**
     * Shows the requested amount; it is hidden whenever no amount can be parsed.
     */
    public final ExpandableSheet amountView;
    /**
     * Single centered line holding the approximate base-currency value with a "≈ " prefix; it is
     * hidden whenever no approximation is produced.
     */
    public final BaseView approxView;
    /**
     * Root column holding the icon frame, the amount and the approximation, in that order.
     */
    public final LinearLayout content;

    public WcPayView(Context context) {
        super(context, new ViewGroup.LayoutParams(-1, -2), 0);
        Intrinsics.checkNotNullParameter(context, "context");
        AvatarView avatarView = new AvatarView(context);
        avatarView.setDefaultRounding(new RadiusModel(DensityUtils.dp(20.0f)));
        avatarView.setDefaultPlaceholder(new ColorModel(ColorRole.Background));
        this.primaryImage = avatarView;
        AvatarView avatarView2 = new AvatarView(context);
        avatarView2.setDefaultRounding(new RadiusModel(DensityUtils.dp(25.0f)));
        avatarView2.setAlpha(0.5f);
        // RenderEffect exists only from API 31, so older devices show the faded copy without blur.
        if (Build.VERSION.SDK_INT >= 31) {
            avatarView2.setRenderEffect(BlurEffects.create(DensityUtils.dp(20.0f), DensityUtils.dp(20.0f)));
        }
        this.backgroundImage = avatarView2;
        FrameLayout frameLayout = new FrameLayout(context);
        // Clipping is turned off so that anything a child draws past its own bounds, such as the
        // blur, is not cut at the edge of the frame.
        frameLayout.setClipChildren(false);
        frameLayout.setClipToPadding(false);
        int dpInt = DensityUtils.dpInt(92);
        // Gravity 17 is CENTER, so the 92 dp copy and the 80 dp icon share a center and 6 dp of
        // the copy shows on each side. The icon is added later, so it draws on top.
        frameLayout.addView(this.backgroundImage, new FrameLayout.LayoutParams(dpInt, dpInt, 17));
        int dpInt2 = DensityUtils.dpInt(80);
        frameLayout.addView(this.primaryImage, new FrameLayout.LayoutParams(dpInt2, dpInt2, 17));
        ExpandableSheet expandableSheet = new ExpandableSheet(context);
        expandableSheet.setPrimarySize(36.0f);
        expandableSheet.setDecimalsSize(28.0f);
        expandableSheet.setCurrencySize(32.0f);
        expandableSheet.setTypeface(FontLoader.load(FontWeight.Medium));
        expandableSheet.setDefaultHeight(DensityUtils.dpInt(40));
        this.amountView = expandableSheet;
        BaseView baseView = new BaseView(context);
        baseView.setTextStyle(16.0f, FontWeight.Regular);
        baseView.setGravity(17);
        // Layout direction 0 is LTR, so this row stays left-to-right in every locale.
        baseView.setLayoutDirection(0);
        this.approxView = baseView;
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setId(View.generateViewId());
        linearLayout.setOrientation(1);
        linearLayout.setClipChildren(false);
        linearLayout.setClipToPadding(false);
        int dpInt3 = DensityUtils.dpInt(8);
        linearLayout.setPadding(0, dpInt3, 0, DensityUtils.dpInt(25));
        // The 112 dp frame leaves 10 dp around each side of the 92 dp background copy, room for
        // its blur to spread.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dpInt(112), DensityUtils.dpInt(112));
        layoutParams.gravity = 1;
        linearLayout.addView(frameLayout, layoutParams);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams2.gravity = 1;
        layoutParams2.topMargin = DensityUtils.dpInt(12);
        linearLayout.addView(expandableSheet, layoutParams2);
        // Full width, so the CENTER gravity set on approxView centers its text across the whole
        // cell.
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams3.topMargin = DensityUtils.dpInt(9);
        linearLayout.addView(baseView, layoutParams3);
        this.content = linearLayout;
        addView(linearLayout, new ConstraintParams(-1, -2));
        setConstraints(new ConstraintsApplier(6, this));
    }

    /**
     * Binds one merchant and an optional amount. The icon is set before any amount check, so it
     * appears even when both text rows end up hidden.
     */
    public final void bindPayment(WcPayMerchant wcPayMerchant, WcPayAmount wcPayAmount) {
        Intrinsics.checkNotNullParameter(wcPayMerchant, "merchant");
        applyTheme();
        String str = wcPayMerchant.getIconUrl();
        // A null icon URL becomes an empty string, so one ImageContent can still be built and
        // shared by both avatar views.
        if (str == null) {
            str = "";
        }
        ImageContent imageContent = new ImageContent(new UrlModel(str), 0, 0, null, null, 62);
        AvatarView avatarView = this.primaryImage;
        String str2 = null;
        avatarView.setImage(imageContent, null);
        this.backgroundImage.setImage(imageContent, null);
        // No amount: hide both text rows and stop here.
        if (wcPayAmount == null) {
            this.amountView.setVisibility(8);
            this.approxView.setVisibility(8);
            return;
        }
        this.amountView.setVisibility(0);
        // A resolved currency selects the symbol-based display and allows an approximation; a null
        // currency falls back to the asset symbol from the display data.
        Currency2 resolveCurrency = wcPayAmount.resolveCurrency();
        Object bigInteger;
        // The value is a raw integer in smallest units. A non-numeric or null string throws, the
        // throw is wrapped as a failure, and the failure becomes null below. For example, "12a"
        // hides both rows just as a missing amount does.
        try {
            bigInteger = new BigInteger(wcPayAmount.getValue());
        } catch (Throwable e) {
            bigInteger = ResultUtils.createFailure(e);
        }
        if (bigInteger instanceof Result.Failure) {
            bigInteger = null;
        }
        BigInteger bigInteger2 = (BigInteger) bigInteger;
        if (bigInteger2 == null) {
            this.amountView.setVisibility(8);
            this.approxView.setVisibility(8);
            return;
        }
        if (resolveCurrency != null) {
            ExpandableSheet expandableSheet = this.amountView;
            expandableSheet.setValue(new BalanceDisplay(bigInteger2, wcPayAmount.getDisplay().getDecimals(), resolveCurrency.getSymbol(), false, true, false));
            Currency2 currency2 = ApiBridge.baseCurrency;
            // Approximate value in the base currency, converted through the USD rates
            approx:
            {
                // Skipped when the payment is already in the base currency, because the
                // approximation would only repeat the amount.
                if (currency2 != resolveCurrency) {
                    AssetLookup assetLookup = AssetLookup.INSTANCE;
                    Map map = AssetLookup.rates;
                    // If no rates are loaded, or the map has no rate for the base currency, str2
                    // stays null and the row is hidden.
                    if (map != null) {
                        Double d = (Double) map.get(currency2.code);
                        if (d != null) {
                            double doubleValue = d.doubleValue();
                            try {
                                BigInteger amountValue = new BigInteger(wcPayAmount.getValue());
                                int decimals = wcPayAmount.getDisplay().getDecimals();
                                MathContext mathContext = MathContext.UNLIMITED;
                                Intrinsics.checkNotNullExpressionValue(mathContext, "UNLIMITED");
                                // Scales the raw integer by its decimals: value "1500000" with 6
                                // decimals gives 1.5.
                                double doubleValue2 = new BigDecimal(amountValue, decimals, mathContext).doubleValue();
                                // A USD amount is used as is. Any other amount is first divided by
                                // its own rate, and a missing rate leaves the block with str2
                                // still null. Example: 1.5 with a payment-currency rate of 2.0
                                // becomes 0.75, and multiplying by a base rate of 90.0 gives 67.5
                                // before formatting.
                                if (resolveCurrency != Currency2.USD) {
                                    Double d2 = (Double) map.get(resolveCurrency.code);
                                    if (d2 == null) {
                                        break approx;
                                    }
                                    doubleValue2 /= d2.doubleValue();
                                }
                                String formatCurrency = TextFormatUtils.formatCurrency(doubleValue2 * doubleValue, 9, currency2.getSymbol(), currency2.getDecimals(), true, false, 112);
                                // A null result from formatCurrency leaves str2 null, which hides
                                // the row below.
                                if (formatCurrency != null) {
                                    str2 = "≈ ".concat(formatCurrency);
                                }
                            } catch (Throwable e) {
                                // No approximate value is shown when the conversion fails
                            }
                        }
                    }
                }
            }
            if (str2 != null) {
                this.approxView.setText(str2);
                this.approxView.setVisibility(0);
            } else {
                this.approxView.setVisibility(8);
            }
        } else {
            // No resolved currency: show the amount with the asset symbol from the display data
            // and hide the approximation.
            WcPayAmountDisplay wcPayAmountDisplay = wcPayAmount.getDisplay();
            this.amountView.setValue(new BalanceDisplay(bigInteger2, wcPayAmountDisplay.getDecimals(), wcPayAmountDisplay.getAssetSymbol(), false, true, true));
            this.approxView.setVisibility(8);
        }
    }

    @Override // app.ui3.ThemeAware
    public final void applyTheme() {
        List list = ThemeColors.all;
        ColorRole colorRole = ColorRole.SecondaryText;
        Integer resolve = ColorResolver.resolve(colorRole);
        ExpandableSheet expandableSheet = this.amountView;
        expandableSheet.setCurrencyColor(resolve);
        ColorRole colorRole2 = ColorRole.PrimaryText;
        expandableSheet.setAmountColors(ColorResolver.resolve(colorRole2), ColorResolver.resolve(colorRole2));
        this.approxView.setTextColor(ColorResolver.resolve(colorRole));
    }
}
