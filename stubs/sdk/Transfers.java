/*
 * Part of the stand-in for the wallet's JavaScript SDK (see WalletSdk): the transfer calls of the Send screen,
 * answered through the network stand-in (Network): a draft's check (its fee by the network's one rule, or why it
 * can't go; a token's asks its forwarding amount above that, which comes back), the transfer itself (the amount
 * and the real fee moved, signed by the wallet's password), and an
 * encrypted comment opened. The stand-in keeps no keys of the recipient, so a comment goes encrypted (AES-GCM) by
 * a key of the two addresses, which only the wallets of the transfer open here, each by its password.
 * A dapp page's transfer request (its provider's "wallet:send", the stand-in's name) asks the app to open Send
 * ("openSend"); the app answers with the sent transfer (confirmOpenSend), which answers the page.
 */
package sdk;

import com.google.common.io.BaseEncoding;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ton.java.address.Address;

final class Transfers implements Area {
    private final WalletSdk sdk;
    private final SecureRandom random = new SecureRandom();
    /** The page calls that wait on an "openSend" request, by its promise id. */
    private final java.util.Map<String, String> requests = new java.util.HashMap<>();

    Transfers(WalletSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public boolean answer(String id, String method, JSONArray args) throws JSONException {
        switch (method) {
            case "checkTransactionDraft":
            case "submitTransfer": {
                // (chain, options {accountId, toAddress, amount, tokenAddress, comment or payload, password}).
                JSONObject options = args.getJSONObject(1);
                String from = sdk.addressOf(options.getString("accountId"));
                if (from == null) {
                    sdk.fail(id, "UnknownAccount");
                    return true;
                }
                String to = resolve(sdk, options.optString("toAddress"));
                if (to == null) {
                    sdk.respond(id, new JSONObject().put("error", "InvalidToAddress").toString());
                    return true;
                }
                String slug = slug(options.isNull("tokenAddress") ? null : options.getString("tokenAddress"));
                BigInteger amount = new BigInteger(options.optString("amount", "0").replace("bigint:", ""));
                boolean ton = Network.TON.equals(slug);
                // A token's transfer carries TON to the token's wallet for its forwarding (the token's "forwardAmount"
                // in the file, in TON): asked above the real fee, it comes back, so the transfer takes the real fee only.
                BigInteger fee = ton ? Network.FEE : Network.FEE.add(sdk.net.toRaw(Network.TON, sdk.net.token(slug).optString("forwardAmount", "0")));
                boolean enough = sdk.net.balance(from, slug).compareTo(ton ? amount.add(fee) : amount) >= 0
                        && sdk.net.balance(from, Network.TON).compareTo(ton ? amount.add(fee) : fee) >= 0;
                JSONObject result = new JSONObject();
                if ("checkTransactionDraft".equals(method)) {
                    result.put("fee", "bigint:" + fee).put("realFee", "bigint:" + Network.FEE).put("resolvedAddress", to)
                            .put("isToAddressNew", sdk.net.activities(to).isEmpty());
                    sdk.respond(id, (enough ? result : result.put("error", "InsufficientBalance")).toString());
                    return true;
                }
                boolean ledger = sdk.ledger.holds(options.getString("accountId"));
                if (!ledger && !sdk.passwordOpens(options.getString("accountId"), options.optString("password"))) {
                    sdk.fail(id, "InvalidPassword");
                    return true;
                }
                if (!enough) {
                    sdk.respond(id, result.put("error", "InsufficientBalance").toString());
                    return true;
                }
                JSONObject payload = options.optJSONObject("payload");
                boolean encrypt = payload != null && payload.optBoolean("shouldEncrypt");
                String comment = payload != null ? payload.optString("text", null) : options.optString("comment", null);
                Mfa.Operation send = () -> {
                    JSONObject sent = sdk.net.transfer(from, to, slug, amount, encrypt ? null : comment);
                    if (encrypt) {
                        // The activity of each side carries the comment sealed; their updates go out again.
                        JSONObject received = sdk.net.activities(to).isEmpty() ? sent : sdk.net.activities(to).get(0);
                        String sealed = seal(comment, from, to);
                        sent.put("encryptedComment", sealed);
                        received.put("encryptedComment", sealed);
                        sdk.net.changed(Arrays.asList(sent, received), from, to);
                    }
                    return sent.getString("id");
                };
                // From a wallet with 2FA it is sent once confirmed in Telegram (see Mfa): the answer is its request.
                String transfer = new JSONObject().put("type", "transfer").put("to", to).put("slug", slug)
                        .put("amount", amount.toString()).toString();
                if (!ledger) {
                    String held = Mfa.hold(sdk, options.getString("accountId"), transfer, send);
                    sdk.respond(id, (held != null ? result.put("mfaRequestHash", held) : result.put("activityId", send.run())).toString());
                    return true;
                }
                // From a Ledger's wallet it goes once signed on the device (the transfer's SHA-256, from its sender).
                sdk.ledger.sign(options.getString("accountId"), BaseEncoding.base16().lowerCase().decode(Mfa.hash(from + transfer)), signed -> {
                    try {
                        if (signed) {
                            sdk.respond(id, result.put("activityId", send.run()).toString());
                        } else {
                            sdk.fail(id, "LedgerError");
                        }
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                });
                return true;
            }
            case "wallet_send": {
                // A dapp page's request ({url, address}, {to, amount (smallest units), token (slug), comment}): the
                // app is asked to open Send filled in ("openSend"); the page's call waits for the transfer sent.
                JSONObject transfer = args.getJSONObject(1);
                String promiseId = "send-" + id;
                requests.put(promiseId, id);
                sdk.update(new JSONObject().put("type", "openSend").put("promiseId", promiseId).put("toAddress", transfer.getString("to"))
                        .put("amount", transfer.optString("amount", null)).put("tokenSlug", transfer.optString("token", null))
                        .put("comment", transfer.optString("comment", null)));
                return true;
            }
            case "confirmOpenSend": {
                // (promiseId, the activity of the transfer sent): the page's call is answered with its id and hash.
                String call = requests.remove(args.getString(0));
                if (call == null) {
                    sdk.fail(id, "UnknownRequest");
                    return true;
                }
                JSONObject sent = args.getJSONObject(1);
                sdk.respond(call, new JSONObject().put("success", true).put("result", new JSONObject().put("id", sent.getString("id"))
                        .put("hash", sent.optString("externalMsgHashNorm", null))).toString());
                sdk.respond(id, "true");
                return true;
            }
            case "decryptComment": {
                // (accountId, transaction, password): the comment of a transfer of the account, opened.
                String address = sdk.addressOf(args.getString(0));
                JSONObject transaction = args.getJSONObject(1);
                if (address == null || !sdk.passwordOpens(args.getString(0), args.getString(2))) {
                    sdk.fail(id, "InvalidPassword");
                    return true;
                }
                String opened = open(transaction.optString("encryptedComment"), transaction.optString("fromAddress"),
                        transaction.optString("toAddress"), address);
                if (opened == null) {
                    sdk.fail(id, "Unknown");
                } else {
                    sdk.respond(id, JSONObject.quote(opened));
                }
                return true;
            }
            default:
                return false;
        }
    }

    /** The wallet address (non-bounceable, as wallets are written) of an address or a domain the network names; null for neither. */
    static String resolve(WalletSdk sdk, String text) throws JSONException {
        JSONObject accounts = sdk.network.optJSONObject("accounts");
        for (Iterator<String> it = accounts != null ? accounts.keys() : null; it != null && it.hasNext(); ) {
            String address = it.next();
            JSONArray domains = sdk.net.domains(address);
            for (int i = 0; i < domains.length(); i++) {
                if (domains.getString(i).equalsIgnoreCase(text.trim())) {
                    return address;
                }
            }
        }
        try {
            Address address = Address.of(text.trim());
            return address.toString(true, true, false, address.isTestOnly);
        } catch (RuntimeException | Error e) {
            return null;
        }
    }

    /** The slug of the token of a token address (null: TON). */
    private String slug(String tokenAddress) {
        JSONObject tokens = sdk.network.optJSONObject("tokens");
        for (Iterator<String> it = tokens != null && tokenAddress != null ? tokens.keys() : null; it != null && it.hasNext(); ) {
            String slug = it.next();
            if (tokenAddress.equals(tokens.optJSONObject(slug).optString("tokenAddress"))) {
                return slug;
            }
        }
        return Network.TON;
    }

    /** AES-GCM by the key of the two addresses: base64 of the nonce (12 bytes) and the sealed text. */
    private String seal(String text, String from, String to) {
        byte[] nonce = new byte[12];
        random.nextBytes(nonce);
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(from, to), new GCMParameterSpec(128, nonce));
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] all = Arrays.copyOf(nonce, 12 + sealed.length);
            System.arraycopy(sealed, 0, all, 12, sealed.length);
            return Base64.getEncoder().encodeToString(all);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text that seal sealed, for a wallet of the transfer (from or to); null for another or a broken one. */
    private static String open(String sealed, String from, String to, String wallet) {
        if (!wallet.equals(from) && !wallet.equals(to)) {
            return null;
        }
        try {
            byte[] all = Base64.getDecoder().decode(sealed);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key(from, to), new GCMParameterSpec(128, all, 0, 12));
            return new String(cipher.doFinal(all, 12, all.length - 12), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static SecretKeySpec key(String from, String to) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest((from + "|" + to).getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, "AES");
    }
}
