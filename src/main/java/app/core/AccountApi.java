package app.core;

import app.torrerel.air.walletcore.models.MAccount;
import app.wallet.ApiBridge;
import app.wallet.CollectWebView;

import chain.Chain;

import com.squareup.moshi.Types;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import org.json.JSONArray;
import org.json.JSONObject;

import wallet.ErrorCode;

/**
 * The wallet core calls that onboarding makes (AccountCreator, AccountFinalizer): importing a
 * secret phrase, and switching to an account it produced.
 */
public final class AccountApi {
    private AccountApi() {
    }

    /**
     * Imports the secret phrase on the network, protected by the passcode. The arguments go to the
     * core's importMnemonic in the order given; the callback gets the imported accounts
     * (List of MAccount) and a null error, or a null list and the error code. Without a web view
     * the call is not sent.
     */
    public static void importMnemonic(Chain network, String[] words, String passcode, boolean isNew, Function2 callback) {
        CollectWebView webView = ApiBridge.webView;
        if (webView == null) {
            return;
        }
        ArrayList<String> args = new ArrayList<>();
        args.add(JSONObject.quote(network.label));
        args.add(new JSONArray(Arrays.asList(words)).toString());
        args.add(JSONObject.quote(passcode));
        args.add(String.valueOf(isNew));
        String json = CollectionsKt.joinToString(args, ",", "[", "]", -1, "...", null);
        webView.call("importMnemonic", json, (Function2<Object, Object, Unit>) (result, error) -> {
            if (error != null || result == null) {
                callback.invoke(null, error);
                return Unit.INSTANCE;
            }
            List accounts;
            try {
                accounts = (List) ApiBridge.moshi.adapter(Types.newParameterizedType(List.class, MAccount.class)).fromJson((String) result);
            } catch (Exception e) {
                callback.invoke(null, ErrorCode.UNKNOWN);
                return Unit.INSTANCE;
            }
            callback.invoke(accounts, null);
            return Unit.INSTANCE;
        });
    }

    /** The same switch as AccountActivator.activate. */
    public static void activateAccount(String accountId, boolean persist, boolean sync, boolean remember, Function2 callback, int mask) {
        AccountActivator.activate(accountId, persist, sync, remember, callback, mask);
    }
}
