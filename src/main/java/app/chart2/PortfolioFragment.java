package app.chart2;

import android.content.Context;

import app.nav.BaseScreenController;

public final class PortfolioFragment extends BaseScreenController {
    public PortfolioFragment(Context context) {
        super(context);
    }

    @Override
    public String getScreenName() {
        return "Portfolio";
    }
}
