/*
 * Part of the stand-in for the wallet's JavaScript SDK (see WalletSdk): its 2FA calls (the Telegram second factor),
 * and a small replacement of the wallet's 2FA server, which can't be had. That server hears from its Telegram bot
 * who answered a request there; here the host tells it (confirm, refuse), as the bot would: nothing in the app
 * reaches those two.
 *
 * The chain's state: the network file's key "mfa": { TON address: AccountMfa JSON ({address, user: {id, name,
 * username}}) } names the wallets that have 2FA (the run may start with some); installing and removing change it.
 * What the SDK keeps of each account's 2FA (refreshStoredMfa, refreshMfaState) reaches the app as an
 * "updateAccount" update of its TON chain. The requests wait in the server (REQUESTS) until the host answers them:
 * an install request takes the Telegram user who opened it; a removal or a held transfer (hold, for the other
 * areas) is done once the linked Telegram user confirms it, and never when it is refused.
 */
package sdk;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import com.google.common.io.BaseEncoding;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Mfa implements Area {
    /** The server's requests, by id (the install and removal requests' reqId, a transfer's mfaRequestHash). */
    private static final Map<String, Request> REQUESTS = new HashMap<>();
    private static int issued;

    private final WalletSdk sdk;
    /** The 2FA the SDK keeps of each account (as it last told the app), by account id. */
    private final Map<String, String> stored = new HashMap<>();

    Mfa(WalletSdk sdk) {
        this.sdk = sdk;
    }

    /** An operation that a confirmation does; it returns its transaction's hash (or its activity's id). */
    interface Operation {
        String run() throws JSONException;
    }

    /** A request waiting in the server for its answer in Telegram. */
    private static final class Request {
        final WalletSdk sdk;
        final String accountId;
        final String payload;
        /** What the confirmation does (a removal, a transfer): the transaction's hash; null for an install. */
        final Operation action;
        JSONObject user;
        boolean refused;
        String txHash;

        Request(WalletSdk sdk, String accountId, String payload, Operation action) {
            this.sdk = sdk;
            this.accountId = accountId;
            this.payload = payload;
            this.action = action;
        }
    }

    /**
     * The host's part, as the bot tells the server: the Telegram user (JSON {id, name, username}) answered the
     * request. An install request takes them as its user; a removal or a transfer is done when they are the
     * wallet's linked user (anyone else is ignored, as the bot would).
     */
    public static void confirm(String requestId, JSONObject user) throws JSONException {
        Request request = REQUESTS.get(requestId);
        if (request == null || request.refused || request.txHash != null) {
            return;
        }
        if (request.action == null) {
            request.user = user;
            return;
        }
        JSONObject mfa = mfaOf(request.sdk, request.accountId);
        if (mfa != null && mfa.optJSONObject("user") != null && mfa.getJSONObject("user").optString("id").equals(user.optString("id"))) {
            request.user = user;
            try {
                request.txHash = request.action.run();
            } catch (JSONException | RuntimeException e) {
                request.refused = true; // it can't be done any more (say, the balance went meanwhile): it never is
            }
        }
    }

    /** The host's part: the request was refused in Telegram; it is never done. */
    public static void refuse(String requestId) {
        Request request = REQUESTS.get(requestId);
        if (request != null && request.txHash == null) {
            request.refused = true;
        }
    }

    /**
     * For the other areas: when the account's wallet has 2FA, `send` (which returns the transaction's hash) waits
     * for the confirmation in Telegram, and this returns the request's hash (the answer's mfaRequestHash); null
     * when the wallet has no 2FA (send now). payload describes the operation (JSON).
     */
    static String hold(WalletSdk sdk, String accountId, String payload, Operation send) {
        return mfaOf(sdk, accountId) == null ? null : request(sdk, accountId, payload, send);
    }

    private static String request(WalletSdk sdk, String accountId, String payload, Operation action) {
        String id = hash("mfa-request:" + ++issued + ":" + payload).substring(0, 32);
        REQUESTS.put(id, new Request(sdk, accountId, payload, action));
        return id;
    }

    /** The 2FA of the account's wallet on the chain (the network's "mfa" key), or null. */
    static JSONObject mfaOf(WalletSdk sdk, String accountId) {
        String address = sdk.addressOf(accountId);
        JSONObject byAddress = sdk.network.optJSONObject("mfa");
        return address == null || byAddress == null ? null : byAddress.optJSONObject(address);
    }

    static String hash(String text) {
        try {
            return BaseEncoding.base16().lowerCase().encode(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e); // SHA-256 is in every JDK
        }
    }

    @Override
    public boolean answer(String id, String method, JSONArray args) throws JSONException {
        switch (method) {
            case "createInstallMfaRequest": {
                // (accountId): a new install request for the account's wallet, for a Telegram user to open.
                String accountId = args.getString(0);
                String address = sdk.addressOf(accountId);
                if (address == null || mfaOf(sdk, accountId) != null) {
                    sdk.fail(id, address == null ? "UnknownAccount" : "MfaAlreadyInstalled");
                    return true;
                }
                String payload = new JSONObject().put("type", "installMfa").put("address", address).toString();
                sdk.respond(id, new JSONObject().put("reqId", request(sdk, accountId, payload, null)).toString());
                return true;
            }
            case "fetchInstallMfaRequest": {
                // (reqId): the wallet it is for, and the Telegram user who answered it (none yet: no user).
                Request request = REQUESTS.get(args.getString(0));
                if (request == null || request.action != null || request.refused) {
                    sdk.fail(id, "MfaRequestNotFound");
                    return true;
                }
                sdk.respond(id, new JSONObject().put("address", sdk.addressOf(request.accountId)).putOpt("user", request.user).toString());
                return true;
            }
            case "refreshStoredMfa": {
                // (accountId, password): signed with the password, an install request that a Telegram user
                // answered is done (the wallet gets 2FA linked to that user); then the SDK keeps the account's
                // 2FA as the chain has it. Returns nothing.
                String accountId = args.getString(0);
                if (!sdk.passwordOpens(accountId, args.getString(1))) {
                    sdk.fail(id, "InvalidPassword");
                    return true;
                }
                for (Request request : REQUESTS.values()) {
                    if (request.sdk == sdk && request.accountId.equals(accountId) && request.action == null && request.user != null
                            && request.txHash == null && mfaOf(sdk, accountId) == null) {
                        String address = sdk.addressOf(accountId);
                        if (!sdk.network.has("mfa")) {
                            sdk.network.put("mfa", new JSONObject());
                        }
                        sdk.network.getJSONObject("mfa").put(address, new JSONObject().put("address", address).put("user", request.user));
                        request.txHash = hash(request.payload + request.user);
                    }
                }
                keep(accountId);
                sdk.respond(id, "null");
                return true;
            }
            case "refreshMfaState": {
                // (accountId): the account's 2FA as the chain has it, and whether it changed from the one the SDK
                // kept (the SDK keeps the new one).
                String accountId = args.getString(0);
                boolean changed = keep(accountId);
                sdk.respond(id, new JSONObject().put("changed", changed).putOpt("mfa", mfaOf(sdk, accountId)).toString());
                return true;
            }
            case "createRemoveMfaRequest": {
                // (accountId, password): a request, signed with the password, to remove the wallet's 2FA once the
                // linked Telegram user confirms it.
                String accountId = args.getString(0);
                if (!sdk.passwordOpens(accountId, args.getString(1)) || mfaOf(sdk, accountId) == null) {
                    sdk.fail(id, mfaOf(sdk, accountId) == null ? "MfaNotInstalled" : "InvalidPassword");
                    return true;
                }
                String address = sdk.addressOf(accountId);
                String payload = new JSONObject().put("type", "removeMfa").put("address", address).toString();
                sdk.respond(id, new JSONObject().put("reqId", request(sdk, accountId, payload, () -> {
                    sdk.network.optJSONObject("mfa").remove(address);
                    return hash(payload + address);
                })).toString());
                return true;
            }
            case "fetchMfaRequest": {
                // (reqId): the operation waiting, its hash, whether it is confirmed and the hash of its transaction
                // once it is done. A refused request is answered no more.
                Request request = REQUESTS.get(args.getString(0));
                if (request == null || request.action == null || request.refused) {
                    sdk.fail(id, request == null ? "MfaRequestNotFound" : "MfaRequestRefused");
                    return true;
                }
                sdk.respond(id, new JSONObject()
                        .put("payload", request.payload)
                        .put("signature", hash(request.accountId + ":" + request.payload))
                        .put("isConfirmed", request.txHash != null)
                        .put("txHash", request.txHash == null ? "" : request.txHash).toString());
                return true;
            }
            default:
                return false;
        }
    }

    /** The SDK keeps the account's 2FA as the chain has it; a change goes to the app. Says whether it changed. */
    boolean keep(String accountId) throws JSONException {
        JSONObject mfa = mfaOf(sdk, accountId);
        String now = mfa == null ? null : mfa.toString();
        boolean changed = now == null ? stored.get(accountId) != null : !now.equals(stored.get(accountId));
        stored.put(accountId, now);
        if (changed) {
            sdk.update(new JSONObject().put("type", "updateAccount").put("accountId", accountId).put("chain", "ton")
                    .put("address", sdk.addressOf(accountId)).putOpt("mfa", mfa));
        }
        return changed;
    }
}
