package app.torrerel.air.walletcore.models;

import org.json.JSONObject;

import java.util.LinkedHashMap;

/** Reads an account's byChain object; the same reading as ByChainParser.parse. */
public final class BalanceParser {
    private BalanceParser() {
    }

    public static LinkedHashMap<String, MAccount.AccountChain> parse(JSONObject byChain) {
        return ByChainParser.parse(byChain);
    }
}
