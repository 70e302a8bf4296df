/*
 * Builds a swap summary cell: the source and destination token avatars side by side with an arrow
 * between them, then the sent amount on a smaller line and the received amount on a larger line.
 * The constructor creates the five child views, adds them, hands their layout to a
 * ConstraintSetApplier and calls applyTheme so colors are set before first display. setAmounts
 * takes the two tokens and their raw integer amounts and formats each with the token's decimals
 * and symbol. It then styles the fractional tail with span objects that are created once and
 * reused, whose color applyTheme keeps in step with the theme.
 */
package app.swap.ui2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.tonorganizationae.wallet.R;

import app.wallet.ui2.FontWeight;
import app.wallet.ui2.FontLoader;

import span.TextColorSpan;

import app.chain.view.ImageContent;
import app.chain.view.AvatarView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.Dimens;
import app.core.TokenImageContent;
import app.core.AmountConverter;
import app.core.ViewUtils;

import java.math.BigInteger;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.ui3.ThemeAware;
import app.ui3.CellView;

import kotlin.text.StringsKt;

import token.Token;

import dialog.ConstraintSetApplier;

import app.display.TextFormatUtils;

import theme.ColorRole;
import theme.ThemeColors;

import localization.Strings;

public final class SwapTokenView extends CellView implements ThemeAware {
    public final AvatarView fromChainView;
    public final AvatarView toChainView;
    public final AppCompatImageView arrowView;
    public final AppCompatTextView fromAmountView;
    public final AppCompatTextView toAmountView;
    /**
     * Shrinks the fraction part of the received amount: at 36sp text, 36 × 0.7777778 ≈ 28sp, which
     * matches the sent amount's size.
     */
    public final RelativeSizeSpan smallSizeSpan = new RelativeSizeSpan(0.7777778f);
    /**
     * Shared by both amount lines and attached again on every setAmounts, so the color applyTheme
     * stores in it is the one those lines use.
     */
    public final TextColorSpan decimalSpan = new TextColorSpan();

    public SwapTokenView(Context context) {
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the cell fills its parent's
        // width and grows to fit its rows.
        super(context, new ConstraintLayout.LayoutParams(-1, -2), 0);
        final AvatarView avatarView = new AvatarView(context);
        avatarView.setLayoutParams(new ConstraintLayout.LayoutParams(Dimens.dp(80), Dimens.dp(80)));
        avatarView.setChainSize(Dimens.dp(30));
        avatarView.setChainSizeGap(Dimens.dpFloat(2.0f));
        this.fromChainView = avatarView;
        final AvatarView toAvatarView = new AvatarView(context);
        toAvatarView.setLayoutParams(new ConstraintLayout.LayoutParams(Dimens.dp(80), Dimens.dp(80)));
        toAvatarView.setChainSize(Dimens.dp(30));
        toAvatarView.setChainSizeGap(Dimens.dpFloat(2.0f));
        this.toChainView = toAvatarView;
        final AppCompatImageView iconView = new AppCompatImageView(context);
        iconView.setId(View.generateViewId());
        iconView.setLayoutParams(new ConstraintLayout.LayoutParams(Dimens.dp(24), Dimens.dp(24)));
        iconView.setImageResource(R.drawable.ic_arrow_right_24);
        Object strings = Strings.instance;
        // Mirrors the arrow horizontally in right-to-left layouts so it still points from the
        // source token to the destination token.
        iconView.setScaleX(Strings.isRtl() ? -1 : 1);
        this.arrowView = iconView;
        final AppCompatTextView fromLabel = new AppCompatTextView(context, null);
        fromLabel.setId(View.generateViewId());
        // 4 is TEXT_ALIGNMENT_CENTER; unit 2 in the next calls is SP, so the sizes follow the
        // user's font scale.
        fromLabel.setTextAlignment(4);
        fromLabel.setTypeface(FontLoader.getTypeface(FontWeight.Balance));
        fromLabel.setLineHeight(2, 28.0f);
        fromLabel.setTextSize(2, 22.0f);
        fromLabel.setSingleLine();
        fromLabel.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A marquee only scrolls while the view is selected, so this lets an amount too wide for
        // the cell scroll instead of being cut off.
        fromLabel.setSelected(true);
        fromLabel.setHorizontalFadingEdgeEnabled(true);
        // The height is fixed to one line in pixels, computed after setLineHeight, so the row
        // stays one line tall even when the text is empty.
        fromLabel.setLayoutParams(new ConstraintLayout.LayoutParams(-1, fromLabel.getLineHeight()));
        this.fromAmountView = fromLabel;
        final AppCompatTextView toLabel = new AppCompatTextView(context, null);
        toLabel.setId(View.generateViewId());
        toLabel.setTextAlignment(4);
        toLabel.setTypeface(FontLoader.getTypeface(FontWeight.Balance));
        toLabel.setLineHeight(2, 44.0f);
        toLabel.setTextSize(2, 36.0f);
        toLabel.setSingleLine();
        toLabel.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        toLabel.setSelected(true);
        toLabel.setHorizontalFadingEdgeEnabled(true);
        toLabel.setLayoutParams(new ConstraintLayout.LayoutParams(-1, toLabel.getLineHeight()));
        this.toAmountView = toLabel;
        ViewUtils.setPaddingDp(this, 20, 16, 20, 26);
        addView(this.fromChainView);
        addView(this.arrowView);
        addView(this.toChainView);
        addView(this.fromAmountView);
        addView(this.toAmountView);
        setConstraints(new ConstraintSetApplier(16, this));
        applyTheme();
    }

    /**
     * Passing a null amount clears the matching line, because its text is set to null; the tokens
     * must be non-null because their images are always set.
     */
    public final void setAmounts(final Token fromToken, final Token toToken, final BigInteger fromAmount, final BigInteger toAmount) {
        final ImageContent fromContent = TokenImageContent.from(fromToken, true);
        final int defaultSize = AvatarView.DEFAULT_SIZE;
        final AvatarView fromChainView = this.fromChainView;
        fromChainView.setImage(fromContent, null);
        this.toChainView.setImage(TokenImageContent.from(toToken, true), null);
        String fromText = null;
        formatFrom: {
            if (fromAmount != null) {
                // The sent amount is shown negated, so a raw value of 5 units prints with a
                // leading minus, marking it as outgoing.
                final BigInteger negate = fromAmount.negate();
                if (negate != null) {
                    final int b = fromToken.getDecimals();
                    final String symbol = fromToken.getSymbol();
                    String suffix;
                    if (symbol == null) {
                        suffix = "";
                    }
                    else {
                        suffix = symbol;
                    }
                    // A null symbol becomes an empty suffix, so the amount is formatted with no
                    // unit rather than failing.
                    fromText = TextFormatUtils.formatCurrencyValue(negate, b, suffix, TextFormatUtils.computeFractionDigits(fromToken.getDecimals(), fromAmount), false, false, false, 112);
                    break formatFrom;
                }
            }
            fromText = null;
        }
        final SpannableStringBuilder spannableStringBuilder;
        if (fromText != null) {
            spannableStringBuilder = new SpannableStringBuilder((CharSequence)fromText);
            final TextColorSpan textColorSpan = this.decimalSpan;
            spannableStringBuilder.removeSpan((Object)textColorSpan);
            // 从小数点（或最后一个空格）起设置小数部分的样式
            int n = StringsKt.indexOf(spannableStringBuilder, '.', 0, false);
            if (n == -1) {
                // Without a decimal point the span starts at the last space instead: "-12 TON"
                // gets n = 3 and greys " TON", while "-1.25 TON" gets n = 2 and greys ".25 TON".
                n = StringsKt.lastIndexOf(spannableStringBuilder, ' ', StringsKt.getLastIndex(spannableStringBuilder), false);
            }
            if (n != -1) {
                // 33 is SPAN_EXCLUSIVE_EXCLUSIVE; the span runs from n to the end of the text.
                spannableStringBuilder.setSpan((Object)textColorSpan, n, spannableStringBuilder.length(), 33);
            }
        }
        else {
            spannableStringBuilder = null;
        }
        this.fromAmountView.setText((CharSequence)spannableStringBuilder);
        String toText = null;
        formatTo: {
            if (toAmount != null) {
                final int b2 = toToken.getDecimals();
                final String symbol2 = toToken.getSymbol();
                String suffix2;
                if (symbol2 == null) {
                    suffix2 = "";
                }
                else {
                    suffix2 = symbol2;
                }
                toText = TextFormatUtils.formatCurrencyValue(toAmount, b2, suffix2, TextFormatUtils.computeFractionDigits(toToken.getDecimals(), toAmount), true, false, false, 112);
                break formatTo;
            }
            toText = null;
        }
        SpannableStringBuilder toBuilder;
        if (toText != null) {
            toBuilder = new SpannableStringBuilder((CharSequence)toText);
            // Both the smaller size and the secondary color go on the fraction part as found by
            // applyFractionSpan, so the received amount's whole part stays large and in the
            // primary color.
            AmountConverter.applyFractionSpan(toBuilder, this.smallSizeSpan);
            AmountConverter.applyFractionSpan(toBuilder, this.decimalSpan);
        }
        else {
            toBuilder = null;
        }
        this.toAmountView.setText((CharSequence)toBuilder);
    }

    @Override
    public final void applyTheme() {
        // Only the span's stored color changes here; the amount lines pick it up the next time
        // setAmounts attaches the span.
        this.decimalSpan.defaultColor = ThemeColors.get(ColorRole.SecondaryText);
        this.fromAmountView.setTextColor(ThemeColors.get(ColorRole.PrimaryText));
        this.toAmountView.setTextColor(ThemeColors.get(ColorRole.PrimaryText));
        final ColorStateList value = ColorStateList.valueOf(ThemeColors.get(ColorRole.SecondaryText));
        this.arrowView.setImageTintList(value);
    }
}
