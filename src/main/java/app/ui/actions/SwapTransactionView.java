/*
 * Shows a swap as two token avatars joined by an arrow, with the amount given up and the amount
 * received, and makes each avatar and amount tappable. The constructor builds the child views,
 * fills them through updateAmounts, adds them, applies constraints, wires a SwapSymbolSupplier to
 * each tappable view and calls applyTheme last. One TextColorSpan instance is shared by both
 * amount texts, and applyTheme sets its colour. Replacing the transaction through setTransaction
 * redraws nothing; updateAmounts must be called for a new swap to appear.
 */
package app.ui.actions;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import app.torrerel.air.walletcore.moshi.MApiTransaction;

import app.core.AmountConverter;
import app.core.Dimens;
import app.core.TokenImages;

import app.display.TextFormatUtils;

import app.ui.wallet.ConfigLambda;

import app.ui3.BaseView;
import app.ui3.ThemeAware;
import app.ui3.ThemedConstraintLayout;

import app.wallet.ui2.FontLoader;
import app.wallet.ui2.FontWeight;

import app.chain.view.AvatarView;

import animators.TouchFeedbackListener;

import com.tonorganizationae.wallet.R;

import layout.ConstraintParams;

import widget.IconView;

import mask.MaskConfig;
import mask.MaskedContent;

import kotlin.text.StringsKt;

import app.torrerel.air.walletcore.moshi.MApiTransaction;
import span.TextColorSpan;

import text.ArgEncoder;

import localization.Strings;

import functions.Action;

import theme.ColorRole;
import theme.ThemeColors;

import wallet.TokenInfo;

public final class SwapTransactionView extends ThemedConstraintLayout implements ThemeAware {
    /**
     * Shared span that dims part of each amount; its defaultColor is set in applyTheme, so both
     * amounts take the theme colour through this one object.
     */
    public final TextColorSpan colorSpan;
    /**
     * Scales text to 0.7777778 of its size, about 7/9; only the received amount gets it, through
     * AmountConverter.applySpan.
     */
    public final RelativeSizeSpan shrinkSpan;
    public MApiTransaction transaction;
    public final SheetActionHandler listener;
    public final IconView arrowIcon;
    public final AvatarView fromAvatar;
    public final MaskedContent fromAmount;
    public final AvatarView toAvatar;
    public final MaskedContent toAmount;

    public SwapTransactionView(Context context, MApiTransaction transaction, SheetActionHandler sheetActionHandler) {
        super(context, new ConstraintParams(-1, -2));
        this.transaction = transaction;
        this.listener = sheetActionHandler;
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.7777778f);
        this.shrinkSpan = relativeSizeSpan;
        TextColorSpan textColorSpan = new TextColorSpan();
        this.colorSpan = textColorSpan;
        AvatarView avatarView = new AvatarView(context);
        avatarView.setLayoutParams(new ConstraintParams(Dimens.dp(80), Dimens.dp(80)));
        avatarView.setChainSize(Dimens.dp(30));
        avatarView.setChainSizeGap(Dimens.dp(2.0f));
        this.fromAvatar = avatarView;
        AvatarView avatarView2 = new AvatarView(context);
        avatarView2.setLayoutParams(new ConstraintParams(Dimens.dp(80), Dimens.dp(80)));
        avatarView2.setChainSize(Dimens.dp(30));
        avatarView2.setChainSizeGap(Dimens.dp(2.0f));
        this.toAvatar = avatarView2;
        IconView iconView = new IconView(context);
        iconView.setId(View.generateViewId());
        iconView.setLayoutParams(new ConstraintParams(Dimens.dp(24), Dimens.dp(24)));
        iconView.setImageResource(R.drawable.ic_arrow_right_24);
        // A horizontal scale of -1 mirrors the right-pointing arrow so it follows the reading
        // direction in right-to-left locales.
        iconView.setScaleX(Strings.isRtl() ? -1.0f : 1.0f);
        this.arrowIcon = iconView;
        BaseView baseView = new BaseView(context);
        MaskedContent maskedContent = new MaskedContent(baseView, new MaskConfig(12, 4, 17, 0, 0, 0, 376));
        // Text alignment 4 is the Android value for centred text.
        maskedContent.setTextAlignment(4);
        BaseView baseView2 = (BaseView) maskedContent.getContentView();
        baseView2.setTypeface(FontLoader.load(FontWeight.Balance));
        // Unit 2 is the scaled-pixel unit from TypedValue, so line height and size follow the
        // user's font scale; the received amount below uses a larger 36 sp size.
        baseView2.setLineHeight(2, 28.0f);
        baseView2.setTextSize(2, 22.0f);
        maskedContent.setLayoutParams(new ConstraintParams(0, -2));
        this.fromAmount = maskedContent;
        BaseView baseView3 = new BaseView(context);
        MaskedContent maskedContent2 = new MaskedContent(baseView3, new MaskConfig(16, 4, 17, 0, 0, 0, 376));
        maskedContent2.setTextAlignment(4);
        BaseView baseView4 = (BaseView) maskedContent2.getContentView();
        baseView4.setTypeface(FontLoader.load(FontWeight.Balance));
        baseView4.setLineHeight(2, 44.0f);
        baseView4.setTextSize(2, 36.0f);
        maskedContent2.setLayoutParams(new ConstraintParams(0, -2));
        this.toAmount = maskedContent2;
        // Runs before the views are added, so they already carry their text and images.
        updateAmounts();
        addView(avatarView);
        addView(avatarView2);
        addView(iconView);
        addView(maskedContent);
        addView(maskedContent2);
        setConstraints(new ConfigLambda(15, this));
        // Each tappable view gets its own variant, so a tap resolves the source token for the
        // first avatar and first amount, and the destination token for the other two.
        bindClick(this, avatarView, new SwapSymbolSupplier(this, 0));
        bindClick(this, avatarView2, new SwapSymbolSupplier(this, 1));
        bindClick(this, (BaseView) maskedContent.getContentView(), new SwapSymbolSupplier(this, 2));
        bindClick(this, (BaseView) maskedContent2.getContentView(), new SwapSymbolSupplier(this, 3));
        // Called after all children exist, because it reaches the amount views and the arrow icon.
        applyTheme();
    }

    public static final void bindClick(SwapTransactionView swapTransactionView, View view, Action action) {
        view.setClickable(true);
        view.setFocusable(true);
        view.setOnTouchListener(new TouchFeedbackListener(action, swapTransactionView, 1));
    }

    /**
     * Rebuilds both avatars and amount texts from the current transaction. A transaction that is
     * not a Swap makes it throw a plain Exception, which rethrow passes on unchecked. A null token
     * clears its avatar but leaves that amount's previous text in place.
     */
    public final void updateAmounts() {
        try {
            MApiTransaction transaction2 = this.transaction;
            if (!(transaction2 instanceof MApiTransaction.Swap)) {
                throw new Exception();
            }
            MApiTransaction.Swap swap = (MApiTransaction.Swap) transaction2;
            TokenInfo fromToken = swap.getFromToken();
            TextColorSpan textColorSpan = this.colorSpan;
            AvatarView avatarView = this.fromAvatar;
            if (fromToken != null) {
                TokenInfo fromToken2 = swap.getFromToken();
                avatarView.setImage(TokenImages.of(fromToken2, true), null);
                // The sign is dropped because a minus and a hair space are prepended below, so a
                // stored -1.5 and 1.5 both display with a single leading minus.
                double abs = Math.abs(swap.fromAmount);
                TokenInfo fromToken3 = swap.getFromToken();
                int decimals = fromToken3.decimals;
                TokenInfo fromToken4 = swap.getFromToken();
                String str = fromToken4.symbol;
                TokenInfo fromToken5 = swap.getFromToken();
                String formatCurrency = TextFormatUtils.formatCurrency(abs, decimals, str, fromToken5.decimals, true, false, 64);
                BaseView baseView = (BaseView) this.fromAmount.getContentView();
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(ArgEncoder.concatenate("-\u200a", formatCurrency));
                spannableStringBuilder.removeSpan(textColorSpan);
                // Dim the fractional part, or the symbol when there is no decimal point
                int indexOf = StringsKt.indexOf(spannableStringBuilder, '.', 0, false);
                // Example: for a minus, a hair space and "1.25 ABC" the dot is at index 3, so ".25
                // ABC" is dimmed; for "100 ABC" there is no dot, the last space at index 5 is used
                // and " ABC" is dimmed; with neither character nothing is dimmed.
                if (indexOf == -1) {
                    indexOf = StringsKt.lastIndexOf(spannableStringBuilder, ' ', StringsKt.getLastIndex(spannableStringBuilder), false);
                }
                if (indexOf != -1) {
                    // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text later inserted at
                    // either edge is not covered.
                    spannableStringBuilder.setSpan(textColorSpan, indexOf, spannableStringBuilder.length(), 33);
                }
                baseView.setText(spannableStringBuilder);
            } else {
                avatarView.clear();
            }
            TokenInfo toToken = swap.getToToken();
            AvatarView avatarView2 = this.toAvatar;
            if (toToken != null) {
                TokenInfo toToken2 = swap.getToToken();
                avatarView2.setImage(TokenImages.of(toToken2, true), null);
                double d = swap.toAmount;
                TokenInfo toToken3 = swap.getToToken();
                int i = toToken3.decimals;
                TokenInfo toToken4 = swap.getToToken();
                String str2 = toToken4.symbol;
                TokenInfo toToken5 = swap.getToToken();
                // Unlike the source amount, the received amount keeps its sign, passes true as the
                // sixth argument and gets no prepended minus.
                String formatCurrency2 = TextFormatUtils.formatCurrency(d, i, str2, toToken5.decimals, true, true, 64);
                BaseView baseView2 = (BaseView) this.toAmount.getContentView();
                SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(formatCurrency2);
                AmountConverter.applySpan(spannableStringBuilder2, this.shrinkSpan);
                AmountConverter.applySpan(spannableStringBuilder2, textColorSpan);
                baseView2.setText(spannableStringBuilder2);
                // Returning here skips the clear below, which runs only when the destination token
                // is null.
                return;
            }
            avatarView2.clear();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public final void applyTheme() {
        // Only sets colours and does not rebuild the amount texts; the dimmed parts rely on the
        // shared colorSpan object.
        this.colorSpan.defaultColor = ThemeColors.colorOf(ColorRole.SecondaryText);
        ((BaseView) this.fromAmount.getContentView()).setTextColor(ThemeColors.colorOf(ColorRole.PrimaryText));
        ((BaseView) this.toAmount.getContentView()).setTextColor(ThemeColors.colorOf(ColorRole.PrimaryText));
        this.arrowIcon.setImageTintList(ColorStateList.valueOf(ThemeColors.colorOf(ColorRole.SecondaryText)));
    }

    public final MApiTransaction getTransaction() {
        return this.transaction;
    }

    /**
     * Only stores the value; SwapSymbolSupplier sees it on the next tap, but the displayed amounts
     * change only after updateAmounts.
     */
    public final void setTransaction(MApiTransaction transaction2) {
        this.transaction = transaction2;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original Throwable is thrown unchanged; the RuntimeException
        // return type only lets callers write throw rethrow(...) so the compiler sees the branch
        // end.
        throw (T) thrown;
    }
}
