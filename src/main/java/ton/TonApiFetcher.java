/*
 * Asks the wallet core, through ApiBridge, for a token's price history and routes the reply to
 * exactly one TonApiCallbacks outcome: error, empty, unparsed or success. The constructor only
 * stores the three request values, and each fetch call sends a new request.
 */
package ton;

import java.util.ArrayList;

import app.wallet.ApiBridge;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.json.JSONArray;
import org.json.JSONException;
import tonapi.TonApiCallbacks;
import wallet.ErrorCode;

/**
 * One price history request to the wallet core: the token's slug, the chart period's key and the
 * currency the prices are given in. fetch hands the [timestamp, price] points to the callbacks as
 * a Double[][], or the failure.
 */
public final class TonApiFetcher {
    public final String slug;
    public final String periodKey;
    public final String currency;

    public TonApiFetcher(String slug, String periodKey, String currency) {
        this.slug = slug;
        this.periodKey = periodKey;
        this.currency = currency;
    }

    public void fetch(TonApiCallbacks callbacks) {
        // The bridge takes its arguments as one JSON array string and reads them by position, so
        // the order slug, period key, currency must be kept.
        JSONArray args = new JSONArray();
        args.put(slug);
        args.put(periodKey);
        args.put(currency);
        ApiBridge.bridge.call("fetchPriceHistory", args.toString(), (Function2<Object, ErrorCode, Unit>) (result, error) -> {
            // An error wins even when a result came with it; the empty and parse paths are reached
            // only without one.
            if (error != null) {
                callbacks.onError(new IllegalStateException("fetchPriceHistory failed: " + error));
                return Unit.INSTANCE;
            }
            if (result == null) {
                callbacks.onEmptyResponse();
                return Unit.INSTANCE;
            }
            Double[][] points;
            try {
                // The result may arrive already parsed or as text; anything else is turned into
                // its string and parsed, so a reply that is not an array lands in the catch below.
                JSONArray array = result instanceof JSONArray ? (JSONArray) result : new JSONArray(String.valueOf(result));
                ArrayList<Double[]> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONArray point = array.getJSONArray(i);
                    // A null price keeps its point as a null element, so timestamps are not
                    // dropped; a missing timestamp or a point that is not an array throws and
                    // fails the whole reply.
                    list.add(new Double[]{point.getDouble(0), point.isNull(1) ? null : point.getDouble(1)});
                }
                points = list.toArray(new Double[0][]);
            } catch (JSONException e) {
                // Unless the callbacks override it, this reaches onError with the raw text.
                callbacks.onUnparsedResponse(String.valueOf(result));
                return Unit.INSTANCE;
            }
            callbacks.onSuccess(points);
            return Unit.INSTANCE;
        });
    }
}
