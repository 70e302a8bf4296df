package app.chart2;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.google.android.material.chip.ChipGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import account.AccountIds;
import activity.AccountRegistry;
import allocation.AllocationSlice;
import app.chart.PointSeries;
import app.chart2.state.QuoteLoading;
import app.dapp.wallet.DispatchLambda2;
import app.chart2.state.QuoteState;
import app.charts.ChartKind;
import app.errors.ErrorView;
import app.indicator.ChartHeaderView;
import app.indicator.CheckIndicatorView;
import app.indicator.PieChartView;
import app.indicator.StackChartView;
import app.nav.BaseScreenController;
import app.portfolio.AllocationCard;
import app.portfolio.BalanceCard;
import app.ui.tabs.ScrollChangeListener;
import app.ui3.BaseView;
import app.ui3.BlurLayer;
import app.ui3.ChartOverlayView;
import app.ui3.ConstraintEntry;
import app.ui3.PopupMenuView;
import app.ui3.RoundedShadowView;
import app.ui3.ThemedConstraintLayout;
import app.ui4.HighlightOverlay;
import app.wallet.ApiBridge;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.FlowKt;
import localization.Strings;
import theme.ColorRole;
import state.ChartEntry;
import state.PortfolioSummary;

/**
 * The portfolio screen: the balance card, the period controls (from, to, period, chart type), two
 * chart sections (net worth and PnL) and the allocation cards. Its data comes from
 * PortfolioHistoryViewModel as QuoteState values (DispatchLambda2 kind 6 applies them); while a
 * load runs, the skeleton highlight runs over the placeholders (DeferredAction 3 and 4).
 */
public class PortfolioFragment extends BaseScreenController implements ViewModelStoreOwner {

    /** One of the period controls: a tappable label. */
    public static final class Field {
        public final BaseView view;

        public Field(Context context, String title) {
            view = new BaseView(context);
            view.setId(View.generateViewId());
            view.setText(title);
            view.setTextColor(ColorRole.PrimaryText);
            // Each its own room, apart from the next and off the window's edge, as the cards' titles.
            view.setPadding(app.core.Dimens.dp(16), app.core.Dimens.dp(8), app.core.Dimens.dp(16), app.core.Dimens.dp(8));
        }
    }

    /** The allocation cards under the charts: by asset category and by chain. */
    public static final class AllocationSection {
        public final List<AllocationCard> allocationCards = new ArrayList<>();
        public final LinearLayout view;

        public AllocationSection(Context context) {
            view = new LinearLayout(context);
            view.setOrientation(LinearLayout.VERTICAL);
            allocationCards.add(new AllocationCard(context, Strings.localized("Assets"), null));
            allocationCards.add(new AllocationCard(context, Strings.localized("Networks"), null));
            for (AllocationCard card : allocationCards) {
                view.addView(card);
            }
        }
    }

    public final ViewModelStore viewModelStore = new ViewModelStore();
    private final Lazy viewModelLazy = LazyKt.lazy(new DeferredAction(this, 0));

    public final BalanceCard balanceCard;
    public final AllocationSection allocationSection;
    public final Field fromField;
    public final Field toField;
    public final Field periodField;
    public final Field typeField;
    /** The skeleton shimmer laid over the placeholders while a load runs. */
    public final HighlightOverlay highlightOverlay;
    public RoundedShadowView shadowView;
    /** The period picker, at the start of the controls row. */
    public final View nftUiState;
    /** Holds the date fields, after the period picker. */
    public final FrameLayout frameLayout;
    /** The scroll view under the navigation bar. */
    public final ConstraintEntry headerEntry;
    /** Everything inside the scroll view. */
    public final LinearLayout contentLayout;
    public final BlurLayer blurLayer;
    public final PopupMenuView popupMenuView;
    public final ChartSection primarySection;
    public final ChartSection secondarySection;
    /** The net worth chart's frame, faded in when a quote is ready. */
    public final View chartView;
    public final StackChartView stackChart;
    public final PieChartView pieChart;
    public final View legendLeft;
    public final View legendRight;

    /** A load that arrived while the previous one was still shown; applied with the next ready state. */
    public QuoteLoading pendingQuote;
    /** Set by a non-animated ready state: the next load is applied at once. */
    public boolean skipAnimation;
    /** True once a quote has been shown. */
    public boolean hasQuote;
    /** The state applied last. */
    public QuoteState lastState;
    /** The chart entry under the finger, or null. */
    public Object selectedEntry;
    public ChartKind chartKind = ChartKind.NET_WORTH;
    /** Collects the view model's states while the screen is shown. */
    private CoroutineScope scope;

    public PortfolioFragment(Context context) {
        super(context);
        balanceCard = new BalanceCard(context);
        allocationSection = new AllocationSection(context);
        fromField = new Field(context, Strings.localized("From"));
        toField = new Field(context, Strings.localized("To"));
        periodField = new Field(context, Strings.localized("Period"));
        typeField = new Field(context, Strings.localized("Type"));
        fromField.view.setOnClickListener(new PeriodClickListener(this, 0));
        toField.view.setOnClickListener(new PeriodClickListener(this, 1));
        highlightOverlay = new HighlightOverlay(context, false, false);
        highlightOverlay.setId(View.generateViewId());
        nftUiState = periodField.view;
        frameLayout = new FrameLayout(context);
        frameLayout.setId(View.generateViewId());
        LinearLayout dates = new LinearLayout(context);
        dates.addView(fromField.view);
        dates.addView(toField.view);
        frameLayout.addView(dates);
        blurLayer = new BlurLayer(context, null, null);
        popupMenuView = new PopupMenuView(context);
        primarySection = newSection(context);
        secondarySection = newSection(context);
        chartView = primarySection.chartFrame;
        stackChart = primarySection.stackChartView;
        pieChart = primarySection.pieChartView;
        legendLeft = primarySection.chartHeaderView;
        legendRight = secondarySection.chartHeaderView;

        ThemedConstraintLayout controls = new ThemedConstraintLayout(context);
        controls.addView(nftUiState, new ConstraintLayout.LayoutParams(-2, -2));
        controls.addView(frameLayout, new ConstraintLayout.LayoutParams(0, -2));
        controls.setConstraints(new PeriodSelectionHandler(this, 1));

        contentLayout = new LinearLayout(context);
        contentLayout.setId(View.generateViewId());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.addView(balanceCard);
        contentLayout.addView(controls);
        contentLayout.addView(typeField.view);
        contentLayout.addView(primarySection.container);
        contentLayout.addView(secondarySection.container);
        contentLayout.addView(allocationSection.view);
        headerEntry = new ConstraintEntry(new WeakReference<>(this));
        headerEntry.setId(View.generateViewId());
        headerEntry.addView(contentLayout);
        headerEntry.setOnScrollChangeListener(new ScrollChangeListener(this, headerEntry, 8));
    }

    private static ChartSection newSection(Context context) {
        ThemedConstraintLayout container = new ThemedConstraintLayout(context);
        FrameLayout frame = new FrameLayout(context);
        ChartOverlayView placeholder = new ChartOverlayView(context);
        ChartOverlayView cover = new ChartOverlayView(context);
        ChartHeaderView header = new ChartHeaderView(context);
        StackChartView stack = new StackChartView(context);
        PieChartView pie = new PieChartView(context);
        ChipGroup chips = new ChipGroup(context);
        ErrorView error = new ErrorView(context);
        frame.addView(stack);
        frame.addView(pie);
        frame.addView(placeholder);
        frame.addView(cover);
        pie.setVisibility(View.GONE);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(header);
        column.addView(frame);
        column.addView(chips);
        column.addView(error);
        error.setVisibility(View.GONE);
        container.addView(column, new ConstraintLayout.LayoutParams(-1, -2));
        return new ChartSection(container, frame, placeholder, cover, header, stack, pie, chips, error);
    }

    @Override
    public String getScreenName() {
        return "Portfolio";
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    public final PortfolioHistoryViewModel getViewModel() {
        return (PortfolioHistoryViewModel) viewModelLazy.getValue();
    }

    @Override
    public void showOverlayIfNeeded() {
        super.showOverlayIfNeeded();
        onUpdate();
        showTitle(Strings.localized("Portfolio"), true);
        // The content hangs under the nav bar (PeriodSelectionHandler 2).
        showNavBar(64);
        getContainer().addView(headerEntry, new ConstraintLayout.LayoutParams(0, 0));
        getContainer().addView(highlightOverlay, new ConstraintLayout.LayoutParams(0, 0));
        getContainer().setConstraints(new PeriodSelectionHandler(this, 2));
        contentLayout.addOnLayoutChangeListener(new LayoutChangeListener(this, 0));
        scope = CoroutineScopeKt.MainScope();
        // Each state goes to DispatchLambda2's QuoteState branch (class id 6), which applies it here.
        FlowKt.launchIn(FlowKt.onEach(getViewModel().getStateFlow(), new DispatchLambda2(2, this, PortfolioFragment.class, "applyState", "applyState(Lapp/chart2/state/QuoteState;)V", 6)), scope);
        // A forced load, as the period controls make (PeriodSelectionHandler, StartDateSetListener): its ready state
        // comes first, so that the finished load is shown, not parked.
        getViewModel().loadChart(AccountRegistry.currentAccount, ApiBridge.defaultSource, true, true);
    }

    /** Its own background in the current theme, under the cards, as the settings screens have. */
    @Override
    public void onUpdate() {
        getContainer().setBackgroundColor(theme.ThemeColors.color(theme.ColorRole.SecondaryBackground));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scope != null) {
            CoroutineScopeKt.cancel(scope, null);
        }
        viewModelStore.clear();
    }

    /** The view the scroll view's bottom is tied to: the screen's container. */
    public final View getBottomAnchor() {
        return getContainer();
    }

    /** Shows the chart of the given kind in the primary section. */
    public final void selectChartKind(ChartKind kind) {
        chartKind = kind;
        typeField.view.setText(Strings.localized(kind == ChartKind.NET_WORTH ? "Net Worth" : kind == ChartKind.PNL_CUMULATIVE ? "Cumulative PnL" : "Daily PnL"));
        refreshChart();
    }

    /** Shows the chart the query was made for. */
    public final void bindQuery(ChartKind kind) {
        if (kind != null && kind != chartKind) {
            selectChartKind(kind);
        }
    }

    public final void setSelectedEntry(Object entry) {
        selectedEntry = entry;
    }

    /** Opens the date picker for the field: the start of the custom range, or its end. */
    public final void selectField(Field field) {
        pickDate(field, field == fromField);
    }

    public final void pickDate(Field field, boolean start) {
        TimeZone utc = TimeZone.getTimeZone("UTC");
        Calendar calendar = Calendar.getInstance(utc);
        new DatePickerDialog(context, start ? new EndDateSetListener(getViewModel().localeTag != null ? getViewModel().localeTag : "", this, utc, new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US)) : new StartDateSetListener(this, getViewModel().currencyCode != null ? getViewModel().currencyCode : ""),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** Drops the section's data; its views show the placeholder again. */
    public final void clearSection(ChartSection section, Object unused) {
        section.chartData = null;
        section.chartSkeletonPlaceholder.setVisibility(View.VISIBLE);
        section.errorView.setVisibility(View.GONE);
    }

    /** Redraws both sections. */
    public final void refreshChart() {
        refreshChart(primarySection);
        refreshChart(secondarySection);
    }

    /** Redraws one section's visible chart. */
    public static void refreshChart(ChartSection section) {
        if (section.mode == ChartType.PIE) {
            section.pieChartView.invalidate();
        } else {
            section.stackChartView.invalidate();
        }
    }

    /** While loading, the placeholders and the highlight run; afterwards they stop. */
    public final void setChartLoading(boolean loading) {
        primarySection.chartSkeletonPlaceholder.setVisibility(loading ? View.VISIBLE : View.GONE);
        secondarySection.chartSkeletonPlaceholder.setVisibility(loading ? View.VISIBLE : View.GONE);
        new DeferredAction(this, loading ? 3 : 4).invoke();
    }

    public final void setHeaderVisible(boolean visible, boolean animated) {
        setLegendVisible(primarySection.chartHeaderView, visible ? animated : false);
        primarySection.chartHeaderView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /** Shows the section's chart once its data is there. */
    public final void updateSection(ChartSection section, boolean animated) {
        boolean hasData = section.chartData != null;
        section.chartSkeletonPlaceholder.setVisibility(hasData ? View.GONE : View.VISIBLE);
        if (animated) {
            section.chartFrame.setAlpha(0.0f);
            section.chartFrame.animate().alpha(1.0f).setDuration(300L);
        } else {
            section.chartFrame.setAlpha(1.0f);
        }
        refreshChart(section);
    }

    /** Fades a legend in (animated) or shows it at once. */
    public static void setLegendVisible(View legend, boolean animated) {
        legend.animate().cancel();
        if (animated) {
            legend.setAlpha(0.0f);
            legend.animate().alpha(1.0f).setDuration(300L);
        } else {
            legend.setAlpha(1.0f);
        }
    }

    /** The views of the series shown now, in drawing order. */
    public final PointSeries getSeries() {
        return new PointSeries(primarySection.stackChartView, primarySection.pieChartView, secondarySection.stackChartView, secondarySection.pieChartView);
    }

    /** Shows a finished load: its period in the controls, its charts in the sections. */
    public final void applyQuoteLoading(QuoteLoading quote, boolean animated) {
        pendingQuote = null;
        periodField.view.setText(Strings.localized(quote.query.period.key));
        primarySection.chartData = quote.netWorthChart;
        secondarySection.chartData = quote.cumulativeChart;
        bindValues(quote);
        setChartLoading(false);
        updateSection(primarySection, animated);
        updateSection(secondarySection, animated);
        refreshChart();
    }

    /**
     * Shows a load's values: the account's total and its change over the range (with the change's share of
     * the range's start value) in the balance card, and the allocations by asset and by network in their cards.
     */
    public final void bindValues(QuoteLoading quote) {
        PortfolioSummary summary = quote.summary;
        if (summary != null) {
            boolean masked = AccountIds.hideBalances;
            balanceCard.balanceView.setText(BalanceCard.formatAmount(summary.currentValue, quote.query.currency, masked));
            balanceCard.changeValue.setText((summary.change > 0 ? "+" : "") + BalanceCard.formatAmount(summary.change, quote.query.currency, masked));
            balanceCard.changePercent.setText(summary.changeRatio == null ? "" : String.format(java.util.Locale.US, "%+.2f%%", summary.changeRatio * 100));
            balanceCard.changePercent.setVisibility(summary.changeRatio == null ? View.GONE : View.VISIBLE);
        }
        List[] allocations = {quote.allocations, quote.chainAllocations};
        for (int i = 0; i < allocations.length; i++) {
            List<AllocationSlice> slices = new ArrayList<>();
            for (Object entry : allocations[i]) {
                ChartEntry chartEntry = (ChartEntry) entry;
                slices.add(new AllocationSlice(chartEntry.label, chartEntry.color, (float) chartEntry.share));
            }
            allocationSection.allocationCards.get(i).bindSlices(slices);
        }
    }

    /** Switches the section to its pie chart. */
    public final void showPieChart(ChartSection section, boolean animated) {
        section.mode = ChartType.PIE;
        crossFade(section.stackChartView, section.pieChartView, true, animated);
        refreshLegend(section);
    }

    /** Ticks each check box whose line is enabled (a missing entry counts as enabled). */
    public static void updateCheckBoxes(LinkedHashMap<String, CheckIndicatorView> checkBoxes, LinkedHashMap<String, Boolean> enabled, boolean animated) {
        updateIndicators(checkBoxes, enabled, animated);
    }

    public static void updateIndicators(LinkedHashMap checkBoxes, LinkedHashMap enabled, boolean animated) {
        for (Object entry : checkBoxes.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            ((CheckIndicatorView) e.getValue()).animateChecked(!Boolean.FALSE.equals(enabled.get(e.getKey())), animated);
        }
    }

    /** Ends a section's switch animation: the animator is dropped and the chart redrawn. */
    public static void finishSectionAnimation(ChartSection section) {
        section.transitionAnimator = null;
        refreshChart(section);
    }

    /** Redraws the section's legend for its current mode. */
    public static void refreshLegend(ChartSection section) {
        section.chartHeaderView.invalidate();
        refreshChart(section);
    }

    /** Shows one of the two charts and hides the other, fading when animated. */
    public static void crossFade(View stack, View pie, boolean showPie, boolean animated) {
        View shown = showPie ? pie : stack;
        View hidden = showPie ? stack : pie;
        hidden.setVisibility(View.GONE);
        shown.setVisibility(View.VISIBLE);
        setLegendVisible(shown, animated);
    }
}
