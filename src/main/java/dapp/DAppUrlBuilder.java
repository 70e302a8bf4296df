package dapp;

import activity.AccountRegistry;

import app.torrerel.air.walletcore.models.MAccount;

import app.session.MultiFunction;

import app.core.kf_2;

import java.util.Map;
import java.util.Set;

import jl.o_2;
import kl.c_2;

import settings.AccountIds;
import app.article.web.KeyValueStorage;

public abstract class DAppUrlBuilder {
    public static String buildUrl(String url) {
        wl.i.f(url, "url");
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        // Settings go in the fragment after '#', so browsers do not send them to the server.
        sb.append('#');

        KeyValueStorage keyValueStorage = AccountIds.globalStorageProvider;
        String theme = AccountIds.getTheme();
        String language = AccountIds.getLanguage();
        String currency = AccountIds.getBaseCurrency();
        MAccount account = AccountRegistry.currentAccount;
        String addresses = null;
        Map map = account != null ? account.addressMap : null;
        // With no current account or no address map, the addresses parameter is left out.
        if (map != null) {
            Set entries = map.entrySet();
            if (entries != null) {
                addresses = o_2.K(entries, ",", null, null, new MultiFunction(29), 30);
            }
        }

        c_2 params = kf_2.b();
        params.add("theme=".concat(theme));
        params.add("lang=".concat(language));
        params.add("baseCurrency=".concat(currency));
        // An empty join also omits the parameter rather than sending an empty value.
        if (addresses != null && addresses.length() != 0) {
            params.add("addresses=".concat(addresses));
        }
        sb.append(o_2.K(kf_2.a(params), "&", null, null, null, 62));
        return sb.toString();
    }
}
