/*
 * Shows a titled panel of color swatches arranged in a wrapping ConstraintLayout Flow. The
 * constructor creates one swatch for a leading null entry and one for each palette index, and
 * registers their ids with the Flow in that order. onInitialize attaches the title and the content
 * and applies the theme. onSizeChanged fits the swatches per row and widens the gaps to the view
 * width. updateSelection marks the swatch whose accent id matches selectedNftId and shows or hides
 * its selection overlay.
 */
package app.palette;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.helper.widget.Flow;

import app.nft.detail.ActionHandler;

import layout.ConstraintParams;
import app.core.ViewExtensionsKt;
import app.core.DensityUtils;
import app.core.RangeUtils;
import app.core.MapUtilsKt;
import app.core.ViewUtils;

import accounts.ConstraintsApplier;

import app.core2.ActionConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import app.ui3.ThemeAware;
import app.ui3.ThemedConstraintLayout;

import theme.ThemeColors;
import theme.ColorResolver;
import theme.ColorRole;
import app.theme.PaletteColors;

import v5.HeaderCell;
import v5.Size2;

import account.AccountIds;

import kotlin.NoWhenBranchMatchedException;
import localization.Strings;
import app.tasks.DispatchRunnable;

public final class PaletteView extends ThemedConstraintLayout implements ThemeAware {
    public final HeaderCell titleView;
    public final Flow flow;
    public final int gap;
    public final int itemSize;
    /**
     * Read only by updateSelection; while it is null, updateSelection leaves all swatches
     * unchanged.
     */
    public String selectedNftId;
    /**
     * When set, applyTheme colors the title with this value instead of the Tint role. The setter
     * does not reapply the theme itself.
     */
    public Integer overrideTintColor;
    /**
     * Holds SwatchView items in the same order as the ids given to the Flow.
     */
    public final ArrayList swatches;
    public final ThemedConstraintLayout contentLayout;
    public final boolean isFullScreen;


    @Override
    public final void onInitialize() {
        addView(this.titleView);
        ConstraintParams params = new ConstraintParams(-2, -2);
        addView(this.contentLayout, params);
        // Title and content must both be children before the constraints that position them are
        // applied.
        setConstraints(new ConstraintsApplier(28, this));
        applyTheme();
    }

    public PaletteView(Context context) {
        super(context);
        this.titleView = new HeaderCell(context, 20.0f);
        Strings strings = Strings.INSTANCE;
        String localizedTitle = Strings.localize("Palette");
        titleView.setup(localizedTitle, ColorRole.Tint, Size2.NORMAL);
        this.gap = DensityUtils.toPx(12);
        this.itemSize = DensityUtils.toPx(34);
        Flow flow = new Flow(context);
        flow.setId(View.generateViewId());
        // 1 is Flow.WRAP_CHAIN, and horizontal style 2 is CHAIN_PACKED. With bias 0, each row
        // packs against the start edge.
        flow.setWrapMode(1);
        flow.setHorizontalStyle(2);
        flow.setHorizontalBias(0.0f);
        flow.setHorizontalGap(gap);
        flow.setVerticalGap(gap);
        this.flow = flow;
        ThemedConstraintLayout contentLayout = new ThemedConstraintLayout(context);
        // One slot more than the palette size, for the leading null entry.
        int[] ids = new int[PaletteColors.SWATCHES.size() + 1];
        ArrayList swatches = new ArrayList();
        int index = 0;
        // A leading null entry, followed by one entry per palette color index
        List configs = CollectionsKt.listOf((Object) null);
        int countSwatches = PaletteColors.SWATCHES.size();
        Iterable range = RangeUtils.range(0, countSwatches);
        List indexed = CollectionsKt.plus((java.util.Collection) configs, range);
        for (Object item : indexed) {
            int indexValue = index++;
            // The counter can only go negative by overflowing int, in which case the Kotlin helper
            // throws.
            if (indexValue < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            Integer swatchConfig = (Integer) item;
            SwatchView swatchView = new SwatchView(context, swatchConfig, new ActionHandler(24, this));
            swatches.add(swatchView);
            int size = this.itemSize;
            ConstraintParams params = new ConstraintParams(size, size);
            contentLayout.addView(swatchView, params);
            // Ids are stored in iteration order, so the Flow lays out the null swatch first and
            // then the palette indices in order.
            ids[indexValue] = swatchView.getId();
        }
        this.swatches = swatches;
        ConstraintParams params = new ConstraintParams(-1, -2);
        contentLayout.addView(this.flow, params);
        // Referenced ids are set after the Flow is in contentLayout and every swatch has its id.
        flow.setReferencedIds(ids);
        this.contentLayout = contentLayout;
        this.isFullScreen = true;
    }

    public final boolean isFullScreen() {
        return this.isFullScreen;
    }

    public final Integer getOverrideTintColor() {
        return this.overrideTintColor;
    }

    public final void setOverrideTintColor(Integer overrideTintColor) {
        this.overrideTintColor = overrideTintColor;
    }

    @Override
    public final void applyTheme() {
        List colors = ThemeColors.COLORS;
        int mainColor = ColorResolver.resolve(ColorRole.Background);
        ViewExtensionsKt.setRoundedBackgroundWithOutline(this, mainColor, DensityUtils.toPxFloat(ActionConfig.RADIUS), false);
        Integer overrideColor = this.overrideTintColor;
        int resolvedColor;
        if (overrideColor != null) {
            resolvedColor = overrideColor.intValue();
        } else {
            resolvedColor = ColorResolver.resolve(ColorRole.Tint);
        }
        this.titleView.setTitleColor(resolvedColor);
    }

    // Fits as many swatches per row as the width allows and spreads the leftover space into the gaps.
    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        var adjustedWidth = getWidth() + 8 - DensityUtils.toPx(40);
        var spacing = this.gap;
        var itemSizeWithSpacing = this.itemSize + spacing;
        // Example at density 3 with width 1080: 40dp = 120, so the adjusted width is 968. The gap
        // is 36 and an item is 102, so one item with its gap is 138. (968 + 36) / 138 gives 7 per
        // row.
        var maxItemsPerRow = (adjustedWidth + spacing) / itemSizeWithSpacing;
        var extraSpace = getWidth() + 8 - DensityUtils.toPx(40) - (maxItemsPerRow * itemSizeWithSpacing) + spacing;
        // Same example: the extra space is 968 - 7 × 138 + 36 = 38, and the gap is 38 / 7 + 36 =
        // 41. Integer division drops the remainder.
        var horizontalGap = extraSpace / maxItemsPerRow + spacing;
        var layoutFlow = this.flow;
        layoutFlow.setMaxElementsWrap(maxItemsPerRow);
        layoutFlow.setHorizontalGap(horizontalGap);
        DispatchRunnable r = new DispatchRunnable(16, this);
        // Posted to contentLayout so it runs on a later pass of the main thread loop, not inside
        // this size change.
        this.contentLayout.post(r);
    }

    public final void updateSelection() {
        var nftId = this.selectedNftId;
        if (nftId == null) {
            return;
        }
        var accentId = AccountIds.accentIdFor(nftId);
        for (SwatchView swatch : (ArrayList<SwatchView>) this.swatches) {
            // Objects.equals lets a swatch with a null accent id match only a null accentId.
            var isSelected = Objects.equals(swatch.getNftAccentId(), accentId);
            var swatchState = isSelected ? SwatchState.SELECTED : SwatchState.AVAILABLE;
            swatch.state = swatchState;
            var swatchState2 = swatchState;
            // Ordinal 1 is SELECTED and ordinal 0 is AVAILABLE.
            switch (swatchState2.ordinal()) {
                case 1:
                    var selectionView = swatch.selectionView;
                    if (selectionView == null) {
                        // The selection overlay is created on first selection and inset by 2 on
                        // every side. Later selections just make it visible again.
                        var selectionView2 = new View(swatch.getContext());
                        swatch.selectionView = selectionView2;
                        var params = new FrameLayout.LayoutParams(-1, -1);
                        ViewUtils.setMargins(params, 2, 2, 2, 2);
                        swatch.addView(selectionView2, params);
                    } else {
                        selectionView.setVisibility(0);
                    }
                    break;
                case 0:
                    var selectionView3 = swatch.selectionView;
                    if (selectionView3 != null) {
                        // 8 is View.GONE. The overlay is kept so a later selection can reuse it.
                        selectionView3.setVisibility(8);
                    }
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // Called for every swatch after its state is set, whether or not the state changed.
            swatch.onUpdate();
        }
    }
}
