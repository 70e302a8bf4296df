package app.torrerel.air.walletcore.moshi;

import java.util.List;

/**
 * The swaps the SDK found for a set of ids, and the ids it did not find.
 */
public final class MApiFetchSwapsResult {
    public List<MApiSwapHistoryItem> swaps;
    public List<String> nonExistentIds;
}
