package app.core;


import kotlin.jvm.internal.Intrinsics;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import text.ArgEncoder;

public abstract class TonTransferUrlBuilder {
    public static String buildTonTransferUrl(String address, String text, String jetton, String amount) {
        try {
            String query;
            String url;
            String amountQuery;
            if (text == null || text.length() == 0) {
                query = "";
            } else {
                StringBuilder textBuilder = ArgEncoder.builderOf("?", "text=");
                // URLEncoder uses form encoding, so a space in the text becomes "+" rather than
                // "%20".
                String encodedText = URLEncoder.encode(text, StandardCharsets.UTF_8.toString());
                Intrinsics.checkNotNullExpressionValue(encodedText, "encode(...)");
                textBuilder.append(encodedText);
                query = textBuilder.toString();
            }
            if (jetton != null && jetton.length() != 0) {
                StringBuilder jettonBuilder = new StringBuilder();
                jettonBuilder.append(query);
                // The separator depends on whether any parameter came first. For example, an empty
                // text with jetton "J" has an empty query, so jetton is preceded by "?".
                jettonBuilder.append(query.length() == 0 ? "?" : "&");
                query = ArgEncoder.concat(jettonBuilder.toString(), "jetton=", jetton);
            }
            if (amount == null || amount.length() == 0) {
                url = ArgEncoder.concatAll("ton://transfer/", address, query);
            } else {
                StringBuilder amountBuilder = new StringBuilder();
                amountBuilder.append(query);
                // Same rule for amount: "&" follows an earlier text or jetton parameter, otherwise
                // "?" starts the query.
                amountBuilder.append(query.length() == 0 ? "?" : "&");
                amountQuery = ArgEncoder.concat(amountBuilder.toString(), "amount=", amount);
                url = ArgEncoder.concatAll("ton://transfer/", address, amountQuery);
            }
            return url;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable propagates unwrapped.
        throw (T) thrown;
    }
}
