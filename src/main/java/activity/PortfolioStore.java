package activity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the active account's saved-address state while it is (re)loaded; the loads run on
 * {@link #executor}, one at a time.
 */
public final class PortfolioStore {
    public static final PortfolioStore INSTANCE = new PortfolioStore();

    public static PortfolioState state;
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private PortfolioStore() {
    }
}
