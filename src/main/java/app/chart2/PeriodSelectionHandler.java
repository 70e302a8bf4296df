/*
 * Callback for the portfolio screen, chosen by kind, that always returns Unit. Kind 0 takes a
 * period index, stores that period in the view model, clears any custom date range, saves the
 * period for the current account, reloads the chart and updates the layout. Kind 1 and every other
 * kind receive a ConstraintAligner: kind 1 places nftUiState and frameLayout side by side, the
 * rest place headerEntry, highlightOverlay and contentLayout.
 */
package app.chart2;

import activity.AccountRegistry;
import app.article.web.KeyValueStorage;
import app.display.PortfolioPeriod;
import app.torrerel.air.walletcore.models.MAccount;
import app.ui3.ConstraintAligner;
import app.wallet.ApiBridge;
import kotlin.Unit;
import functions.ActionCallback;
import androidx.core.graphics.Insets;
import app.nav.Margin;
import app.nav.NavigationController;
import text.PasscodeUtils;
import kotlin.jvm.internal.Intrinsics;
import account.AccountIds;
import text.ArgEncoder;

public final class PeriodSelectionHandler implements ActionCallback {
    public final int kind;
    public final PortfolioFragment screen;

    public PeriodSelectionHandler(PortfolioFragment screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final Object invoke(Object o) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                // o must be an Integer index into PortfolioPeriod.VALUES; an index out of range
                // throws.
                int index = (Integer) o;
                PortfolioHistoryViewModel viewModel = this.screen.getViewModel();
                PortfolioPeriod period = PortfolioPeriod.VALUES[index];

                Intrinsics.checkNotNullParameter(period, "period");
                // Re-selecting the current period only resets a custom date range
                if (viewModel.period == period) {
                    String startDate = viewModel.currencyCode;
                    // If the period is unchanged and either custom date is null or blank, there is
                    // nothing to reset, so only the layout refreshes and no reload happens; with
                    // both dates set, flow falls through to clear them.
                    if (startDate == null || PasscodeUtils.isBlank(startDate)) {
                        this.screen.updateLayout();
                        return unit;
                    }
                    String endDate = viewModel.localeTag;
                    if (endDate == null || PasscodeUtils.isBlank(endDate)) {
                        this.screen.updateLayout();
                        return unit;
                    }
                }
                viewModel.period = period;
                // Clearing both range fields returns the chart to the plain period.
                viewModel.currencyCode = null;
                viewModel.localeTag = null;
                // The choice is saved only when an account with an id is current, under
                // byAccountId.<id>.currentPortfolioPeriod.
                MAccount account = AccountRegistry.currentAccount;
                if (account != null) {
                    String accountId = account.accountId;
                    if (accountId != null) {
                        KeyValueStorage keyValueStorage = AccountIds.globalStorageProvider;
                        String periodKey = period.key;
                        keyValueStorage = AccountIds.globalStorageProvider;
                        if (keyValueStorage != null) {
                            keyValueStorage.put(1, periodKey, ArgEncoder.concat("byAccountId.", accountId, ".currentPortfolioPeriod"));
                        } else {
                            // Storage left uninitialized fails here rather than silently skipping
                            // the save.
                            Intrinsics.throwUninitializedPropertyAccessException("globalStorageProvider");
                            throw null;
                        }
                    }
                }
                // The reload uses AccountRegistry.currentAccount, which may be null at this point.
                viewModel.loadChart(AccountRegistry.currentAccount, ApiBridge.defaultSource, true, true);
                this.screen.updateLayout();
                return unit;
            case 1:
                ConstraintAligner aligner = (ConstraintAligner) o;
                Intrinsics.checkNotNullParameter(aligner, "$this$setConstraints");
                // nftUiState hugs the start edge at full height, and frameLayout fills the rest
                // with an 8 gap after it.
                aligner.alignStart(this.screen.nftUiState, 0.0f);
                aligner.alignTopAndBottom(this.screen.nftUiState, 0.0f);
                aligner.connectStartToEnd(this.screen.frameLayout, this.screen.nftUiState, 8.0f);
                aligner.alignEnd(this.screen.frameLayout, 0.0f);
                aligner.alignTopAndBottom(this.screen.frameLayout, 0.0f);
                return unit;
            default:
                ConstraintAligner aligner2 = (ConstraintAligner) o;
                Intrinsics.checkNotNullParameter(aligner2, "$this$setConstraints");
                Margin margin = this.screen.margin;
                // margin must already be set when this constraint block runs.
                Intrinsics.checkNotNull(margin);
                aligner2.connectTopToBottom(this.screen.headerEntry, margin, 0.0f);
                aligner2.alignStartAndEnd(this.screen.headerEntry, 0.0f);
                aligner2.connectBottomToBottom(this.screen.headerEntry, this.screen.getBottomAnchor(), 0.0f);
                // highlightOverlay is pinned to all four parent edges.
                ConstraintAligner.alignAllEdges(aligner2, this.screen.highlightOverlay);
                aligner2.alignStartAndEnd(this.screen.contentLayout, 8.0f);
                NavigationController navigationController = this.screen.navigationController;
                Insets systemBars;
                int bottomInset;
                // The bottom margin keeps content above the system bars; without a navigation
                // controller or insets it is 0.
                if (navigationController != null && (systemBars = navigationController.getSystemBars()) != null) {
                    bottomInset = systemBars.bottom;
                } else {
                    bottomInset = 0;
                }
                aligner2.alignBottomWithMargin(this.screen.contentLayout, bottomInset);
                return unit;
        }
    }
}
