/*
 * Packs many small deferred jobs into one Function0. The constructor stores a numeric kind and two
 * untyped arguments. invoke() switches on the kind, casts first and second to the types that
 * branch expects, and either builds and returns a view or runs a side effect and returns Unit.
 * Most view-building branches take a Context in first and an owner object in second, whose fields
 * or adapter feed the new view. A kind with no case of its own falls to the default branch, which
 * builds the logs layout. A wrong pairing of kind and arguments only shows up as a
 * ClassCastException when invoke runs.
 */
package app.ui.factory2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraCharacteristics;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.WebView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.torrerel.air.airasframework.WidgetConfigurationWindow;
import app.torrerel.air.walletcore.models.MExploreHistory;
import app.torrerel.air.walletcore.moshi.MApiSwapEstimateResponse;

import com.tonorganizationae.wallet.R;

import app.wallet.ui2.FontWeight;

import androidx.camera.core.impl.SurfaceConfig;

import layout.ConstraintParams;
import app.core.DensityUtils;
import app.core.DrawableUtils;
import app.core.ResourceDrawables;

import app.wallet.ApiBridge;

import app.core2.PrefsHolder;
import app.core2.PopupAnimatorUpdater;
import app.core2.UriResolver;

import kotlin.Pair;
import kotlin.Unit;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;

import widget.IconView;

import app.ui3.BaseView;
import app.ui3.ChartOverlayView;
import app.ui3.ConstraintAnchorTarget;
import app.ui3.ContainerView;
import app.ui3.NftUiState;
import app.ui3.ThemedConstraintLayout;

import app.ui.label.AutoCompleteAddressItem;
import app.ui.label.AutoCompleteView;
import app.ui.label.ClickHandler;
import app.ui.label.ItemRowView;
import app.ui.label.PreferenceStore;
import app.ui.label.SavedAddressView;

import wallet.ActionMenuItem;
import wallet.PayConfig;
import app.tabs.TabItem;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import app.browser.download.BrowserDownloadListener;
import app.browser.download.BrowserFragment;
import app.browser.download.ChromeClient;

import app.article.web.ArticleWebViewClient;
import app.article.web.KeyValueStorage;

import app.ui.animation.ArrowView;

import app.swap.ui.SwapScreen;

import app.browser.header.MinimizableHeaderView;

import app.nav.BaseScreenController;
import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.nav.PresentAnimation;

import app.ui3.DismissAnimation;

import app.indicator.ChartHeaderView;

import app.swap.SwapFragment;
import app.swap.dex.DexAggregator;
import app.swap.estimate.SwapPair;
import app.swap.estimate.SwapQuote;

import dialog.Dialog2;
import dialog.DialogConfig;

import app.chart.LineChartView;

import app.logs.LogsConstraints;
import app.logs.LogsLayout;

import app.explore.ExploreFragment;

import gallalia.LedgerWalletsController;

import app.explore.rows.SearchRow;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;

import kotlin.jvm.internal.Intrinsics;
import runtime.AnimatorHolder;

import kotlin.collections.EmptyList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.mnemonic.check.LambdaDispatcher;

import app.gatt.ContinuationLambda;

import app.currency.settings.BaseCurrencyScreen;

import app.display.PortfolioPeriod;

import app.ui.factory.DeferredAction;

import app.torrerel.air.walletcore.moshi.ApiSwapDexLabel;
import token.Token;

import account.AccountIds;

import currency.Currency2;

import localization.Strings;

/** Deferred view builders and actions, selected by {@code kind}. */
public final class ViewFactory implements Function0 {
    /**
     * Fixed at construction. It picks the branch of invoke and so decides how first and second are
     * read.
     */
    public final int kind;
    /**
     * Untyped arguments whose real types depend on the kind. For the view builders, first is
     * usually the Context and second the owning object.
     */
    public final Object first;
    public final Object second;

    /**
     * The caller must pair the kind with arguments of the types that branch casts to. Nothing is
     * checked here.
     */
    public ViewFactory(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Always kind 14. The context goes into first and the fragment into second, the reverse of the
     * parameter order, which matches what branch 14 casts.
     */
    public ViewFactory(SwapFragment swapFragment, Context context) {
        this.kind = 14;
        this.second = swapFragment;
        this.first = context;
    }

    @Override
    public final Object invoke() {
        // These defaults are the results for some branches. label stays null for kind 0 when there
        // is no item. nonEmpty is true unless kind 11 sees an empty array. supported stays false
        // for kind 26 unless every check passes.
        boolean allContained;
        String label = null;
        boolean nonEmpty = true;
        boolean supported = false;
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                Context context = (Context) first;
                AddressRowView addressRowView = (AddressRowView) second;
                BaseView baseView = new BaseView(context);
                baseView.setTextStyle(12.0f, FontWeight.Medium);
                baseView.setPadding(DensityUtils.dp(4), DensityUtils.dp(4), DensityUtils.dp(6), 0);
                // The row's item is read now, when the label is built. With no item, setText gets
                // null and the label starts empty.
                ActionMenuItem actionMenuItem = addressRowView.item;
                if (actionMenuItem != null) {
                    label = actionMenuItem.label;
                }
                baseView.setText(label);
                return baseView;
            case 1:
                Context context2 = (Context) first;
                ItemRowView itemRowView = (ItemRowView) second;
                return ItemRowView.getView(context2, itemRowView);
            case 2:
                Context context3 = (Context) first;
                AutoCompleteView autoCompleteView = (AutoCompleteView) second;
                ContainerView containerView = new ContainerView(context3);
                containerView.setAdapter(autoCompleteView.controller);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context3);
                linearLayoutManager.setSmoothScrollbarEnabled(true);
                containerView.setLayoutManager(linearLayoutManager);
                // The value 2 is View.OVER_SCROLL_NEVER, so the list shows no overscroll glow.
                containerView.setOverScrollMode(2);
                // Without an item animator, adapter changes show at once, with no change
                // animations as results update.
                containerView.setItemAnimator(null);
                return containerView;
            case 3:
                AutoCompleteView autoCompleteView2 = (AutoCompleteView) first;
                AutoCompleteAddressItem autoCompleteAddressItem = (AutoCompleteAddressItem) second;
                // The chosen result is stored on the view before the callback runs, so a callback
                // that reads the view already sees the new selection. Without an onSelected
                // callback, only the stored result changes.
                autoCompleteView2.setAutocompleteResult(autoCompleteAddressItem);
                Function2 onSelected = autoCompleteView2.onSelected;
                if (onSelected != null) {
                    onSelected.invoke(autoCompleteAddressItem.account, autoCompleteAddressItem.savedAddress);
                }
                return unit;
            case 4:
                Context context4 = (Context) first;
                SavedAddressView savedAddressView = (SavedAddressView) second;
                NftUiState icon = new NftUiState(context4);
                // A missing drawable leaves load null. Scaling is skipped, and the icon gets a
                // null image instead of failing.
                Drawable load = ResourceDrawables.load(context4, R.drawable.ic_close);
                if (load != null) {
                    load = DrawableUtils.scale(load, context4, DensityUtils.dp(16), DensityUtils.dp(16), null);
                }
                icon.setImageDrawable(load);
                // The value 8 is View.GONE. The close icon starts hidden and takes no space until
                // something else makes it visible.
                icon.setVisibility(8);
                icon.setOnClickListener(new ClickHandler(savedAddressView, 1));
                return icon;
            case 5:
                Context context5 = (Context) first;
                PreferenceStore preferenceStore = (PreferenceStore) second;
                ContainerView containerView2 = new ContainerView(context5);
                // Same list setup as kind 2, except that the default item animator is kept, so
                // changes here still animate.
                containerView2.setAdapter(preferenceStore.adapter);
                LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context5);
                linearLayoutManager2.setSmoothScrollbarEnabled(true);
                containerView2.setLayoutManager(linearLayoutManager2);
                containerView2.setOverScrollMode(2);
                return containerView2;
            case 6:
                Context context6 = (Context) first;
                app.theme.ThemePickerView themePickerView = (app.theme.ThemePickerView) second;
                ThemedConstraintLayout themedConstraintLayout = new ThemedConstraintLayout(context6);
                themedConstraintLayout.addView(themePickerView.systemOption, new ConstraintParams(-2, -2));
                themedConstraintLayout.addView(themePickerView.lightOption, new ConstraintParams(-2, -2));
                themedConstraintLayout.addView(themePickerView.darkOption, new ConstraintParams(-2, -2));
                // Constraints are applied only after all three theme options have been added to
                // the layout.
                themedConstraintLayout.setConstraints(new app.theme.ThemeRowConstraints(themePickerView, 1));
                return themedConstraintLayout;
            case 7:
                BaseScreenController baseScreenController = (BaseScreenController) first;
                NavigationController navigationController = (NavigationController) second;
                NavigationActivity window = baseScreenController.getNavigationActivity();
                // A screen whose navigation was dismissed (the wallets' selector before the sheet that it opens) still has its activity.
                window = window == null && baseScreenController.context instanceof NavigationActivity ? (NavigationActivity) baseScreenController.context : window;
                if (window != null) {
                    // Nothing is presented when neither the controller nor its context yields a
                    // NavigationActivity.
                    window.presentNavigation(navigationController, PresentAnimation.DEFAULT, true, null);
                    return unit;
                }
                return unit;
            case 8:
                Regex regex = (Regex) first;
                SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) second;
                Matcher matcher = regex.toPattern().matcher(spannableStringBuilder);
                Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
                // Matcher.find(0) resets the matcher and scans from the start. Only when it finds
                // a match does regex.find build a MatchResult. For example, a pattern that matches
                // nowhere in the text returns null without calling find.
                if (matcher.find(0)) {
                    return regex.find(spannableStringBuilder, 0);
                }
                return null;
            case 9:
                MExploreHistory.HistoryItem historyItem = (MExploreHistory.HistoryItem) first;
                ExploreFragment payDialog = (ExploreFragment) second;
                // The resolver returns a pair: its first part is a Boolean passed as the last
                // PayConfig flag, and its second is a Uri. String.valueOf turns a null Uri into
                // the text "null" instead of throwing.
                Pair resolved = UriResolver.resolve(historyItem.getTitle());
                boolean booleanValue = ((Boolean) resolved.getFirst()).booleanValue();
                String valueOf = String.valueOf((Uri) resolved.getSecond());
                payDialog.show(new PayConfig(valueOf, null, null, true, booleanValue));
                return unit;
            case 10:
                ExploreFragment payDialog2 = (ExploreFragment) first;
                MExploreHistory.VisitedSite visitedSite = (MExploreHistory.VisitedSite) second;
                String url = visitedSite.getUrl();
                // Unlike kind 9, the visited URL is used as stored, with no resolving, and the
                // last flag is always true.
                payDialog2.show(new PayConfig(url, null, null, true, true));
                return unit;
            case 11:
                Function1 callback = (Function1) first;
                int[] values = (int[]) second;
                // The callback gets false only for a zero-length array. For example, {} gives
                // false and {0} gives true, whatever the values are.
                if (values.length <= 0) {
                    nonEmpty = false;
                }
                callback.invoke(Boolean.valueOf(nonEmpty));
                return unit;
            case 12:
                Context context7 = (Context) first;
                LedgerWalletsController ledgerWalletsController = (LedgerWalletsController) second;
                ConstraintAnchorTarget constraintAnchorTarget = new ConstraintAnchorTarget(context7);
                constraintAnchorTarget.setId(View.generateViewId());
                // The button starts disabled, so it cannot import anything until something else
                // enables it. A click calls importSelectedWallets on the controller.
                constraintAnchorTarget.setEnabled(false);
                constraintAnchorTarget.setText(Strings.localize("Continue"));
                constraintAnchorTarget.setOnClickListener(view -> ledgerWalletsController.importSelectedWallets());
                return constraintAnchorTarget;
            case 13:
                Context context8 = (Context) first;
                SearchRow searchRow = (SearchRow) second;
                IconView iconView = new IconView(context8);
                iconView.setId(View.generateViewId());
                iconView.setImageDrawable(searchRow.searchIcon);
                return iconView;
            case 14:
                SwapFragment swapFragment = (SwapFragment) second;
                Context context9 = (Context) first;
                // The quote is read once, when invoke runs. A later quote does not change a dialog
                // that is already shown.
                SwapQuote swapQuote = (SwapQuote) swapFragment.getViewModel().quoteLiveData.getValue();
                if (swapQuote != null) {
                    MApiSwapEstimateResponse mApiSwapEstimateResponse = swapQuote.dex;
                    if (mApiSwapEstimateResponse != null) {
                        ApiSwapDexLabel fallback = mApiSwapEstimateResponse.dexLabel;
                        List list = mApiSwapEstimateResponse.other;
                        // the aggregator picker is only offered when there are at least two routes
                        if ((list != null ? list.size() : 0) >= 2) {
                            // The quote's chosen DEX wins. When none is chosen, the response's own
                            // label is used, and if that is missing too, nothing is shown.
                            ApiSwapDexLabel selected = swapQuote.request.selectedDex;
                            if (selected == null) {
                                if (fallback == null) {
                                    return unit;
                                }
                                selected = fallback;
                            }
                            // Even with a selection, the picker needs the response's label as its
                            // fallback. When that label is null, the branch ends without a dialog.
                            if (fallback != null) {
                                // The holder is created empty and handed to the dispatcher before
                                // the dialog exists. The dialog is stored in it before show, so
                                // the dispatcher can reach the dialog once it is visible.
                                AnimatorHolder dialogRef = new AnimatorHolder(0);
                                SwapPair swapPair = swapQuote.getRequest;
                                Token token = swapPair.tokenIn;
                                Token token2 = swapPair.tokenOut;
                                // Kept only as a guard: the size check above already requires a
                                // non-null list with at least two entries.
                                if (list == null) {
                                    list = EmptyList.INSTANCE;
                                }
                                DexAggregator dexAggregator = new DexAggregator(context9, token, token2, list, selected, fallback, new app.permissions.LambdaDispatcher(swapFragment, mApiSwapEstimateResponse, dialogRef, 4));
                                Dialog2 dialog2 = new Dialog2(dexAggregator, new DialogConfig(Strings.localize("Built-in DEX Aggregator"), null, null, null, 62));
                                dialogRef.value = dialog2;
                                dialog2.show(swapFragment);
                            }
                        }
                    }
                    return unit;
                }
                return unit;
            case 15:
                return ChartHeaderView.build((Context) first, (ChartHeaderView) second);
            case 16:
                ((GeolocationPermissions.Callback) first).invoke((String) second, false, false);
                return unit;
            case 17:
                BrowserFragment browserFragment = (BrowserFragment) first;
                PermissionRequest permissionRequest = (PermissionRequest) second;
                browserFragment.getClass();
                try {
                    // An IllegalStateException from deny() is swallowed, so a request that can no
                    // longer be answered does not crash the fragment.
                    permissionRequest.deny();
                } catch (IllegalStateException ignored) {
                }
                return unit;
            case 18:
                Context context10 = (Context) first;
                BrowserFragment browserFragment2 = (BrowserFragment) second;
                WebView build = new WebView(context10);
                build.setId(View.generateViewId());
                // JavaScript, DOM storage and multiple windows are all on before any page loads,
                // since these settings take effect for content loaded afterwards.
                build.getSettings().setJavaScriptEnabled(true);
                build.getSettings().setDomStorageEnabled(true);
                build.getSettings().setSupportMultipleWindows(true);
                build.setDownloadListener(new BrowserDownloadListener(browserFragment2, 0));
                build.setWebViewClient(new ArticleWebViewClient(browserFragment2));
                if (browserFragment2.downloadSettings.enabled) {
                    // setDownloadListener replaces the earlier listener. With downloads enabled in
                    // the fragment's settings, kind 1 handles downloads; otherwise kind 0 stays.
                    build.setDownloadListener(new BrowserDownloadListener(browserFragment2, 1));
                }
                build.setBackgroundColor(0);
                build.setWebChromeClient(new ChromeClient(browserFragment2));
                // The WebView starts transparent, fully see-through and gone (8 is View.GONE), so
                // it stays hidden until shown.
                build.setAlpha(0.0f);
                build.setVisibility(8);
                return build;
            case 19:
                BaseScreenController baseScreenController2 = (BaseCurrencyScreen) first;
                Currency2 selectedCurrency = (Currency2) second;
                // The overlay is dismissed first, whether or not the currency changes.
                baseScreenController2.getContainer().dismissOverlay();
                ApiBridge apiBridge = ApiBridge.INSTANCE;
                String code = selectedCurrency.code;
                LambdaDispatcher lambdaDispatcher = new LambdaDispatcher(5, baseScreenController2);
                // When the chosen code equals the current base currency, the dispatcher is called
                // at once with true and nothing is stored or reloaded.
                boolean areEqual = ApiBridge.baseCurrency.code.equals(code);
                KeyValueStorage keyValueStorage = AccountIds.globalStorageProvider;
                if (areEqual) {
                    lambdaDispatcher.invoke(Boolean.TRUE, null);
                } else {
                    KeyValueStorage keyValueStorage2 = AccountIds.globalStorageProvider;
                    // Each storage and prefs access is checked. A null reference throws
                    // UninitializedPropertyAccessException from that point, leaving any earlier
                    // steps, such as the deleted price history or the new in-memory currency,
                    // already done.
                    if (keyValueStorage2 != null) {
                        // Cached price history is deleted with the first argument 2, and again
                        // below with 0, because it belongs to the old currency.
                        keyValueStorage2.delete(2, "tokenPriceHistory.bySlug");
                        Currency2 newCurrency = Currency2.valueOf(code);
                        Intrinsics.checkNotNullParameter(newCurrency, "<set-?>");
                        // The in-memory base currency changes before it is persisted, so anything
                        // reading ApiBridge.baseCurrency from here on sees the new code.
                        ApiBridge.baseCurrency = newCurrency;
                        KeyValueStorage keyValueStorage3 = AccountIds.globalStorageProvider;
                        if (keyValueStorage3 != null) {
                            keyValueStorage3.delete(0, "tokenPriceHistory.bySlug");
                            KeyValueStorage keyValueStorage4 = AccountIds.globalStorageProvider;
                            if (keyValueStorage4 != null) {
                                keyValueStorage4.put(2, code, "settings.baseCurrency");
                                SharedPreferences sharedPreferences = PrefsHolder.sharedPreferences;
                                if (sharedPreferences != null) {
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putString("baseCurrency", code);
                                    // apply() writes the preference in the background without
                                    // blocking, and the coroutine is started right after. The
                                    // coroutine runs the dispatcher through ContinuationLambda.
                                    editor.apply();
                                    BuildersKt.launch(ApiBridge.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ContinuationLambda(lambdaDispatcher, null));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("globalStorageProvider");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("globalStorageProvider");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("globalStorageProvider");
                        throw null;
                    }
                }
                // Runs on both paths, the unchanged currency and the switched one. It is skipped
                // only when one of the uninitialized checks throws first.
                PopupAnimatorUpdater.refresh(baseScreenController2.context);
                return unit;
            case 20:
                WidgetConfigurationWindow widgetConfigurationWindow = (WidgetConfigurationWindow) first;
                app.widget.theme.ThemeSelectorView themeSelectorView = (app.widget.theme.ThemeSelectorView) second;
                // The configuration window itself serves as the Context for the new layout.
                ThemedConstraintLayout themedConstraintLayout2 = new ThemedConstraintLayout(widgetConfigurationWindow);
                themedConstraintLayout2.addView(themeSelectorView.vividOption, new ConstraintParams(-2, -2));
                themedConstraintLayout2.addView(themeSelectorView.neutralOption, new ConstraintParams(-2, -2));
                themedConstraintLayout2.setConstraints(new app.widget.theme.ThemeOptionCallback(themeSelectorView, 3));
                return themedConstraintLayout2;
            case 21:
                Function1 callback2 = (Function1) first;
                ArrowView arrowView = (ArrowView) second;
                // A null callback makes this a no-op, so the arrow view is only handed on when
                // someone listens.
                if (callback2 != null) {
                    callback2.invoke(arrowView);
                    return unit;
                }
                return unit;
            case 22:
                SwapScreen swapScreen = (SwapScreen) first;
                PortfolioPeriod portfolioPeriod = (PortfolioPeriod) second;
                // The period is stored before updateContent runs, so the refresh reads the new
                // period. The title shows that period's label.
                swapScreen.period = portfolioPeriod;
                swapScreen.titleView.setText(portfolioPeriod.label());
                swapScreen.updateContent();
                return unit;
            case 23:
                Context context11 = (Context) first;
                ViewGroup.LayoutParams params = (ViewGroup.LayoutParams) second;
                return new app.ui3.CellView(context11, params);
            case 24:
                MinimizableHeaderView.selectTab((MinimizableHeaderView) first, (TabItem) second);
                return unit;
            case 25:
                ((widgets.ContentContainer) first).removeView((View) second);
                return unit;
            case 26:
                List list2 = (List) second;
                CameraCharacteristicsCompat characteristicsCompat = (CameraCharacteristicsCompat) first;
                Intrinsics.checkNotNullParameter(characteristicsCompat, "characteristicsCompat");
                // true only when the camera reports every stream use case requested by the list
                if (Build.VERSION.SDK_INT >= 33) {
                    // On API levels below 33, and when the camera reports null or no use cases,
                    // supported stays false.
                    long[] useCases = (long[]) characteristicsCompat.get(CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES);
                    if (useCases != null && useCases.length != 0) {
                        HashSet hashSet = new HashSet();
                        // A set of the reported use cases gives each lookup below constant time,
                        // instead of rescanning the array for every surface.
                        for (long useCase : useCases) {
                            hashSet.add(Long.valueOf(useCase));
                        }
                        Iterator it = list2.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                allContained = true;
                                break;
                            }
                            // The first surface whose use case is missing ends the loop with
                            // false. An empty list ends it with true. For example, reported {1, 3}
                            // against surfaces needing 1 and 3 gives true, and against 1 and 4
                            // gives false.
                            if (!hashSet.contains(((SurfaceConfig) it.next()).getStreamUseCase().getValue())) {
                                allContained = false;
                                break;
                            }
                        }
                        supported = allContained;
                    }
                }
                return Boolean.valueOf(supported);
            case 27:
                ((NavigationActivity) first).dismissToRoot((Function0) second);
                return unit;
            case 28:
                NavigationActivity.clearAllNavigations((NavigationActivity) first, (DeferredAction) second);
                return unit;
            default:
                Context context12 = (Context) first;
                LogsLayout logsLayout = (LogsLayout) second;
                ThemedConstraintLayout themedConstraintLayout3 = new ThemedConstraintLayout(context12);
                // For the plain ViewGroup.LayoutParams used here, -1 is MATCH_PARENT and -2 is
                // WRAP_CONTENT. Each divider is full width and 12dp tall.
                themedConstraintLayout3.addView(logsLayout.header, new ViewGroup.LayoutParams(-1, -2));
                View titleView = logsLayout.title;
                // Title, subtitle and labels are added with no layout params, so the layout's
                // defaults apply to them.
                themedConstraintLayout3.addView(titleView);
                View subtitleView = logsLayout.subtitle;
                themedConstraintLayout3.addView(subtitleView);
                ChartOverlayView chartOverlayView = logsLayout.divider1;
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, DensityUtils.dp(12));
                themedConstraintLayout3.addView(chartOverlayView, layoutParams);
                View row1 = logsLayout.row1;
                themedConstraintLayout3.addView(row1, new ViewGroup.LayoutParams(-1, -2));
                View label1 = logsLayout.label1;
                themedConstraintLayout3.addView(label1);
                ChartOverlayView chartOverlayView2 = logsLayout.divider2;
                ViewGroup.LayoutParams layoutParams2 = new ViewGroup.LayoutParams(-1, DensityUtils.dp(12));
                themedConstraintLayout3.addView(chartOverlayView2, layoutParams2);
                View row2 = logsLayout.row2;
                themedConstraintLayout3.addView(row2, new ViewGroup.LayoutParams(-1, -2));
                View label2 = logsLayout.label2;
                themedConstraintLayout3.addView(label2);
                LineChartView chartView = logsLayout.chart;
                ConstraintParams constraintParams = new ConstraintParams(-1, DensityUtils.dp(50));
                themedConstraintLayout3.addView(chartView, constraintParams);
                ChartOverlayView chartOverlayView3 = logsLayout.divider3;
                ViewGroup.LayoutParams layoutParams3 = new ViewGroup.LayoutParams(-1, DensityUtils.dp(12));
                themedConstraintLayout3.addView(chartOverlayView3, layoutParams3);
                View row3 = logsLayout.row3;
                themedConstraintLayout3.addView(row3, new ViewGroup.LayoutParams(-1, -2));
                DismissAnimation dismissAnimation = logsLayout.dismissTop;
                ConstraintParams constraintParams2 = new ConstraintParams(-1, DensityUtils.dp(50));
                themedConstraintLayout3.addView(dismissAnimation, constraintParams2);
                DismissAnimation dismissAnimation2 = logsLayout.dismissMiddle;
                ConstraintParams constraintParams3 = new ConstraintParams(-1, DensityUtils.dp(50));
                themedConstraintLayout3.addView(dismissAnimation2, constraintParams3);
                DismissAnimation dismissAnimation3 = logsLayout.dismissBottom;
                ConstraintParams constraintParams4 = new ConstraintParams(-1, DensityUtils.dp(50));
                themedConstraintLayout3.addView(dismissAnimation3, constraintParams4);
                DismissAnimation dismissAnimation4 = logsLayout.dismissFooter;
                ConstraintParams constraintParams5 = new ConstraintParams(-1, DensityUtils.dp(50));
                themedConstraintLayout3.addView(dismissAnimation4, constraintParams5);
                // Constraints are set only once every child is in the layout.
                themedConstraintLayout3.setConstraints(new LogsConstraints(logsLayout, 1));
                return themedConstraintLayout3;
        }
    }
}
