package activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;

import app.display.PortfolioPeriod;
import app.wallet.ApiBridge;
import completion.Completion;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import wallet.ErrorCode;
import wallet.TokenInfo;

/**
 * The tokens the wallet knows, by slug, with their prices; the base-currency rates; and the
 * assets the swap offers. Screens look tokens up here; {@link #flow} publishes the token map
 * whenever it changes.
 */
public final class AssetLookup {
    public static final AssetLookup INSTANCE = new AssetLookup();
    public static final AssetLookup DEFAULT = INSTANCE;

    /** Every known token, by slug. */
    public static final ConcurrentHashMap<String, TokenInfo> tokenMap = new ConcurrentHashMap<>();
    /** Token prices in the base currency, by slug. */
    public static final ConcurrentHashMap<String, Double> prices = new ConcurrentHashMap<>();
    /** The token map, published on each change. */
    public static final MutableStateFlow<Map<String, TokenInfo>> flow = StateFlowKt.MutableStateFlow((Map<String, TokenInfo>) new HashMap<String, TokenInfo>());
    /** Units of each currency per one USD, by currency code; null until the first rates arrive. */
    public static Map<String, Double> rates;
    /** The assets the swap offers; null until the swap has reported them. */
    public static List<?> tokens;

    /** Set once the first token list has arrived. */
    public static boolean initialized;
    /** Set once the swap-assets handler was registered with the bridge. */
    public static boolean handlerInstalled;
    /** Set while the swap assets load. */
    public static boolean loading;

    private AssetLookup() {
    }

    /**
     * The token with the slug; when there is none and searchAddress is set, the token whose
     * contract address it is. Null when unknown.
     */
    public static TokenInfo find(String slug, boolean searchAddress) {
        if (slug == null) {
            return null;
        }
        TokenInfo token = tokenMap.get(slug);
        if (token == null && searchAddress) {
            for (TokenInfo candidate : tokenMap.values()) {
                if (slug.equals(candidate.address)) {
                    return candidate;
                }
            }
        }
        return token;
    }

    public static TokenInfo findToken(String slug, boolean searchAddress) {
        return find(slug, searchAddress);
    }

    public static TokenInfo getToken(String slug, boolean searchAddress) {
        return find(slug, searchAddress);
    }

    public static TokenInfo lookup(String slug, boolean searchAddress) {
        return find(slug, searchAddress);
    }

    /** The price of TON in the base currency; null while unknown. */
    public static Double currentPrice() {
        return prices.get("toncoin");
    }

    /** Replaces the known tokens and their prices, and publishes them. */
    public static void setTokens(List<TokenInfo> list) {
        tokenMap.clear();
        prices.clear();
        for (TokenInfo token : list) {
            tokenMap.put(token.slug, token);
            prices.put(token.slug, token.price);
        }
        initialized = true;
        flow.setValue(new HashMap<>(tokenMap));
    }

    /**
     * Loads the price history of the token for the period from the wallet core, and hands it to
     * the completion; a failed load is tried again while retries are left.
     */
    public static void loadHistory(int retries, Completion completion, String slug, PortfolioPeriod period) {
        ChunkedSaveCallback callback = new ChunkedSaveCallback(retries, completion, slug, period);
        JSONArray args = new JSONArray();
        args.put(slug);
        args.put(period.key);
        args.put(ApiBridge.baseCurrency());
        ApiBridge.bridge.call("fetchPriceHistory", args.toString(), new HistoryResult(callback));
    }

    /** Turns the core's answer (a JSON array of [timestamp, price] pairs) into points. */
    private static final class HistoryResult implements Function2<Object, ErrorCode, Unit> {
        private final ChunkedSaveCallback callback;

        HistoryResult(ChunkedSaveCallback callback) {
            this.callback = callback;
        }

        @Override
        public Unit invoke(Object result, ErrorCode error) {
            Double[][] points = null;
            if (error == null && result != null) {
                try {
                    JSONArray array = result instanceof JSONArray ? (JSONArray) result : new JSONArray(String.valueOf(result));
                    ArrayList<Double[]> list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONArray point = array.getJSONArray(i);
                        list.add(new Double[]{point.getDouble(0), point.getDouble(1)});
                    }
                    points = list.toArray(new Double[0][]);
                } catch (JSONException e) {
                    error = ErrorCode.UNKNOWN;
                }
            }
            callback.invoke(points, error);
            return Unit.INSTANCE;
        }
    }
}
