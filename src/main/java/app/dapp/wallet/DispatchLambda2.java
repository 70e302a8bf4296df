/*
 * Routes a two-argument callback to one of seven handlers, chosen by classId. Each handler casts
 * the bound receiver and the first argument to the types its branch expects, and always returns
 * Unit. No branch reads the second argument, a Continuation. The handlers drive DappFragment
 * events and its insufficient-balance banner, list submission to an ItemListAdapter or ListScreen,
 * SwapFragment events, quote polling on SwapStateHolder, and chart quote states on
 * PortfolioFragment. Handlers share no state with each other, only fields of their own receiver,
 * such as the swap executing flag, quoteJob, or the chart's skipAnimation, pendingQuote and
 * lastState.
 */
package app.dapp.wallet;

import android.view.View;

import activity.AccountRegistry;
import app.animation.DispatchTask;
import app.chart.PointSeries;
import app.chart2.ChartSection;
import app.chart2.DeferredAction;
import app.chart2.PortfolioFragment;
import app.chart2.state.ChartLoadState;
import app.chart2.state.QuoteLoading;
import app.chart2.state.QuoteReady;
import app.chart2.state.QuoteState;
import kotlin.coroutines.Continuation;
import app.core.MapUtilsKt;
import app.core.ViewExtensionsKt;
import app.core2.DialogUtils;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Job;
import app.dapp.cancel.CompleteEvent;
import app.dapp.cancel.DappEvent;
import app.dapp.cancel.MfaRequestedEvent;
import app.dapp.cancel.OpenDappEvent;
import app.dapp.cancel.ResetEvent;
import app.dapp.cancel.ShowWarningEvent;
import app.dapp.sign.DappSignRequest;
import app.display.PortfolioPeriod;
import app.errors.UnmatchedBranchError;
import kotlin.jvm.functions.Function2;
import app.history.ItemListAdapter;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import logging.LogCategory;
import logging.Logger2;
import app.nav.BaseScreenController;
import app.nav.DismissAnimation;
import app.nav.NavigationActivity;
import app.nav.NavigationController;
import nft.sheet.RevealTask;
import app.permissions.LambdaDispatcher;
import app.permissions.ViewActionTask;
import assets.DeferredTask;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import app.session.ActionRunnable;
import app.session.AnimationCallback;
import localization.Strings;
import app.swap.ContentLayoutUpdater;
import app.swap.EventDispatcher;
import app.swap.PollingLoop;
import app.swap.SwapCompleteEvent;
import app.swap.SwapConfirmEvent;
import app.swap.SwapEvent;
import app.swap.SwapExecutedEvent;
import app.swap.SwapFragment;
import app.swap.SwapPreviewEvent;
import app.swap.SwapQuoteReadyEvent;
import app.swap.SwapResetEvent;
import app.swap.SwapSideEvent;
import app.swap.SwapStateHolder;
import app.swap.ViewModelSupplier;
import app.swap.estimate.SwapPair;
import app.swap.estimate.SwapQuote;
import app.swap.estimate.SwapUiInputState;
import app.ui.layout.SwapReviewScreen;
import app.swap.SwapSummary;
import app.ledger.transport.ConnectLambda;
import kotlin.text.StringsKt;
import token.Token;
import app.torrerel.air.walletcore.moshi.MApiSwapEstimateResponse;
import app.torrerel.air.walletcore.moshi.MApiSwapHistoryItem;
import app.torrerel.air.walletcore.moshi.api.ApiUpdate;
import k6.ConfirmDialog;
import app.ui.dialog.AmountText;
import app.ui.dialog.MessageDialog;
import list.ListScreen;
import app.ui3.AnimationView;
import app.ui3.BaseView;

import com.tonorganizationae.wallet.R;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;
import java.util.ListIterator;

/**
 * One class serves every handler, and the branch is fixed at construction. The receiver stored by
 * FunctionReferenceImpl must have the type the chosen branch casts to, or invoke throws
 * ClassCastException.
 */
public final class DispatchLambda2 extends FunctionReferenceImpl implements Function2 {
    /**
     * Values 0 to 5 select their own branch, and any other value falls to the PortfolioFragment
     * chart handler in default.
     */
    public final int classId;

    /**
     * The first five arguments go to FunctionReferenceImpl with its last argument fixed at 0, and
     * i2 is kept only as classId.
     */
    public DispatchLambda2(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, 0);
        this.classId = i2;
    }

    @Override
    public final Object invoke(Object p0, Object obj) {
        switch (this.classId) {
            case 0: {
                DappEvent p02 = (DappEvent) p0;
                Continuation p1 = (Continuation) obj;
                DappFragment dappFragment = (DappFragment) this.receiver;
                // The result is discarded, but calling getClass on a null receiver throws
                // NullPointerException before any event is handled.
                dappFragment.getClass();
                if (p02 instanceof ResetEvent) {
                    dappFragment.reset();
                } else if (p02 instanceof CompleteEvent) {
                    // A failed completion dismisses the overlay and runs ViewActionTask
                    // afterwards. A success with pending sign data presents the sign request, and
                    // any other success dismisses the whole top navigation.
                    if (!((CompleteEvent) p02).success) {
                        NavigationController navigationController = dappFragment.navigation;
                        // With no navigation controller attached, the failure is silently not
                        // shown.
                        if (navigationController != null) {
                            navigationController.dismissOverlay(true, (kotlin.jvm.functions.Function0) new ViewActionTask(4, dappFragment, p02));
                        }
                    } else if (dappFragment.pendingUpdate instanceof ApiUpdate.ApiUpdateDappSignData) {
                        NavigationController navigationController2 = dappFragment.navigation;
                        if (navigationController2 != null) {
                            navigationController2.present(new DappSignRequest(dappFragment.context, 0), true, new HideViewAction(dappFragment, 3));
                        }
                    } else {
                        NavigationController navigationController3 = dappFragment.navigation;
                        if (navigationController3 != null) {
                            NavigationActivity activity = navigationController3.getActivity();
                            if (activity != null) {
                                activity.dismissTopNavigation(DismissAnimation.DEFAULT, true, null);
                            }
                        }
                    }
                } else if (p02 instanceof ShowWarningEvent) {
                    ShowWarningEvent showWarningEvent = (ShowWarningEvent) p02;
                    // The four null arguments leave the dialog without custom buttons or
                    // callbacks, and allowLinkInText is passed straight through from the event.
                    DialogUtils.createDialog(dappFragment, showWarningEvent.title, showWarningEvent.text, null, null, null, null, showWarningEvent.allowLinkInText);
                } else if (p02 instanceof OpenDappEvent) {
                    // The session is closed before the dismissal starts, and ActionRunnable
                    // carries the event so it can act once the top navigation is gone.
                    dappFragment.closeSession();
                    NavigationActivity activity2 = dappFragment.getActivity();
                    if (activity2 != null) {
                        activity2.dismissTopNavigation(DismissAnimation.DEFAULT, true, new ActionRunnable(5, p02));
                    }
                } else {
                    // The five event types above are the only ones handled, and any other
                    // DappEvent throws UnmatchedBranchError.
                    if (!(p02 instanceof MfaRequestedEvent)) {
                        throw new UnmatchedBranchError();
                    }
                    MfaRequestedEvent mfaRequestedEvent = (MfaRequestedEvent) p02;
                    String str = mfaRequestedEvent.promiseId;
                    // The dialog shows the request hash, and DispatchLambda is built with the
                    // promise id and the event for the dialog's action.
                    MessageDialog messageDialog = new MessageDialog(dappFragment.context, mfaRequestedEvent.requestHash, null, new DispatchLambda(0, str, p02), 92);
                    NavigationController navigationController4 = dappFragment.navigation;
                    if (navigationController4 != null) {
                        navigationController4.present(messageDialog, true, new HideViewAction(dappFragment, 4));
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Forwards the emitted list to the adapter unchanged, with no empty-list check.
                List list = (List) p0;
                Continuation continuation = (Continuation) obj;
                ((ItemListAdapter) this.receiver).submitList(list);
                return Unit.INSTANCE;
            }
            case 2: {
                String str2 = (String) p0;
                Continuation p12 = (Continuation) obj;
                DappFragment dappFragment2 = (DappFragment) this.receiver;
                BaseView baseView = dappFragment2.topBar;
                // Nothing changes when the symbol equals the current one, so repeated emissions of
                // the same value cost no layout pass.
                if (!Intrinsics.areEqual(dappFragment2.currentSymbol, str2)) {
                    dappFragment2.currentSymbol = str2;
                    String message = null;
                    // For example, "TON" gives the text "Not Enough TON", and null leaves the text
                    // null.
                    if (str2 != null) {
                        Strings strings = Strings.INSTANCE;
                        message = Strings.format("Not Enough %symbol%", MapUtilsKt.mapOf(new Pair("%symbol%", str2)));
                    }
                    baseView.setText(message);
                    // A non-null symbol shows the banner (0 is VISIBLE) and disables submit, while
                    // null hides it with GONE (8) and enables submit.
                    baseView.setVisibility(str2 != null ? 0 : 8);
                    dappFragment2.submitButton.setEnabled(!(str2 != null));
                    // Constraints are rebuilt from the new symbol before updateLayout, so the
                    // layout pass sees the banner's new visibility.
                    dappFragment2.getContentLayout().setConstraints(new DispatchLambda(dappFragment2, str2, 2));
                    dappFragment2.updateLayout();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                SwapEvent swapEvent = (SwapEvent) p0;
                Continuation continuation2 = (Continuation) obj;
                SwapFragment swapFragment = (SwapFragment) this.receiver;
                swapFragment.getClass();
                if (swapEvent instanceof SwapSideEvent) {
                    // The keyboard is hidden before the picker is pushed so it does not cover the
                    // dialog.
                    ViewExtensionsKt.hideKeyboard(swapFragment.contentView());
                    SwapSideEvent swapSideEvent = (SwapSideEvent) swapEvent;
                    // Ordinal 0 titles the picker "Sell" and ordinal 1 "Buy", and any other side
                    // throws UnmatchedBranchError.
                    int ordinal = swapSideEvent.side.ordinal();
                    String title;
                    if (ordinal == 0) {
                        Strings strings2 = Strings.INSTANCE;
                        title = Strings.get("Sell");
                    } else if (ordinal == 1) {
                        Strings strings3 = Strings.INSTANCE;
                        title = Strings.get("Buy");
                    } else {
                        throw new UnmatchedBranchError();
                    }
                    ConfirmDialog confirmDialog = new ConfirmDialog(swapFragment.context, title, swapSideEvent.assets, true, false, 32);
                    // The selection callback is set before the controller is pushed, so a pick is
                    // never made without a handler.
                    confirmDialog.onSelected = new ConnectLambda(8, swapEvent, swapFragment);
                    swapFragment.pushController(confirmDialog);
                } else if (swapEvent instanceof SwapPreviewEvent) {
                    SwapQuote swapQuote = ((SwapPreviewEvent) swapEvent).quote;
                    ViewExtensionsKt.hideKeyboard(swapFragment.contentView());
                    swapFragment.pushController(new SwapReviewScreen(swapFragment.context, swapQuote, new ContentLayoutUpdater(swapFragment, 0)));
                } else if (swapEvent instanceof SwapExecutedEvent) {
                    // The flag is set first. A later SwapCompleteEvent with success sees it true
                    // and skips its own navigation teardown.
                    swapFragment.executing = true;
                    ViewExtensionsKt.hideKeyboard(swapFragment.contentView());
                    SwapExecutedEvent swapExecutedEvent = (SwapExecutedEvent) swapEvent;
                    SwapQuote swapQuote2 = swapExecutedEvent.quote;
                    SwapPair swapPair = swapQuote2.request;
                    MApiSwapHistoryItem.Cex cex = swapExecutedEvent.cex;
                    // The pay-in address comes from the event's cex, while the payout address,
                    // payout extra id and status come from the history entry and are null when it
                    // has no cex.
                    MApiSwapHistoryItem.Cex cex2 = swapExecutedEvent.historyEntry.getSwap().cex;
                    SwapSummary swapSummary = new SwapSummary(swapFragment.context, swapPair.from, swapPair.to, swapQuote2.inputAmount, swapQuote2.outputAmount,
                            cex.payinAddress, cex.payinExtraId, cex2 != null ? cex2.payoutAddress : null, cex2 != null ? cex2.payoutExtraId : null,
                            cex2 != null ? cex2.status : null);
                    ViewModelSupplier viewModelSupplier = new ViewModelSupplier(swapFragment, 1);
                    NavigationController navigationController5 = swapFragment.navigation;
                    if (navigationController5 != null) {
                        navigationController5.present(swapSummary, true, viewModelSupplier);
                    }
                } else if (swapEvent instanceof SwapConfirmEvent) {
                    SwapConfirmEvent swapConfirmEvent = (SwapConfirmEvent) swapEvent;
                    MApiSwapEstimateResponse mApiSwapEstimateResponse = swapConfirmEvent.quote.dex;
                    // Only a dex quote with price impact strictly above 5.0 shows a warning.
                    // Impact 7.2 warns, 5.0 confirms directly, and a quote with no dex data always
                    // confirms directly.
                    if (!(mApiSwapEstimateResponse != null && mApiSwapEstimateResponse.impact > 5.0d)) {
                        swapFragment.confirmSwap(swapConfirmEvent);
                    } else {
                        Strings strings4 = Strings.INSTANCE;
                        String str9 = Strings.get("Warning");
                        String formatFee = SwapFragment.formatFee(mApiSwapEstimateResponse != null ? Double.valueOf(mApiSwapEstimateResponse.impact) : null);
                        Strings strings5 = Strings.INSTANCE;
                        String str10 = Strings.get("Swap");
                        // The dialog's "Swap" button runs EventDispatcher with the fragment and
                        // this event, and "Cancel" has no callback.
                        EventDispatcher eventDispatcher = new EventDispatcher(swapFragment, swapEvent);
                        Strings strings6 = Strings.INSTANCE;
                        DialogUtils.createDialog(swapFragment, str9, formatFee, str10, eventDispatcher, Strings.get("Cancel"), null, false);
                    }
                } else if (swapEvent instanceof SwapCompleteEvent) {
                    SwapCompleteEvent swapCompleteEvent = (SwapCompleteEvent) swapEvent;
                    // The result is logged at warning level on both the success and failure paths.
                    boolean z = swapCompleteEvent.success;
                    ByteArrayOutputStream logBuffer = Logger2.buffer;
                    StringBuilder sb = new StringBuilder("onEvent: SwapComplete success=");
                    sb.append(z);
                    Logger2.w(LogCategory.SWAP, sb.toString());
                    if (z) {
                        // Success acts only while executing is false, then sets it so the teardown
                        // happens once.
                        if (!swapFragment.executing) {
                            swapFragment.executing = true;
                            NavigationActivity activity3 = swapFragment.getActivity();
                            // When this swap is not the top navigation it is removed without
                            // animation. Otherwise the top navigation is dismissed and
                            // EventDispatcher runs after the dismissal.
                            if (!Intrinsics.areEqual(activity3 != null ? activity3.getTopNavigation() : null, swapFragment.navigation)) {
                                NavigationActivity activity4 = swapFragment.getActivity();
                                if (activity4 != null) {
                                    activity4.removeNavigation(swapFragment.navigation);
                                }
                            } else {
                                NavigationActivity activity5 = swapFragment.getActivity();
                                if (activity5 != null) {
                                    activity5.dismissTopNavigation(DismissAnimation.DEFAULT, true, new EventDispatcher(swapEvent, swapFragment));
                                }
                            }
                        }
                    } else {
                        // The fragment is reset before the error is reported, so the failure is
                        // shown over a cleared form.
                        swapFragment.reset();
                        swapFragment.onFailure(swapCompleteEvent.error);
                    }
                } else if (swapEvent instanceof SwapResetEvent) {
                    // A reset event only restarts the animator with no arguments.
                    swapFragment.animator.start(null, null);
                } else {
                    // These seven SwapEvent types are the only ones handled, and any other throws
                    // UnmatchedBranchError.
                    if (!(swapEvent instanceof SwapQuoteReadyEvent)) {
                        throw new UnmatchedBranchError();
                    }
                    SwapQuoteReadyEvent swapQuoteReadyEvent = (SwapQuoteReadyEvent) swapEvent;
                    SwapQuote swapQuote3 = swapQuoteReadyEvent.quote;
                    SwapPair swapPair2 = swapQuote3.request;
                    MApiSwapEstimateResponse mApiSwapEstimateResponse2 = swapQuote3.dex;
                    Token token3 = swapPair2.from;
                    Token token4 = swapPair2.to;
                    // Zero is written with scale 0 so it prints as "0"; other amounts drop trailing zeros
                    String plainString = null;
                    if (mApiSwapEstimateResponse2 != null) {
                        BigDecimal fromAmount = mApiSwapEstimateResponse2.fromAmount;
                        if (fromAmount != null) {
                            // For example, 1.500 prints "1.5", and 100 prints "100", because
                            // toPlainString never uses exponent notation even though stripping
                            // gives 1E+2.
                            BigDecimal decimal = fromAmount.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) : fromAmount.stripTrailingZeros();
                            plainString = decimal.toPlainString();
                        }
                    }
                    // A missing estimate or amount becomes an empty string, and the trim below
                    // then drops the leading space before the symbol.
                    if (plainString == null) {
                        plainString = "";
                    }
                    String plainString2 = null;
                    if (mApiSwapEstimateResponse2 != null) {
                        BigDecimal toAmount = mApiSwapEstimateResponse2.toAmount;
                        if (toAmount != null) {
                            BigDecimal decimal = toAmount.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) : toAmount.stripTrailingZeros();
                            plainString2 = decimal.toPlainString();
                        }
                    }
                    // Same fallback for the output amount, so a quote without dex data still
                    // yields readable text.
                    if (plainString2 == null) {
                        plainString2 = "";
                    }
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(plainString);
                    sb2.append(' ');
                    String str11 = token3.getSymbol();
                    sb2.append(str11 != null ? str11 : "");
                    // For example, "1.5" and "TON" give "1.5 TON", and an empty amount gives just
                    // "TON".
                    String fromText = StringsKt.trim((CharSequence) sb2.toString()).toString();
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(plainString2);
                    sb3.append(' ');
                    String str12 = token4.getSymbol();
                    sb3.append(str12 != null ? str12 : "");
                    // The three parts are joined with single spaces, such as "1.5 TON → 3 USDT".
                    // Limit -1 means no truncation, so the "..." marker is never used.
                    String summaryText = CollectionsKt.joinToString(ArraysKt.asList(new String[]{fromText, "\u2192", StringsKt.trim((CharSequence) sb3.toString()).toString()}), " ", "", "", -1, "...", null);
                    String txId = swapQuoteReadyEvent.account;
                    AccountRegistry accountRegistry = AccountRegistry.INSTANCE;
                    String currentId = AccountRegistry.getCurrentId();
                    // The event's account and the current account id are both handed to
                    // LambdaDispatcher together with the fragment.
                    MessageDialog messageDialog2 = new MessageDialog(swapFragment.context, swapQuoteReadyEvent.title, new AmountText(token3, summaryText), new LambdaDispatcher(txId, currentId, swapFragment, 6), 88);
                    NavigationController navigationController6 = swapFragment.navigation;
                    if (navigationController6 != null) {
                        // ViewModelSupplier with code 2 runs once the dialog is presented.
                        navigationController6.present(messageDialog2, true, new ViewModelSupplier(swapFragment, 2));
                    }
                }
                return Unit.INSTANCE;
            }
            case 4: {
                SwapUiInputState swapUiInputState = (SwapUiInputState) p0;
                Continuation p13 = (Continuation) obj;
                SwapStateHolder swapStateHolder = (SwapStateHolder) this.receiver;
                // Any running quote loop is cancelled first, so at most one loop polls for quotes
                // at a time.
                Job job = swapStateHolder.quoteJob;
                if (job != null) {
                    job.cancel((java.util.concurrent.CancellationException) null);
                }
                swapStateHolder.quoteJob = null;
                // All three inputs are required to start polling. Missing any of them clears the
                // quote state instead of keeping a stale quote.
                if (swapUiInputState.fromToken != null && swapUiInputState.toToken != null && swapUiInputState.amountUnits != null) {
                    // quoteJob holds the new scope before the loop is launched, so the next input
                    // change can cancel it. The loop runs on the main thread, where the SDK's
                    // calls and the state's readers are; it only waits between its requests.
                    swapStateHolder.quoteJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PollingLoop(swapStateHolder, swapUiInputState));
                } else {
                    swapStateHolder.quoteState.setValue(null);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                List list2 = (List) p0;
                Continuation continuation3 = (Continuation) obj;
                ListScreen listScreen = (ListScreen) this.receiver;
                View view = listScreen.emptyView;
                View view2 = listScreen.contentView;
                // Only an empty list shows the empty view and animation, and the adapter keeps
                // its previous list. Visibility 4 is INVISIBLE, so the hidden view keeps its
                // layout space.
                if (list2.isEmpty()) {
                    view2.setVisibility(4);
                    view.setVisibility(0);
                    ((AnimationView) listScreen.animationView$delegate.getValue()).play(R.raw.animation_empty, false, new AnimationCallback(3));
                } else {
                    // The list is submitted before the content is made visible, so the user never
                    // sees the previous rows flash.
                    listScreen.adapter.submitList(list2);
                    view2.setVisibility(0);
                    view.setVisibility(4);
                }
                return Unit.INSTANCE;
            }
            default: {
                // The chart handler stores every state in lastState at its end, and the
                // QuoteLoading branch reads that value on the next call.
                QuoteState quoteState = (QuoteState) p0;
                Continuation p14 = (Continuation) obj;
                PortfolioFragment portfolioFragment = (PortfolioFragment) this.receiver;
                ChartSection chartSection = portfolioFragment.primarySection;
                View chartView = portfolioFragment.chartView;
                ChartSection chartSection2 = portfolioFragment.secondarySection;
                // The load state unchecks every line in both sections, clears them and redraws the
                // chart empty.
                if (Intrinsics.areEqual(quoteState, ChartLoadState.INSTANCE)) {
                    chartSection2.lineEnabledById.clear();
                    chartSection.lineEnabledById.clear();
                    portfolioFragment.clearSection(chartSection2, null);
                    portfolioFragment.clearSection(chartSection, null);
                    portfolioFragment.refreshChart();
                } else {
                    if (quoteState instanceof QuoteReady) {
                        // A ready quote replaces any loading state that was held back for later.
                        portfolioFragment.pendingQuote = null;
                        QuoteReady quoteReady = (QuoteReady) quoteState;
                        boolean z2 = quoteReady.animate;
                        portfolioFragment.bindQuery(quoteReady.query.chartData);
                        // A non-animated quote clears both sections and sets skipAnimation. An
                        // animated one leaves the sections for updateSection to animate, and
                        // resets the flag.
                        if (!z2) {
                            chartSection2.lineEnabledById.clear();
                            chartSection.lineEnabledById.clear();
                            portfolioFragment.clearSection(chartSection2, null);
                            portfolioFragment.clearSection(chartSection, null);
                            portfolioFragment.skipAnimation = true;
                        } else {
                            portfolioFragment.skipAnimation = false;
                        }
                        portfolioFragment.hasQuote = true;
                        // The z2 flag decides for all views below whether the sections, legends,
                        // stack chart and pie chart animate.
                        portfolioFragment.setChartLoading(true);
                        portfolioFragment.setHeaderVisible(false, z2);
                        portfolioFragment.updateSection(chartSection2, z2);
                        portfolioFragment.updateSection(chartSection, z2);
                        PortfolioFragment.setLegendVisible(portfolioFragment.legendLeft, z2);
                        PortfolioFragment.setLegendVisible(portfolioFragment.legendRight, z2);
                        portfolioFragment.stackChart.setAnimated(z2);
                        portfolioFragment.pieChart.setAnimated(z2);
                        PortfolioPeriod portfolioPeriod = quoteReady.query.period;
                        RevealTask revealTask = new RevealTask(21, portfolioFragment, portfolioPeriod);
                        // Any running animation on the chart view is cancelled first, so an older
                        // fade cannot finish after this one.
                        chartView.animate().cancel();
                        // Animated quotes fade the chart in over 300 ms and run revealTask at the
                        // end, while non-animated ones show it at full alpha and reveal at once.
                        if (z2) {
                            ViewExtensionsKt.fadeIn(chartView, 300L, revealTask);
                        } else {
                            chartView.setAlpha(1.0f);
                            revealTask.run();
                        }
                        DeferredAction deferredAction = new DeferredAction(portfolioFragment, 3);
                        // A width above 0 means the view has been laid out, so the action runs
                        // now. Otherwise it is posted to run after layout.
                        if (chartView.getWidth() > 0) {
                            deferredAction.invoke();
                        } else {
                            chartView.post(new DeferredTask(7, deferredAction));
                        }
                        portfolioFragment.refreshChart();
                    } else {
                        if (!(quoteState instanceof QuoteLoading)) {
                            throw new UnmatchedBranchError();
                        }
                        // While skipAnimation is false, loading states are only stored as
                        // pendingQuote and are not applied.
                        if (!portfolioFragment.skipAnimation) {
                            portfolioFragment.pendingQuote = (QuoteLoading) quoteState;
                        } else {
                            QuoteLoading quoteLoading = (QuoteLoading) quoteState;
                            // A non-animated loading state that follows another loading state
                            // fades every series view to alpha 0 over 150 ms, and DispatchTask
                            // continues from there.
                            if (!quoteLoading.animate && (portfolioFragment.lastState instanceof QuoteLoading)) {
                                PointSeries series = portfolioFragment.getSeries();
                                PortfolioPeriod portfolioPeriod2 = quoteLoading.query.period;
                                // Running animations on each series view are cancelled before the
                                // new fades start.
                                ListIterator it = series.listIterator(0);
                                while (it.hasNext()) {
                                    ((View) it.next()).animate().cancel();
                                }
                                // The series must hold at least one view, because first() of an
                                // empty collection throws.
                                View view3 = (View) CollectionsKt.first(series);
                                int size = series.size;
                                // The first view fades last and runs the end action
                                for (int i3 = 1; i3 < size; i3++) {
                                    ((View) series.get(i3)).animate().alpha(0.0f).setDuration(150L);
                                }
                                view3.animate().alpha(0.0f).setDuration(150L).withEndAction(new DispatchTask(portfolioFragment, portfolioPeriod2, quoteLoading, series, 12));
                            } else {
                                // All other loading states are applied directly, together with
                                // whether a quote has been shown before.
                                portfolioFragment.applyQuoteLoading(quoteLoading, portfolioFragment.hasQuote);
                            }
                        }
                    }
                }
                // Recorded after every branch, including the load state and any state only held as
                // pendingQuote.
                portfolioFragment.lastState = quoteState;
                return Unit.INSTANCE;
            }
        }
    }
}
