package app.swap.dex;

import android.content.Context;
import android.widget.LinearLayout;

import app.core.DensityUtils;
import app.torrerel.air.walletcore.moshi.ApiSwapDexLabel;
import app.torrerel.air.walletcore.moshi.MApiSwapEstimateVariant;
import app.ui3.ConstraintAnchorTarget;

import java.math.BigDecimal;
import java.util.List;

import kotlin.jvm.functions.Function1;

import localization.Strings;

import token.Token;

/**
 * Content of the "Built-in DEX Aggregator" dialog: one item per exchange with what it gives for
 * the swap, the best one (fallback) marked, and a button that hands the chosen exchange to
 * dexSelector. Taps on the items only move the selection (DexClickListener kinds 1 and 2).
 */
public final class DexAggregator extends LinearLayout {
    public final Token tokenIn;
    public final Token tokenOut;
    public final List variants;
    public final ApiSwapDexLabel best;
    public final Function1 dexSelector;
    public ApiSwapDexLabel selectedDex;
    public final DexItemView dedustItem;
    public final DexItemView stonItem;
    public final ConstraintAnchorTarget selectButton;

    public DexAggregator(Context context, Token tokenIn, Token tokenOut, List variants, ApiSwapDexLabel selected, ApiSwapDexLabel best, Function1 dexSelector) {
        super(context);
        this.tokenIn = tokenIn;
        this.tokenOut = tokenOut;
        this.variants = variants;
        this.best = best;
        this.dexSelector = dexSelector;
        this.selectedDex = selected;
        setOrientation(VERTICAL);
        int padding = DensityUtils.dp(16);
        setPadding(padding, 0, padding, padding);

        dedustItem = new DexItemView(context, ApiSwapDexLabel.DEDUST);
        stonItem = new DexItemView(context, ApiSwapDexLabel.STON);
        bindItem(dedustItem, ApiSwapDexLabel.DEDUST);
        bindItem(stonItem, ApiSwapDexLabel.STON);
        dedustItem.setOnClickListener(new DexClickListener(this, 1));
        stonItem.setOnClickListener(new DexClickListener(this, 2));
        // Each item as tall as its content (DexItemView.applyConstraints), so the amount is drawn inside it.
        LayoutParams itemParams = new LayoutParams(-1, -2);
        addView(dedustItem, itemParams);
        LayoutParams secondParams = new LayoutParams(-1, -2);
        secondParams.topMargin = DensityUtils.dp(8);
        addView(stonItem, secondParams);

        selectButton = new ConstraintAnchorTarget(context);
        selectButton.setText(Strings.localize("Continue"));
        selectButton.setOnClickListener(new DexClickListener(this, 0));
        LayoutParams buttonParams = new LayoutParams(-1, DensityUtils.dp(50));
        buttonParams.topMargin = DensityUtils.dp(16);
        addView(selectButton, buttonParams);
        updateSelection();
    }

    /** Shows what the exchange gives for the swap, and whether it is the best one. */
    private void bindItem(DexItemView item, ApiSwapDexLabel dex) {
        item.setBest(dex == best);
        item.setSelectedDex(dex == selectedDex);
        MApiSwapEstimateVariant variant = variantOf(dex);
        if (variant != null) {
            BigDecimal amount = variant.toAmount;
            String symbol = tokenOut != null && tokenOut.getSymbol() != null ? tokenOut.getSymbol() : "";
            item.priceLabel.setText((amount.signum() == 0 ? "0" : amount.stripTrailingZeros().toPlainString()) + " " + symbol);
        }
    }

    private MApiSwapEstimateVariant variantOf(ApiSwapDexLabel dex) {
        if (variants == null) {
            return null;
        }
        for (Object entry : variants) {
            if (entry instanceof MApiSwapEstimateVariant && ((MApiSwapEstimateVariant) entry).dexLabel == dex) {
                return (MApiSwapEstimateVariant) entry;
            }
        }
        return null;
    }

    /** The button can be used once an exchange is chosen. */
    public final void updateSelection() {
        selectButton.setEnabled(selectedDex != null);
    }
}
