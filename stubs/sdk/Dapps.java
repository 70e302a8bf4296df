/*
 * Part of the stand-in for the wallet's JavaScript SDK (see WalletSdk): the dapps (TonConnect). A page in the
 * in-app browser calls the wallet through the browser's bridge (dapp.WebViewLoader), which hands its calls here
 * as tonConnect_* with the page's origin and the active address first. A request becomes an update that the app
 * shows (dappConnect, dappSendTransactions with its emulation, dappSignData); the page's call is answered once
 * the user confirms (confirmDappRequestConnect, confirmDappRequestSendTransaction, confirmDappRequestSignData) or declines
 * (cancelDappRequest); a TonConnect link that the app opens (tonConnect_handleDeepLink) asks to connect as a
 * page does. Proofs and data are signed by the account's key (Ed25519, from its words opened by the password);
 * a transaction moves balances on the network stand-in (Network.transfer). It keeps the connected dapps of each
 * account (getDapps, deleteDapp, deleteAllDapps; the page of a disconnected dapp is told by a
 * dappDisconnect update). The network file's "manifests" key ({manifestUrl: {"name", "iconUrl"}}) stands for the
 * dapps' manifests, which the SDK would fetch ("url": the dapp's, else the manifest's origin); without one a dapp is
 * named by its host.
 */
package sdk;

import java.math.BigInteger;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.common.io.BaseEncoding;
import com.iwebpp.crypto.TweetNaclFast;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ton.java.address.Address;

final class Dapps implements Area {
    /** TonConnect's error codes that the stand-in answers with. */
    private static final int UNKNOWN_ERROR = 0, UNKNOWN_APP = 100, USER_DECLINED = 300;

    private final WalletSdk sdk;
    /** The connected dapps of each account, by url. */
    private final Map<String, Map<String, JSONObject>> connected = new LinkedHashMap<>();
    /** The requests that wait on the user, by promise id: the page's call, its account, dapp and message. */
    private final Map<String, JSONObject> pending = new LinkedHashMap<>();
    /** The accounts with 2FA whose Telegram user confirmed a dapp connect (createDappConnectMfaRequest), until it is made. */
    private final Set<String> mfaConfirmed = new HashSet<>();
    private int promises;

    Dapps(WalletSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public boolean answer(String id, String method, JSONArray args) throws JSONException {
        switch (method) {
            case "tonConnect_connect": {
                // ({url, address}, protocol version, {manifestUrl, items: [{name: "ton_addr"}, {name: "ton_proof", payload}]}).
                JSONObject request = args.getJSONObject(0);
                String accountId = sdk.accountIdOf(request.getString("address"));
                if (accountId == null) {
                    sdk.respond(id, connectError(UNKNOWN_ERROR, "Unknown account").toString());
                    return true;
                }
                connect(id, accountId, dapp(request.getString("url"), args.getJSONObject(2).optString("manifestUrl")), args.getJSONObject(2));
                return true;
            }
            case "tonConnect_handleDeepLink": {
                // (link, identifier, request id): a TonConnect link ("tc://?v=2&id=CLIENT&r={manifestUrl, items}") asks the
                // active account to connect to the dapp of its manifest (the manifest's "url", else the manifest's origin).
                String link = args.getString(0);
                JSONObject message = null;
                for (String param : link.substring(link.indexOf('?') + 1).split("&")) {
                    if (param.startsWith("r=")) {
                        message = new JSONObject(URLDecoder.decode(param.substring(2), StandardCharsets.UTF_8));
                    }
                }
                String accountId = sdk.net.activeAccountId;
                if (message == null || !message.has("manifestUrl") || accountId == null) {
                    sdk.fail(id, "Invalid link");
                    return true;
                }
                URI manifestUrl = URI.create(message.getString("manifestUrl"));
                JSONObject manifests = sdk.network.optJSONObject("manifests");
                JSONObject manifest = manifests != null ? manifests.optJSONObject(manifestUrl.toString()) : null;
                String url = manifest != null && manifest.has("url") ? manifest.getString("url") : manifestUrl.getScheme() + "://" + manifestUrl.getHost();
                connect(id, accountId, dapp(url, manifestUrl.toString()), message);
                return true;
            }
            case "tonConnect_send": {
                // ({url, address}, {method: "sendTransaction" | "signData", params: [JSON text], id}).
                JSONObject request = args.getJSONObject(0);
                JSONObject message = args.getJSONObject(1);
                String accountId = sdk.accountIdOf(request.getString("address"));
                JSONObject dapp = accountId == null ? null : connected.getOrDefault(accountId, Map.of()).get(request.getString("url"));
                if (dapp == null) {
                    // Only a connected dapp may ask (TonConnect's "unknown app").
                    sdk.respond(id, sendError(message, UNKNOWN_APP, "Unknown app").toString());
                    return true;
                }
                JSONObject params = new JSONObject(message.getJSONArray("params").getString(0));
                JSONObject update = new JSONObject().put("accountId", accountId).put("dapp", dapp).put("operationChain", "ton");
                if ("signData".equals(message.optString("method"))) {
                    update.put("type", "dappSignData").put("payloadToSign", params);
                } else {
                    JSONArray transactions = new JSONArray();
                    // The emulation: what the transfers would do, run without changing the network (each one the
                    // wallet's outgoing activity, with its fee).
                    JSONArray activities = new JSONArray();
                    JSONArray messages = params.getJSONArray("messages");
                    for (int i = 0; i < messages.length(); i++) {
                        JSONObject out = messages.getJSONObject(i);
                        String to = Address.of(out.getString("address")).toString(true, true, false, false);
                        transactions.put(new JSONObject().put("toAddress", to).put("normalizedAddress", to).put("displayedToAddress", to)
                                .put("amount", "bigint:" + out.getString("amount")).put("rawPayload", out.optString("payload", null))
                                .put("networkFee", "bigint:" + Network.FEE).put("isScam", false).put("isDangerous", false));
                        activities.put(sdk.net.activity("emulated-" + i, sdk.addressOf(accountId), to, Network.TON,
                                new BigInteger(out.getString("amount")).negate(), Network.FEE, null, to));
                    }
                    update.put("type", "dappSendTransactions").put("transactions", transactions).put("emulation", new JSONObject()
                            .put("activities", activities).put("realFee", "bigint:" + Network.FEE.multiply(BigInteger.valueOf(messages.length()))));
                    if (params.has("valid_until")) {
                        update.put("validUntil", params.getLong("valid_until"));
                    }
                }
                String promiseId = wait(id, update.getString("type"), accountId, dapp, message);
                pending.get(promiseId).putOpt("transfers", update.has("transactions") ? transfersKey(update.getJSONArray("transactions")) : null);
                sdk.update(update.put("promiseId", promiseId));
                return true;
            }
            case "tonConnect_restoreConnection": {
                // ({url, address}): the session of a dapp connected before, or the page's connect error.
                JSONObject request = args.getJSONObject(0);
                String accountId = sdk.accountIdOf(request.getString("address"));
                boolean known = accountId != null && connected.getOrDefault(accountId, Map.of()).containsKey(request.getString("url"));
                sdk.respond(id, (known ? session(accountId, new JSONArray().put(addressItem(accountId)))
                        : connectError(UNKNOWN_APP, "Unknown app")).toString());
                return true;
            }
            case "tonConnect_disconnect": {
                // ({url, address}): the page disconnects itself.
                JSONObject request = args.getJSONObject(0);
                String accountId = sdk.accountIdOf(request.getString("address"));
                if (accountId != null && connected.containsKey(accountId) && connected.get(accountId).remove(request.getString("url")) != null) {
                    sdk.update(new JSONObject().put("type", "updateDapps"));
                }
                sdk.respond(id, "{}");
                return true;
            }
            case "signDappProof": {
                // (chains, accountId, proof {timestamp, domain, payload}, password): TonConnect's ton_proof signature.
                String accountId = args.getString(1);
                TweetNaclFast.Signature.KeyPair pair = sdk.keyPair(accountId, args.optString(3));
                if (pair == null) {
                    sdk.fail(id, "InvalidPassword");
                    return true;
                }
                byte[] signature = new TweetNaclFast.Signature(null, pair.getSecretKey())
                        .detached(proofMessage(sdk.addressOf(accountId), args.getJSONObject(2)));
                sdk.respond(id, new JSONObject().put("signatures", new JSONArray().put(Base64.getEncoder().encodeToString(signature))).toString());
                return true;
            }
            case "confirmDappRequestConnect": {
                // (promiseId, {accountId, proofSignatures}): the dapp is connected to the account; the page gets its session.
                // An account with 2FA connects only once its Telegram user confirmed (createDappConnectMfaRequest).
                JSONObject request = args.getJSONObject(1);
                JSONObject asked = pending.get(args.getString(0));
                String accountId = request.optString("accountId", asked != null ? asked.getString("accountId") : "");
                if (Mfa.mfaOf(sdk, accountId) != null && !mfaConfirmed.remove(accountId)) {
                    sdk.fail(id, "MfaRequestNotConfirmed");
                    return true;
                }
                JSONObject waiting = answered(id, args.getString(0));
                if (waiting == null) {
                    return true;
                }
                JSONObject dapp = new JSONObject(waiting.getJSONObject("dapp").toString()).put("connectedAt", System.currentTimeMillis());
                connected.computeIfAbsent(accountId, a -> new LinkedHashMap<>()).put(dapp.getString("url"), dapp);
                JSONArray items = new JSONArray().put(addressItem(accountId));
                JSONObject proof = waiting.getJSONObject("request").optJSONObject("proof");
                JSONArray signatures = request.optJSONArray("proofSignatures");
                if (proof != null && signatures != null) {
                    items.put(new JSONObject().put("name", "ton_proof").put("proof", new JSONObject()
                            .put("timestamp", proof.getLong("timestamp")).put("payload", proof.getString("payload"))
                            .put("domain", new JSONObject().put("lengthBytes", proof.getString("domain").length()).put("value", proof.getString("domain")))
                            .put("signature", signatures.getString(0))));
                }
                sdk.respond(id, "null");
                sdk.respond(waiting.getString("call"), session(accountId, items).toString());
                sdk.update(new JSONObject().put("type", "updateDapps"));
                return true;
            }
            case "cancelDappRequest": {
                // (promiseId, reason): the user declined; the page's call gets TonConnect's "user declined".
                JSONObject waiting = pending.remove(args.getString(0));
                if (waiting != null) {
                    JSONObject refusal = "connect".equals(waiting.getString("kind"))
                            ? connectError(USER_DECLINED, args.optString(1, "user reject"))
                            : sendError(waiting.getJSONObject("request"), USER_DECLINED, args.optString(1, "user reject"));
                    sdk.respond(waiting.getString("call"), refusal.toString());
                }
                sdk.respond(id, "null");
                return true;
            }
            case "createDappConnectMfaRequest": {
                // (accountId, password): a request, signed with the password, that the wallet's linked Telegram user
                // confirms before the account connects a dapp; no hash for a wallet without 2FA.
                String accountId = args.getString(0);
                if (!sdk.passwordOpens(accountId, args.optString(1))) {
                    sdk.fail(id, "InvalidPassword");
                    return true;
                }
                String payload = new JSONObject().put("type", "dappConnect").put("address", sdk.addressOf(accountId)).toString();
                sdk.respond(id, new JSONObject().putOpt("mfaRequestHash", Mfa.hold(sdk, accountId, payload, () -> {
                    mfaConfirmed.add(accountId);
                    return Mfa.hash(payload + accountId);
                })).toString());
                return true;
            }
            case "signDappTransfers": {
                // (chain, accountId, transfers, {password, validUntil, ...}): each transfer signed by the account's key.
                String accountId = args.getString(1);
                JSONArray transfers = args.getJSONArray(2);
                List<byte[]> bodies = new ArrayList<>();
                for (int i = 0; i < transfers.length(); i++) {
                    JSONObject transfer = transfers.getJSONObject(i);
                    String body = sdk.addressOf(accountId) + "|" + transfer.getString("toAddress") + "|" + amount(transfer) + "|" + i;
                    bodies.add(body.getBytes(StandardCharsets.UTF_8));
                }
                if (sdk.ledger.holds(accountId)) {
                    // A Ledger's wallet: each one is signed on the device, once confirmed there.
                    sdk.ledger.signEach(accountId, bodies, new ArrayList<>(), signatures -> {
                        if (signatures == null) {
                            sdk.fail(id, "LedgerError");
                        } else {
                            sdk.respond(id, signed(bodies, signatures).toString());
                        }
                    });
                    return true;
                }
                TweetNaclFast.Signature.KeyPair pair = sdk.keyPair(accountId, args.getJSONObject(3).optString("password"));
                if (pair == null) {
                    sdk.fail(id, "InvalidPassword");
                    return true;
                }
                List<byte[]> signatures = new ArrayList<>();
                for (byte[] body : bodies) {
                    signatures.add(new TweetNaclFast.Signature(null, pair.getSecretKey()).detached(body));
                }
                // A wallet with 2FA: the signed transfers wait in its server until the linked Telegram user confirms
                // them; then they are sent, and the page's request of these transfers (if it still waits) gets the result.
                String held = Mfa.hold(sdk, accountId, new JSONObject().put("type", "dappTransfers").put("transfers", transfers).toString(), () -> {
                    String hash = null;
                    for (int i = 0; i < transfers.length(); i++) {
                        hash = sdk.net.transfer(sdk.addressOf(accountId), transfers.getJSONObject(i).getString("toAddress"), Network.TON,
                                new BigInteger(amount(transfers.getJSONObject(i))), null).optString("id");
                    }
                    for (Map.Entry<String, JSONObject> waiting : new ArrayList<>(pending.entrySet())) {
                        if (transfersKey(transfers).equals(waiting.getValue().optString("transfers")) && accountId.equals(waiting.getValue().getString("accountId"))) {
                            pending.remove(waiting.getKey());
                            sdk.respond(waiting.getValue().getString("call"), new JSONObject().put("result", hash)
                                    .put("id", waiting.getValue().getJSONObject("request").optString("id")).toString());
                            break;
                        }
                    }
                    return hash;
                });
                sdk.respond(id, held != null ? new JSONObject().put("mfaRequestHash", held).toString() : signed(bodies, signatures).toString());
                return true;
            }
            case "confirmDappRequestSendTransaction": {
                // (promiseId, signed transfers): each one, its signature checked by the account's key, is sent on the network.
                JSONObject waiting = answered(id, args.getString(0));
                if (waiting == null) {
                    return true;
                }
                String accountId = waiting.getString("accountId");
                byte[] publicKey = BaseEncoding.base16().lowerCase().decode(sdk.publicKey(accountId));
                JSONArray signed = args.getJSONArray(1);
                List<String[]> transfers = new ArrayList<>();
                for (int i = 0; i < signed.length(); i++) {
                    String[] parts = signed.getString(i).split("\\.");
                    byte[] body = Base64.getDecoder().decode(parts[0]);
                    if (!new TweetNaclFast.Signature(publicKey, null).detached_verify(body, Base64.getDecoder().decode(parts[1]))) {
                        sdk.fail(id, "InvalidSignature");
                        return true;
                    }
                    transfers.add(new String(body, StandardCharsets.UTF_8).split("\\|"));
                }
                String hash = null;
                try {
                    for (String[] transfer : transfers) {
                        hash = sdk.net.transfer(transfer[0], transfer[1], Network.TON, new BigInteger(transfer[2]), null).optString("id");
                    }
                } catch (IllegalArgumentException e) {
                    sdk.respond(waiting.getString("call"), sendError(waiting.getJSONObject("request"), UNKNOWN_ERROR, e.getMessage()).toString());
                    sdk.fail(id, e.getMessage());
                    return true;
                }
                sdk.respond(id, "null");
                sdk.respond(waiting.getString("call"), new JSONObject().put("result", hash)
                        .put("id", waiting.getJSONObject("request").optString("id")).toString());
                return true;
            }
            case "signDappData": {
                // (chain, accountId, dapp url, payload, password): TonConnect's signData: the payload signed with the
                // address, the domain and the time.
                String accountId = args.getString(1);
                long timestamp = System.currentTimeMillis() / 1000;
                String domain = URI.create(args.getString(2)).getHost();
                JSONObject payload = args.getJSONObject(3);
                byte[] body = (sdk.addressOf(accountId) + "|" + domain + "|" + timestamp + "|" + payload).getBytes(StandardCharsets.UTF_8);
                JSONObject signed = new JSONObject().put("address", Address.of(sdk.addressOf(accountId)).toRaw())
                        .put("timestamp", timestamp).put("domain", domain).put("payload", payload);
                if (sdk.ledger.holds(accountId)) {
                    // A Ledger's wallet: the data is signed on the device, once confirmed there.
                    sdk.ledger.signEach(accountId, List.of(body), new ArrayList<>(), signatures -> {
                        if (signatures == null) {
                            sdk.fail(id, "LedgerError");
                        } else {
                            sdk.respond(id, withSignature(signed, signatures.get(0)).toString());
                        }
                    });
                    return true;
                }
                TweetNaclFast.Signature.KeyPair pair = sdk.keyPair(accountId, args.optString(4));
                if (pair == null) {
                    sdk.fail(id, "InvalidPassword");
                    return true;
                }
                sdk.respond(id, withSignature(signed, new TweetNaclFast.Signature(null, pair.getSecretKey()).detached(body)).toString());
                return true;
            }
            case "confirmDappRequestSignData": {
                // (promiseId, signed data): the page gets it.
                JSONObject waiting = answered(id, args.getString(0));
                if (waiting == null) {
                    return true;
                }
                sdk.respond(id, "null");
                sdk.respond(waiting.getString("call"), new JSONObject().put("result", args.getJSONObject(1))
                        .put("id", waiting.getJSONObject("request").optString("id")).toString());
                return true;
            }
            case "getDapps": {
                // (accountId): the dapps connected to the account, the first connected first.
                if (sdk.addressOf(args.getString(0)) == null) {
                    sdk.fail(id, "UnknownAccount");
                    return true;
                }
                sdk.respond(id, new JSONArray(connected.getOrDefault(args.getString(0), Map.of()).values()).toString());
                return true;
            }
            case "deleteDapp": {
                // (accountId, url, ...): the dapp is disconnected; its page is told.
                Map<String, JSONObject> dapps = connected.getOrDefault(args.getString(0), new LinkedHashMap<>());
                if (dapps.remove(args.getString(1)) != null) {
                    disconnected(args.getString(0), args.getString(1));
                }
                sdk.respond(id, "null");
                return true;
            }
            case "deleteAllDapps": {
                // (accountId): every dapp of the account is disconnected; their pages are told.
                Map<String, JSONObject> dapps = connected.remove(args.getString(0));
                for (String url : dapps != null ? dapps.keySet() : List.<String>of()) {
                    disconnected(args.getString(0), url);
                }
                sdk.respond(id, "null");
                return true;
            }
            default:
                return false;
        }
    }

    /** The dapp asks the account to connect (message: its manifestUrl and items); the request waits on the user. */
    private void connect(String id, String accountId, JSONObject dapp, JSONObject message) throws JSONException {
        JSONObject update = new JSONObject().put("type", "dappConnect").put("identifier", id).put("accountId", accountId)
                .put("dapp", dapp).put("permissions", new JSONObject().put("address", true).put("proof", false));
        JSONArray items = message.optJSONArray("items");
        for (int i = 0; items != null && i < items.length(); i++) {
            if ("ton_proof".equals(items.getJSONObject(i).optString("name"))) {
                update.getJSONObject("permissions").put("proof", true);
                update.put("proof", new JSONObject().put("timestamp", System.currentTimeMillis() / 1000)
                        .put("domain", URI.create(dapp.getString("url")).getHost())
                        .put("payload", items.getJSONObject(i).optString("payload")));
            }
        }
        sdk.update(update.put("promiseId", wait(id, "connect", accountId, dapp, update)));
    }

    /** The request of the promise, no longer waiting; null (the call failed as unknown) for none. */
    private JSONObject answered(String id, String promiseId) {
        JSONObject waiting = pending.remove(promiseId);
        if (waiting == null) {
            sdk.fail(id, "Unknown request");
        }
        return waiting;
    }

    /** Keeps a request until the user answers it: the page's call id, its kind, account, dapp and message. */
    private String wait(String call, String kind, String accountId, JSONObject dapp, JSONObject request) throws JSONException {
        String promiseId = "dapp-" + (++promises);
        pending.put(promiseId, new JSONObject().put("call", call).put("kind", kind).put("accountId", accountId)
                .put("dapp", dapp).put("request", request));
        return promiseId;
    }

    private void disconnected(String accountId, String url) throws JSONException {
        sdk.update(new JSONObject().put("type", "dappDisconnect").put("accountId", accountId).put("url", url));
        sdk.update(new JSONObject().put("type", "updateDapps"));
    }

    /** The dapp of a page: its origin, and its name and icon by its manifest (the network file's), else its host. */
    private JSONObject dapp(String url, String manifestUrl) throws JSONException {
        JSONObject manifests = sdk.network.optJSONObject("manifests");
        JSONObject manifest = manifests != null ? manifests.optJSONObject(manifestUrl) : null;
        return new JSONObject().put("url", url).put("manifestUrl", manifestUrl).put("isUrlEnsured", true)
                .put("name", manifest != null ? manifest.optString("name") : URI.create(url).getHost())
                .put("iconUrl", manifest != null ? manifest.optString("iconUrl", null) : null);
    }

    /** TonConnect's ton_addr item of the account: its raw address, network and public key. */
    private JSONObject addressItem(String accountId) throws JSONException {
        return new JSONObject().put("name", "ton_addr").put("address", Address.of(sdk.addressOf(accountId)).toRaw())
                .put("network", accountId.endsWith("testnet") ? "-3" : "-239").put("publicKey", sdk.publicKey(accountId));
    }

    /** The answer to a connect: the session whose protocol data is TonConnect's connect event. */
    private static JSONObject session(String accountId, JSONArray items) throws JSONException {
        return new JSONObject().put("success", true).put("session", new JSONObject().put("accountId", accountId)
                .put("protocolData", new JSONObject().put("event", "connect").put("payload", new JSONObject().put("items", items))));
    }

    private static JSONObject connectError(int code, String message) throws JSONException {
        return new JSONObject().put("success", false).put("session", new JSONObject().put("protocolData", new JSONObject()
                .put("event", "connect_error").put("payload", new JSONObject().put("code", code).put("message", message))));
    }

    private static JSONObject sendError(JSONObject message, int code, String text) throws JSONException {
        return new JSONObject().put("error", new JSONObject().put("code", code).put("message", text)).put("id", message.optString("id"));
    }

    /** The recipients and amounts of a request's transfers, which tell it from the others of its account. */
    private static String transfersKey(JSONArray transfers) throws JSONException {
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < transfers.length(); i++) {
            key.append(Address.of(transfers.getJSONObject(i).getString("toAddress")).toRaw()).append('=').append(amount(transfers.getJSONObject(i))).append(';');
        }
        return key.toString();
    }

    private static String amount(JSONObject transfer) {
        return transfer.optString("amount").replace("bigint:", "");
    }

    /**
     * TonConnect's ton_proof message, hashed as the wallet signs it: sha256(0xffff ++ "ton-connect" ++
     * sha256("ton-proof-item-v2/" ++ workchain ++ address hash ++ domain length ++ domain ++ timestamp ++ payload)).
     */
    static byte[] proofMessage(String address, JSONObject proof) throws JSONException {
        Address parsed = Address.of(address);
        byte[] domain = proof.getString("domain").getBytes(StandardCharsets.UTF_8);
        byte[] payload = proof.getString("payload").getBytes(StandardCharsets.UTF_8);
        byte[] prefix = "ton-proof-item-v2/".getBytes(StandardCharsets.UTF_8);
        ByteBuffer message = ByteBuffer.allocate(prefix.length + 4 + 32 + 4 + domain.length + 8 + payload.length);
        message.put(prefix).putInt(parsed.wc).put(parsed.hashPart);
        message.order(ByteOrder.LITTLE_ENDIAN).putInt(domain.length).put(domain).putLong(proof.getLong("timestamp")).put(payload);
        byte[] tag = "ton-connect".getBytes(StandardCharsets.UTF_8);
        ByteBuffer full = ByteBuffer.allocate(2 + tag.length + 32).put((byte) 0xff).put((byte) 0xff).put(tag).put(sha256(message.array()));
        return sha256(full.array());
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e); // SHA-256 is in every JDK
        }
    }

    /** Signed transfers as the SDK hands them on: each one's body and signature, in Base64, joined by a dot. */
    /** Signed data (signDappData's answer) with its signature. */
    private static JSONObject withSignature(JSONObject signed, byte[] signature) {
        try {
            return signed.put("signature", Base64.getEncoder().encodeToString(signature));
        } catch (JSONException e) {
            throw new IllegalStateException(e); // a string under a string key always goes in
        }
    }

    private static JSONArray signed(List<byte[]> bodies, List<byte[]> signatures) {
        JSONArray signed = new JSONArray();
        for (int i = 0; i < bodies.size(); i++) {
            signed.put(Base64.getEncoder().encodeToString(bodies.get(i)) + "." + Base64.getEncoder().encodeToString(signatures.get(i)));
        }
        return signed;
    }
}
