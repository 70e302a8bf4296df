/*
 * Part of the stand-in for the wallet's JavaScript SDK (see WalletSdk): WalletConnect Pay, whose payment server can't
 * be had. A payment link (walletConnect_handleDeepLink: the stand-in's name, the tree names no SDK call for it) names
 * a payment of the network file's "payments" key ({link: {"merchant": {"name", "iconUrl"}, "to": the merchant's
 * address, "amounts": {slug: amount in tokens, one option each}, "dataCollectionUrl" (none: no data asked for),
 * "signData": a text that the payer signs instead of the transfer (none: the transfer is signed)}}).
 * The active account is asked to pay it: walletConnectPayLoading while the server is asked, and half a second later
 * walletConnectPayCloseLoading and walletConnectPayOptionSelection. The chosen option (selectWalletConnectPayOption)
 * closes the picker (the selection again) and asks for the data first where the payment wants them
 * (walletConnectPayDataCollection; completeWalletConnectPayDataCollection: walletConnectPayDataCollectionComplete), then for the
 * wallet's signature (walletConnectPaySignTransaction, or walletConnectPaySignData of the payment's text).
 * confirmWalletConnectPaySignTransaction (or ...SignData: the server settles the signed payment), with the wallet's
 * password, moves the amount to the merchant on the network stand-in (Network.transfer): walletConnectPayProcessing,
 * then walletConnectPayPaymentComplete a second later. cancelWalletConnectPay drops the payment: nothing is paid.
 */
package sdk;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.Locale;

import android.os.Handler;
import android.os.Looper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class WcPay implements Area {
    private final WalletSdk sdk;
    /** The payment under way (one at a time): its link, account, promise id, file entry, options and chosen option. */
    private JSONObject current;
    private int promises;

    WcPay(WalletSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public boolean answer(String id, String method, JSONArray args) throws JSONException {
        switch (method) {
            case "walletConnect_handleDeepLink": {
                // (link, identifier, request id).
                JSONObject payments = sdk.network.optJSONObject("payments");
                JSONObject payment = payments != null ? payments.optJSONObject(args.getString(0)) : null;
                String accountId = sdk.net.activeAccountId;
                if (payment == null || accountId == null) {
                    sdk.fail(id, "Unknown payment");
                    return true;
                }
                sdk.update(new JSONObject().put("type", "walletConnectPayLoading").put("accountId", accountId));
                JSONArray options = new JSONArray();
                JSONObject amounts = payment.getJSONObject("amounts");
                for (Iterator<String> it = amounts.keys(); it.hasNext(); ) {
                    String slug = it.next();
                    JSONObject token = sdk.net.token(slug) != null ? sdk.net.token(slug) : new JSONObject();
                    options.put(new JSONObject().put("id", slug).put("account", sdk.addressOf(accountId)).put("slug", slug)
                            .put("amountValue", sdk.net.toRaw(slug, amounts.getString(slug)).toString())
                            .put("display", new JSONObject().put("assetSymbol", token.optString("symbol", slug))
                                    .put("assetName", token.optString("name", slug)).put("decimals", token.optInt("decimals", 9))
                                    .put("networkName", token.optString("chain", "ton").toUpperCase(Locale.ROOT))));
                }
                current = new JSONObject().put("link", args.getString(0)).put("accountId", accountId).put("payment", payment)
                        .put("promiseId", "wcpay-" + (++promises)).put("options", options)
                        .put("paymentInfo", new JSONObject().put("expiresAt", System.currentTimeMillis() / 1000 + 600));
                sdk.respond(id, "null");
                JSONObject closing = new JSONObject().put("type", "walletConnectPayCloseLoading");
                JSONObject shown = selection();
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    sdk.update(closing);
                    sdk.update(shown);
                }, 500);
                return true;
            }
            case "selectWalletConnectPayOption": {
                // (option id).
                JSONArray options = current != null ? current.getJSONArray("options") : new JSONArray();
                for (int i = 0; i < options.length(); i++) {
                    if (options.getJSONObject(i).getString("id").equals(args.getString(0))) {
                        current.put("option", options.getJSONObject(i));
                    }
                }
                if (current == null || !current.has("option")) {
                    sdk.fail(id, "Unknown option");
                    return true;
                }
                sdk.respond(id, "true");
                sdk.update(selection());
                String url = current.getJSONObject("payment").optString("dataCollectionUrl", null);
                if (url != null) {
                    sdk.update(new JSONObject().put("type", "walletConnectPayDataCollection").put("promiseId", current.getString("promiseId")).put("url", url));
                } else {
                    sign();
                }
                return true;
            }
            case "completeWalletConnectPayDataCollection": {
                // (promiseId): the data are given; the signature is asked for.
                if (known(id, args.getString(0))) {
                    sdk.respond(id, "null");
                    sdk.update(new JSONObject().put("type", "walletConnectPayDataCollectionComplete"));
                    sign();
                }
                return true;
            }
            case "confirmWalletConnectPaySignData":
            case "confirmWalletConnectPaySignTransaction": {
                // (promiseId, chain {chain, address, network}, password).
                if (!known(id, args.getString(0))) {
                    return true;
                }
                String accountId = current.getString("accountId");
                JSONObject option = current.getJSONObject("option");
                JSONObject merchant = current.getJSONObject("payment").getJSONObject("merchant");
                if (!sdk.passwordOpens(accountId, args.getString(2))) {
                    sdk.fail(id, "InvalidPassword");
                    return true;
                }
                JSONObject sent;
                try {
                    sent = sdk.net.transfer(sdk.addressOf(accountId), current.getJSONObject("payment").getString("to"),
                            option.getString("slug"), new BigInteger(option.getString("amountValue")), merchant.getString("name"));
                } catch (IllegalArgumentException e) {
                    sdk.fail(id, e.getMessage());
                    return true;
                }
                current = null;
                sdk.respond(id, "null");
                JSONObject state = new JSONObject().put("accountId", accountId).put("merchant", merchant).put("operationChain", chain(option));
                sdk.update(new JSONObject(state.toString()).put("type", "walletConnectPayProcessing"));
                JSONObject complete = state.put("type", "walletConnectPayPaymentComplete").put("txId", sent.getString("id"))
                        .put("paymentAmount", new JSONObject().put("value", option.getString("amountValue")).put("display", option.getJSONObject("display")));
                new Handler(Looper.getMainLooper()).postDelayed(() -> sdk.update(complete), 1000);
                return true;
            }
            case "cancelWalletConnectPay": {
                // (promiseId, reason).
                if (current != null && current.getString("promiseId").equals(args.getString(0))) {
                    current = null;
                }
                sdk.respond(id, "null");
                return true;
            }
            default:
                return false;
        }
    }

    /** Whether the promise is the payment's under way; else the call fails. */
    private boolean known(String id, String promiseId) throws JSONException {
        if (current == null || !current.getString("promiseId").equals(promiseId)) {
            sdk.fail(id, "Unknown payment");
            return false;
        }
        return true;
    }

    /** The payment's option selection: its merchant and options for the account. */
    private JSONObject selection() throws JSONException {
        return new JSONObject().put("type", "walletConnectPayOptionSelection").put("promiseId", current.getString("promiseId"))
                .put("paymentLink", current.getString("link")).put("accountId", current.getString("accountId"))
                .put("merchant", current.getJSONObject("payment").getJSONObject("merchant"))
                .put("paymentInfo", current.getJSONObject("paymentInfo")).put("options", current.getJSONArray("options"));
    }

    /** Asks for the wallet's signature of the transfer of the chosen option to the merchant, or of the payment's text. */
    private void sign() throws JSONException {
        JSONObject option = current.getJSONObject("option");
        JSONObject payment = current.getJSONObject("payment");
        JSONObject request = new JSONObject().put("promiseId", current.getString("promiseId"))
                .put("accountId", current.getString("accountId")).put("merchant", payment.getJSONObject("merchant"))
                .put("operationChain", chain(option)).put("paymentInfo", current.getJSONObject("paymentInfo")).put("paymentOption", option);
        if (payment.has("signData")) {
            sdk.update(request.put("type", "walletConnectPaySignData")
                    .put("payloadToSign", new JSONObject().put("type", "text").put("text", payment.getString("signData"))));
        } else {
            sdk.update(request.put("type", "walletConnectPaySignTransaction").put("payload", new JSONObject()
                    .put("toAddress", payment.getString("to")).put("slug", option.getString("slug")).put("amount", option.getString("amountValue"))));
        }
    }

    private static String chain(JSONObject option) throws JSONException {
        return option.getJSONObject("display").getString("networkName").toLowerCase(Locale.ROOT);
    }
}
