/*
 * Builds a page URL that carries user settings in its fragment: the given url, then '#', then
 * '&'-joined theme, lang and baseCurrency pairs, plus addresses when the current account has any.
 * Values are appended as they come from AccountIds and AccountRegistry.currentAccount.
 */
package dapp;

import activity.AccountRegistry;

import app.torrerel.air.walletcore.models.MAccount;

import app.session.MultiFunction;


import java.util.Map;
import java.util.Set;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import account.AccountIds;
import app.article.web.KeyValueStorage;

public abstract class DAppUrlBuilder {
    public static String buildUrl(String url) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        sb.append('#');

        KeyValueStorage keyValueStorage = AccountIds.globalStorageProvider;
        String theme = AccountIds.getTheme();
        String language = AccountIds.getLanguage();
        String currency = AccountIds.getBaseCurrency();
        MAccount account = AccountRegistry.currentAccount;
        String addresses = null;
        Map map = account != null ? account.byChain : null;
        if (map != null) {
            Set entries = map.entrySet();
            if (entries != null) {
                // Each byChain entry is turned into text by MultiFunction(29) and the results are
                // joined with ","; a limit of -1 means no truncation, so "..." never appears.
                addresses = CollectionsKt.joinToString(entries, ",", "", "", -1, "...", new MultiFunction(29));
            }
        }

        List params = new ArrayList();
        params.add("theme=".concat(theme));
        params.add("lang=".concat(language));
        params.add("baseCurrency=".concat(currency));
        // An absent account, a null byChain or an empty map leaves addresses null or empty, so the
        // pair is omitted, giving for example url#theme=dark&lang=en&baseCurrency=USD.
        if (addresses != null && addresses.length() != 0) {
            params.add("addresses=".concat(addresses));
        }
        sb.append(CollectionsKt.joinToString(params, "&", "", "", -1, "...", null));
        return sb.toString();
    }
}
