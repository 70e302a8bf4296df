package app.chart2;

import androidx.lifecycle.ViewModel;

public final class PortfolioHistoryViewModel extends ViewModel {
}
