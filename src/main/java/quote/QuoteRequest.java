package quote;

import app.display.PortfolioPeriod;
import app.widgetconfig.WidgetConfig;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The configuration a price widget is being saved with: the chosen token (as its JSON) and chart
 * period. The fetched prices, the symbol and the save time are filled in once the price history
 * has loaded; toJson stores the token and the period with them.
 */
public final class QuoteRequest extends WidgetConfig {
    public final JSONObject token;
    public final PortfolioPeriod period;

    /** defaults is the mask of the values left at their defaults (all but token and period). */
    public QuoteRequest(JSONObject token, PortfolioPeriod period, int defaults) {
        this.token = token;
        this.period = period;
    }

    /** The slug of the chosen token, which the price history is asked for; null without a token. */
    public String payload() {
        return token != null ? token.optString("slug", null) : null;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.putOpt("token", token);
            json.put("period", period.key);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
