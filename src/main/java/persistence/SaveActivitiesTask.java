package persistence;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import account.AccountIds;
import app.article.web.KeyValueStorage;
import app.torrerel.air.walletcore.moshi.MApiTransaction;
import app.wallet.ApiBridge;

/**
 * Writes activities of an account to the stored settings: each activity under
 * "byAccountId.&lt;id&gt;.activities.byId.&lt;activityId&gt;", and their ids, in list order, as the
 * account's main list (no chain) or the list of one chain. When the history end is reached that
 * is recorded too. The writes stay in memory until the store is flushed.
 */
public final class SaveActivitiesTask implements Runnable {
    public final String accountId;
    public final String chain;
    public final List activities;
    public final boolean isEndReached;
    public final Runnable onSaved;

    public SaveActivitiesTask(String accountId, String chain, List activities, boolean isEndReached, Runnable onSaved) {
        this.accountId = accountId;
        this.chain = chain;
        this.activities = activities;
        this.isEndReached = isEndReached;
        this.onSaved = onSaved;
    }

    @Override
    public void run() {
        KeyValueStorage storage = AccountIds.globalStorageProvider;
        if (storage == null || activities == null) {
            return;
        }
        String prefix = "byAccountId." + accountId + ".activities";
        JSONArray ids = new JSONArray();
        try {
            for (Object item : activities) {
                MApiTransaction activity = (MApiTransaction) item;
                String json = ApiBridge.moshi().adapter(MApiTransaction.class).toJson(activity);
                storage.put(0, new JSONObject(json), prefix + ".byId." + activity.getId());
                ids.put(activity.getId());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        storage.put(0, ids, chain == null ? prefix + ".idsMain" : prefix + ".idsByChain." + chain);
        if (isEndReached && chain == null) {
            storage.put(0, Boolean.TRUE, "byAccountId." + accountId + ".isHistoryEndReached");
        }
        if (onSaved != null) {
            onSaved.run();
        }
    }
}
