/*
 * Builds the portfolio header card. On the left it shows an overview label, a masked balance and a
 * "Total Balance" caption; a nested group on the right holds a masked change value, a percentage
 * and a "Net Change" caption. An end barrier over the left-hand views decides where the right
 * group starts. The constructor wires both constraint sets and applies the theme at once.
 * revealValues turns the two fixed-size skeleton blocks on over the balance and change rows and
 * clears their texts. formatAmount is a static helper that turns a double into whole minor units
 * before formatting it.
 */
package app.portfolio;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.content.Context;
import android.view.Gravity;

import app.core.DensityUtils;
import app.core.ViewExtensionsKt;
import app.core2.ActionConfig;

import app.display.TextFormatUtils;

import app.ui3.BaseView;
import app.ui3.ChartOverlayView;
import app.ui3.ThemeAware;
import app.ui3.ThemedConstraintLayout;

import app.wallet.ui2.FontWeight;

import kotlin.collections.CollectionsKt;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;

import currency.Currency2;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import text.ArgEncoder;

import localization.Strings;

import mask.MaskConfig;
import mask.MaskView;

import java.math.BigInteger;

import theme.ColorResolver;
import theme.ColorRole;

/**
 * Portfolio header card with left-side balance info and right-side change/chart area.
 */
public final class BalanceCard extends ThemedConstraintLayout implements ThemeAware {
    public final BaseView overviewLabel;
    public final BaseView subtitleView;
    public final BaseView balanceView;
    /**
     * The card adds this MaskView wrapper, not balanceView itself, so every constraint and the
     * barrier refer to the wrapper's id.
     */
    public final MaskView balanceRow;
    public final BaseView totalBalanceLabel;
    public final BaseView changeValue;
    public final MaskView changeRow;
    public final BaseView changePercent;
    public final BaseView netChangeLabel;
    public final ChartOverlayView balanceSkeleton;
    public final ChartOverlayView changeSkeleton;
    /**
     * A nested layout, so the change row, percentage and caption move as one block that the outer
     * layout places after the barrier.
     */
    public final ThemedConstraintLayout changeGroup;
    public final Guideline guideline;
    /**
     * Listed in the barrier, so its end can push the change group to the right just as the balance
     * views do.
     */
    public final ChartOverlayView chartPlaceholder;
    /**
     * An END barrier sits at the furthest end of its referenced views, so the change group starts
     * after whichever of them is widest.
     */
    public final Barrier barrier;

    public BalanceCard(Context context) {
        super(context);

        overviewLabel = new BaseView(context);
        overviewLabel.setId(generateViewId());
        overviewLabel.setText(Strings.get("Overview"));
        overviewLabel.setTextSizeAndWeight(14, FontWeight.Medium);
        overviewLabel.setTextColor(ColorRole.Tint);

        subtitleView = new BaseView(context);
        subtitleView.setId(generateViewId());
        subtitleView.setTextSizeAndWeight(14, FontWeight.Regular);
        subtitleView.setTextColor(ColorRole.SecondaryText);

        balanceView = ArgEncoder.createTextView(context, 16, FontWeight.Medium);
        // This end padding is inside the view's bounds, so the barrier keeps a 16dp gap before the
        // change group; totalBalanceLabel gets the same padding.
        balanceView.setPadding(0, 0, DensityUtils.dp(16), 0);
        balanceRow = new MaskView(balanceView, new MaskConfig(8, 2, Gravity.START | Gravity.CENTER_VERTICAL, DensityUtils.dp(6), DensityUtils.dp(6), 0, 352));
        balanceRow.setId(generateViewId());

        totalBalanceLabel = new BaseView(context);
        totalBalanceLabel.setId(generateViewId());
        totalBalanceLabel.setText(Strings.get("Total Balance"));
        totalBalanceLabel.setTextSizeAndWeight(13, (FontWeight) null);
        totalBalanceLabel.setTextColor(ColorRole.SecondaryText);
        totalBalanceLabel.setPadding(0, 0, DensityUtils.dp(16), 0);

        changeValue = new BaseView(context);
        changeValue.setId(generateViewId());
        changeValue.setTextSizeAndWeight(16, FontWeight.Medium);
        changeValue.setTextColor(ColorRole.PrimaryText);

        changeRow = new MaskView(changeValue, new MaskConfig(8, 2, Gravity.START | Gravity.CENTER_VERTICAL, DensityUtils.dp(6), DensityUtils.dp(6), 0, 352));
        changeRow.setId(generateViewId());

        changePercent = new BaseView(context);
        changePercent.setId(generateViewId());
        changePercent.setTextSizeAndWeight(13, FontWeight.Medium);
        changePercent.setTextColor(ColorRole.SecondaryText);

        netChangeLabel = new BaseView(context);
        netChangeLabel.setId(generateViewId());
        netChangeLabel.setText(Strings.get("Net Change"));
        netChangeLabel.setMaxLines(2);
        netChangeLabel.setTextSizeAndWeight(13, (FontWeight) null);
        // A multiplier of 0.9 tightens the two lines the caption may wrap to.
        netChangeLabel.setLineSpacing(0, 0.9f);
        netChangeLabel.setTextColor(ColorRole.SecondaryText);

        balanceSkeleton = new ChartOverlayView(context);
        balanceSkeleton.setId(generateViewId());
        // Both skeletons start GONE and transparent; only revealValues makes them visible.
        balanceSkeleton.setVisibility(GONE);
        balanceSkeleton.setAlpha(0);

        changeSkeleton = new ChartOverlayView(context);
        changeSkeleton.setId(generateViewId());
        changeSkeleton.setVisibility(GONE);
        changeSkeleton.setAlpha(0);

        changeGroup = new ThemedConstraintLayout(context);
        changeGroup.setId(generateViewId());
        changeGroup.addView(changeRow, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        changeGroup.addView(changePercent, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        changeGroup.addView(netChangeLabel, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        // A fixed 140×22dp block laid over the change row's top-start corner; the balance skeleton
        // is a 120×22dp block over balanceRow in the same way.
        changeGroup.addView(changeSkeleton, new ConstraintLayout.LayoutParams(DensityUtils.dp(140), DensityUtils.dp(22)));
        changeGroup.setConstraints(c -> {
            c.alignTop(changeRow, 0);
            c.alignStart(changeRow, 0);
            // The percentage sits 6 after the change row with the bottoms aligned. Its end is tied
            // to the group with bias 0, so it hugs the row instead of centring in the leftover
            // width.
            c.connectStartToEnd(changePercent, changeRow, 6);
            c.connectBottomToBottom(changePercent, changeRow, 0);
            c.alignEnd(changePercent, 0);
            c.setHorizontalBias(changePercent.getId(), 0);
            // The caption spans the group's width and pins the group's bottom, so it sets the
            // group's height.
            c.connectTopToBottom(netChangeLabel, changeRow, 1);
            c.alignStartAndEnd(netChangeLabel, 0);
            c.alignBottom(netChangeLabel, 0);
            c.connectTopToTop(changeSkeleton, changeRow, 0);
            c.connectStartToStart(changeSkeleton, changeRow, 0);
            return Unit.INSTANCE;
        });

        guideline = new Guideline(context);
        guideline.setId(generateViewId());

        chartPlaceholder = new ChartOverlayView(context);
        chartPlaceholder.setId(generateViewId());

        barrier = new Barrier(context);
        barrier.setId(generateViewId());
        barrier.setType(Barrier.END);

        var pad = DensityUtils.dp(16);
        var topPad = pad;
        var bottomPad = DensityUtils.dp(10);
        // 16dp start and top, 20dp end and 10dp bottom.
        setPadding(pad, topPad, DensityUtils.dp(20), bottomPad);

        addView(overviewLabel, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        addView(subtitleView, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        addView(balanceRow, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        addView(totalBalanceLabel, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        addView(changeGroup, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        addView(balanceSkeleton, new ConstraintLayout.LayoutParams(DensityUtils.dp(120), DensityUtils.dp(22)));
        var guidelineParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        guidelineParams.orientation = ConstraintLayout.LayoutParams.VERTICAL;
        addView(guideline, guidelineParams);
        addView(chartPlaceholder, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT));
        addView(barrier);

        // This works here because every referenced view already got its id from generateViewId
        // above.
        barrier.setReferencedIds(new int[]{balanceRow.getId(), totalBalanceLabel.getId(), chartPlaceholder.getId()});

        setConstraints(c -> {
            c.setGuidelinePercent(guideline);

            c.connectStartToStart(chartPlaceholder, guideline, 0);
            c.connectEndToEnd(chartPlaceholder, guideline, 0);
            c.alignTop(chartPlaceholder, 0);

            c.alignTop(overviewLabel, 0);
            c.alignStart(overviewLabel, 4);

            c.alignTop(subtitleView, 0);
            c.alignEnd(subtitleView, 0);

            // The left column runs from the overview label down through the balance to the caption
            // pinned at the bottom.
            c.connectTopToBottom(balanceRow, overviewLabel, 14);
            c.alignStart(balanceRow, 0);

            c.connectTopToBottom(totalBalanceLabel, balanceRow, 1);
            c.alignStart(totalBalanceLabel, 0);
            c.alignBottom(totalBalanceLabel, 0);

            // Placed below the top-right subtitle, between the barrier and the subtitle's end;
            // bias 0 keeps it against the barrier when it is narrower than that span.
            c.connectTopToBottom(changeGroup, subtitleView, 14);
            c.connectStartToEnd(changeGroup, barrier, 0);
            c.connectEndToEnd(changeGroup, subtitleView, 0);
            c.alignBottom(changeGroup, 0);
            c.setHorizontalBias(changeGroup.getId(), 0);

            c.connectTopToTop(balanceSkeleton, balanceRow, 0);
            c.connectStartToStart(balanceSkeleton, balanceRow, 0);
            return Unit.INSTANCE;
        });
        // Its background and the balance's colour in the current theme from the start, not only at a theme change.
        applyTheme();
    }

    /**
     * Converts to whole minor units of the currency, rounded to the nearest (a cut would turn 35.8,
     * 3579.9999... cents as a double, into 35.79). The sign is applied
     * after abs, so negatives round like positives. With 2 decimals, -12.349 gives 1235 and then
     * -1235. Following Java's cast rule, values past the long range clamp to Long.MAX_VALUE before
     * negation, and NaN gives 0.
     */
    public static String formatAmount(double amount, Currency2 currency, boolean valueMasked) {
        // With 0 decimals the factor is 1, so 7.6 becomes 8. With 8 decimals, any magnitude above
        // about 9.2e10 exceeds the long range and hits the clamp.
        var factor = Math.pow(10, currency.decimals());
        var scaled = BigInteger.valueOf(Math.round(Math.abs(amount) * factor));
        if (amount < 0) {
            scaled = scaled.negate();
        }
        // Only the integer in minor units and the decimal count reach the formatter, never the
        // double itself.
        return TextFormatUtils.formatCurrencyValue(scaled, currency.decimals(), currency.symbol(), currency.decimals(), valueMasked, false, false, 112);
    }

    /**
     * Shows both skeletons, then clears the subtitle, balance and change texts and hides the
     * percentage. With animate the clearing is handed to the first fade; without it, the clearing
     * happens at once.
     */
    public void revealValues(boolean animate) {
        Function0<Unit> showValues = () -> {
            subtitleView.setText("");
            balanceView.setText("");
            changeValue.setText("");
            changePercent.setVisibility(GONE);
            return Unit.INSTANCE;
        };

        // The order matters: index 0 is balanceSkeleton, whose fade carries the text-clearing
        // callback.
        var skeletons = CollectionsKt.listOf(balanceSkeleton, changeSkeleton);
        for (var sk : skeletons) {
            // Visibility is set before fading, since a GONE view would not be drawn during the
            // fade.
            sk.setVisibility(VISIBLE);
        }

        if (animate) {
            for (var i = 0; i < skeletons.size(); i++) {
                var sk = skeletons.get(i);
                // Only one fade gets showValues, so the texts are cleared once rather than once
                // per skeleton.
                if (i == 0) {
                    ViewExtensionsKt.fadeIn(sk, 300L, showValues);
                } else {
                    ViewExtensionsKt.fadeIn(sk, 300L, null);
                }
            }
        } else {
            // Without animation the skeletons go straight to full opacity and the texts are
            // cleared in the same call.
            for (var sk : skeletons) {
                sk.setAlpha(1f);
            }
            showValues.invoke();
        }
    }

    @Override
    public void applyTheme() {
        ViewExtensionsKt.setRoundedBackgroundWithOutline(this, ColorResolver.resolve(ColorRole.Background), DensityUtils.dpF(ActionConfig.cornerRadius), false);
        // This is the only text colour set here; the other labels keep the roles they were given
        // in the constructor.
        balanceView.setTextColor(ColorRole.PrimaryText);
        int secondaryBg = ColorResolver.resolve(ColorRole.SecondaryBackground);
        // The skeletons share a fixed 4dp radius, unlike the card, which uses
        // ActionConfig.cornerRadius.
        float skeletonRadius = DensityUtils.dpF(4);
        ViewExtensionsKt.setRoundedBackgroundWithOutline(balanceSkeleton, secondaryBg, skeletonRadius, false);
        ViewExtensionsKt.setRoundedBackgroundWithOutline(changeSkeleton, secondaryBg, skeletonRadius, false);
    }

}
