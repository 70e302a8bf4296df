package core;

import android.net.Uri;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import chains.Chain;
import deeplink.AllowedSources;
import deeplink.DirectLink;
import deeplink.ParsedWalletUrl;
import deeplink.Request;
import deeplink.Transaction;
import deeplink.Url;
import deeplink.View2;
import deeplink.WalletConnect;
import deeplink.WalletConnectPay;
import wallet.PayConfig;

/**
 * Turns a link given to the wallet (opened from outside, typed, pasted, scanned or tapped in the in-app
 * browser) into a deep-link request:
 * - a TON transfer link, "ton://transfer/ADDRESS?amount=NANO&text=COMMENT" (also bin, init, jetton, exp),
 *   gives a DirectLink to its address with its ParsedWalletUrl;
 * - a TON Connect link ("tc://...") gives a WalletConnect request, a WalletConnect link ("wc:...") a
 *   WalletConnectPay request;
 * - the app's own links, by a scheme of AllowedSources.schemes ("SCHEME://COMMAND/...") or an https link to
 *   a host of AllowedSources.hosts ("https://HOST/COMMAND/..."), by their command: "transfer" as ton://transfer,
 *   "tc" TON Connect, "view?CHAIN=ADDRESS&testnet=true" a wallet to view, "tx/CHAIN/ID" a transaction,
 *   "url?url=https://..." a site for the in-app browser.
 * Any other link is not understood and throws IllegalArgumentException.
 */
public final class UriParser {
    private static final List<String> TRANSFER_PARAMS = Arrays.asList("amount", "text", "bin", "init", "jetton", "exp");

    private UriParser() {
    }

    public static Request parse(Uri uri) {
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(Locale.ROOT);
        if (scheme.equals("ton") && uri.isHierarchical()) {
            return command(uri, uri.getHost(), uri.getPathSegments(), 0);
        }
        if (scheme.equals("tc")) {
            return new WalletConnect(uri);
        }
        if (scheme.equals("wc")) {
            return new WalletConnectPay(uri);
        }
        if (AllowedSources.schemes.contains(scheme) && uri.isHierarchical()) {
            return command(uri, uri.getHost(), uri.getPathSegments(), 0);
        }
        List<String> segments = uri.getPathSegments();
        if (scheme.equals("https") && AllowedSources.hosts.contains(uri.getHost()) && !segments.isEmpty()) {
            return command(uri, segments.get(0), segments, 1);
        }
        throw new IllegalArgumentException("Unsupported link: " + uri);
    }

    /** The request of the link's command; its arguments are the path segments from index first on. */
    private static Request command(Uri uri, String command, List<String> segments, int first) {
        String name = command == null ? "" : command.toLowerCase(Locale.ROOT);
        int count = segments.size() - first;
        if (name.equals("transfer") && count == 1) {
            String address = segments.get(first);
            boolean unsupported = false;
            for (String param : uri.getQueryParameterNames()) {
                unsupported |= !TRANSFER_PARAMS.contains(param);
            }
            String expiry = uri.getQueryParameter("exp");
            return new DirectLink(address, new ParsedWalletUrl(expiry == null ? null : Long.valueOf(expiry), address,
                    uri.getQueryParameter("amount"), uri.getQueryParameter("bin"), uri.getQueryParameter("text"),
                    uri.getQueryParameter("init"), uri.getQueryParameter("jetton"), null, unsupported));
        }
        if (name.equals("tc")) {
            return new WalletConnect(uri);
        }
        if (name.equals("view")) {
            LinkedHashMap<String, String> addressByChain = new LinkedHashMap<>();
            for (Chain each : Chain.values()) {
                String address = uri.getQueryParameter(each.name());
                if (address != null && each.isValidAddress(address)) {
                    addressByChain.put(each.name(), address);
                }
            }
            if (!addressByChain.isEmpty()) {
                boolean testnet = "true".equals(uri.getQueryParameter("testnet"));
                return new View2(testnet ? chain.Chain.TESTNET : chain.Chain.MAINNET, addressByChain);
            }
        }
        if (name.equals("tx") && count == 2) {
            return new Transaction(segments.get(first), segments.get(first + 1));
        }
        String site = uri.getQueryParameter("url");
        if (name.equals("url") && site != null && site.toLowerCase(Locale.ROOT).startsWith("https://")) {
            return new Url(new PayConfig(site));
        }
        throw new IllegalArgumentException("Unsupported link: " + uri);
    }
}
