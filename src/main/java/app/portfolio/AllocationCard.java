/*
 * Builds a card that shows a title, a stacked bar of allocation slices and a legend of coloured
 * squares, labels and percentages. When there is no data it shows the subtitle message in place of
 * the bar and legend. The constructor creates every child and stacks them with one constraint
 * chain. bindSlices passes the full slice list to SliceBarView and rebuilds the legend rows on
 * each call. applyTheme repaints the card and skeleton backgrounds and forwards to the bar, and
 * the hidden, transparent skeleton is handed out through getCardSkeletonPlaceholder.
 */
package app.portfolio;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import allocation.AllocationSlice;

import app.core.DensityUtils;
import app.core.ViewExtensionsKt;
import app.core2.ActionConfig;
import app.core2.MathUtils;

import app.ui3.BaseView;
import app.ui3.ChartOverlayView;
import app.ui3.ThemeAware;
import app.ui3.ThemedConstraintLayout;

import app.wallet.ui2.FontWeight;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.Unit;

import theme.ColorResolver;
import theme.ColorRole;

/**
 * Chart card: title label at top, full-width rounded stacked bar chart,
 * and a legend of colored squares with percentages beneath the chart.
 */
public final class AllocationCard extends ThemedConstraintLayout implements ThemeAware {

    public final BaseView titleView;
    public final SliceBarView sliceBar;
    public final LinearLayout legendLayout;
    /**
     * Fixed at true, so every legend branch in bindSlices runs.
     */
    public final boolean showLegend = true;
    /**
     * Caps legend rows only; the bar still draws every slice it is given.
     */
    public final int maxLegendItems = 10;
    /**
     * May be null, in which case bindSlices never changes the subtitle view's visibility.
     */
    public final String subtitle;
    public final BaseView subtitleView;
    /**
     * Constrained to all four parent edges, so once shown it covers the whole card; it starts GONE
     * with alpha 0.
     */
    public final ChartOverlayView skeletonPlaceholder;

    public AllocationCard(Context context, String title, String subtitle) {
        super(context);

        this.subtitle = subtitle;

        titleView = new BaseView(context);
        titleView.setId(generateViewId());
        titleView.setText(title);
        titleView.setTextSizeAndWeight(14, FontWeight.Medium);
        titleView.setTextColor(ColorRole.Tint);

        sliceBar = new SliceBarView(context);
        sliceBar.setId(generateViewId());

        legendLayout = new LinearLayout(context);
        legendLayout.setId(generateViewId());
        legendLayout.setOrientation(LinearLayout.VERTICAL);

        subtitleView = new BaseView(context);
        subtitleView.setId(generateViewId());
        subtitleView.setText(subtitle);
        subtitleView.setTextSizeAndWeight(14, FontWeight.Regular);
        subtitleView.setTextColor(ColorRole.SecondaryText);
        subtitleView.setGravity(Gravity.CENTER);
        subtitleView.setMaxLines(2);
        // Starts GONE; bindSlices shows it only for an empty list.
        subtitleView.setVisibility(View.GONE);

        skeletonPlaceholder = new ChartOverlayView(context);
        skeletonPlaceholder.setId(generateViewId());

        skeletonPlaceholder.setVisibility(View.GONE);
        skeletonPlaceholder.setAlpha(0);

        var pad = DensityUtils.dp(16);
        var topPad = pad;
        var bottomPad = DensityUtils.dp(14);
        setPadding(pad, topPad, pad, bottomPad);

        addView(titleView, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        // The width stretches between the start and end constraints; SliceBarView keeps this exact
        // 8dp height because its onMeasure honours an EXACTLY height spec.
        addView(sliceBar, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, DensityUtils.dp(8)));
        addView(legendLayout, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        addView(subtitleView, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        addView(skeletonPlaceholder, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT));

        setConstraints(c -> {
            var gap = 12f;
            c.alignTop(titleView, 0);
            c.alignStart(titleView, 0);

            c.connectTopToBottom(sliceBar, titleView, gap);
            c.alignStart(sliceBar, 0);
            c.alignEnd(sliceBar, 0);

            // The legend is the only child pinned to the bottom, so it sets the card's height
            // below the bar.
            c.connectTopToBottom(legendLayout, sliceBar, gap + 4);
            c.alignStart(legendLayout, 0);
            c.alignEnd(legendLayout, 0);
            c.alignBottom(legendLayout, 0);

            // Hangs from the bar rather than the legend, so the empty message sits in the space
            // the invisible legend still holds.
            c.connectTopToBottom(subtitleView, sliceBar, 48);
            c.alignStart(subtitleView, 0);
            c.alignEnd(subtitleView, 0);

            c.alignStart(skeletonPlaceholder, 0);
            c.alignEnd(skeletonPlaceholder, 0);
            c.alignBottom(skeletonPlaceholder, 0);
            c.alignTop(skeletonPlaceholder, 0);
            return Unit.INSTANCE;
        });
    }

    /**
     * A null list throws NullPointerException at isEmpty. Repeated calls do not pile up legend
     * rows, because the rows are removed and rebuilt each time.
     */
    public void bindSlices(List<AllocationSlice> slices) {
        if (slices.isEmpty()) {
            // INVISIBLE rather than GONE keeps the bar and legend in the layout, so the card keeps
            // its last height while the message shows.
            sliceBar.setVisibility(View.INVISIBLE);
            if (showLegend) legendLayout.setVisibility(View.INVISIBLE);
            if (subtitle != null) subtitleView.setVisibility(View.VISIBLE);
            return;
        }
        if (subtitle != null) subtitleView.setVisibility(View.GONE);
        sliceBar.setVisibility(View.VISIBLE);
        sliceBar.setSlices(slices);

        if (showLegend) {
            legendLayout.setVisibility(View.VISIBLE);
            legendLayout.removeAllViews();

            // take returns at most the first maxLegendItems entries. For example, 14 slices give
            // 10 legend rows while the bar draws all 14.
            var legendSlices = CollectionsKt.take(slices, maxLegendItems);
            for (var i = 0; i < legendSlices.size(); i++) {
                var s = legendSlices.get(i);
                var row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);

                var square = new ChartOverlayView(getContext());
                ViewExtensionsKt.setRoundedBackgroundWithOutline(square, s.color, DensityUtils.dpF(4), false);

                var label = new BaseView(getContext());
                label.setText(s.label);
                label.setTextSizeAndWeight(14, FontWeight.Medium);
                label.setTextColor(ColorRole.PrimaryText);

                var pctLabel = new BaseView(getContext());
                // The fraction is read as a 0–1 share and scaled to percent, so 0.256 passes 25.6
                // to formatNumber before "%" is appended.
                pctLabel.setText(MathUtils.formatNumber(s.fraction * 100) + "%");
                pctLabel.setTextSizeAndWeight(14, FontWeight.Regular);
                pctLabel.setTextColor(ColorRole.SecondaryText);

                var squareParams = new LinearLayout.LayoutParams(DensityUtils.dp(8), DensityUtils.dp(8));
                squareParams.setMarginEnd(DensityUtils.dp(8));
                row.addView(square, squareParams);
                // Zero width with weight 1 lets the label take all the leftover space, which
                // pushes the percentage to the row's end.
                row.addView(label, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                row.addView(pctLabel, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

                var params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // Rows are 8dp apart, with no gap above the first row.
                if (i > 0) params.topMargin = DensityUtils.dp(8);
                legendLayout.addView(row, params);
            }
        }
    }

    public ChartOverlayView getCardSkeletonPlaceholder() {
        return skeletonPlaceholder;
    }

    @Override
    public void applyTheme() {
        // Colours are resolved at call time, so calling this again after a theme switch picks up
        // the new values.
        ViewExtensionsKt.setRoundedBackgroundWithOutline(this, ColorResolver.resolve(ColorRole.Background), DensityUtils.dpF(ActionConfig.cornerRadius), false);
        sliceBar.applyTheme();
        ViewExtensionsKt.setRoundedBackgroundWithOutline(skeletonPlaceholder, ColorResolver.resolve(ColorRole.SecondaryBackground), DensityUtils.dpF(ActionConfig.cornerRadius), false);
    }

}
