/*
 * Part of the stand-in for the wallet's JavaScript SDK (see WalletSdk): the NFT calls, answered through the network
 * stand-in (Network), whose file gives each address its NFTs ("nfts": ApiNft JSON). A transfer of NFTs is checked
 * (the recipient, the network's fee for each NFT in TON) and submitted: each NFT moves from the sender's list to the
 * recipient's (or to the burn address), the sender pays the fees, and the active account's NFTs go out again. Domains
 * (NFTs with an "expiresAt", ms) are renewed (a year from now) and linked to a wallet (the address whose "domains"
 * name them, see Network.link), each at the network's fee. From a Ledger's wallet an NFT's transfer, a renewal and a
 * link go once signed on the device; from a wallet with 2FA, an NFT's transfer once confirmed in Telegram (Mfa.hold).
 */
package sdk;

import java.math.BigInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Nfts implements Area {
    private final WalletSdk sdk;
    /** The calls from a Ledger's wallet that its device has signed, by id. */
    private final java.util.Set<String> signedOnLedger = new java.util.HashSet<>();

    Nfts(WalletSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public boolean answer(String id, String method, JSONArray args) throws JSONException {
        switch (method) {
            case "checkNftTransferDraft": {
                // (chain, {accountId, nftAddresses, toAddress, toAddressName (the comment), isNftBurn}).
                JSONObject options = args.getJSONObject(1);
                String from = sdk.addressOf(options.getString("accountId"));
                if (from == null) {
                    sdk.fail(id, "UnknownAccount");
                    return true;
                }
                String to = Transfers.resolve(sdk, options.optString("toAddress"));
                BigInteger fee = Network.FEE.multiply(BigInteger.valueOf(options.getJSONArray("nftAddresses").length()));
                JSONObject result = new JSONObject().put("fee", "bigint:" + fee).put("realFee", "bigint:" + fee);
                if (to == null) {
                    result.put("error", "InvalidToAddress");
                } else if (sdk.net.balance(from, Network.TON).compareTo(fee) < 0) {
                    result.put("error", "InsufficientBalance");
                } else {
                    result.put("resolvedAddress", to).put("isToAddressNew", sdk.net.activities(to).isEmpty());
                }
                sdk.respond(id, result.toString());
                return true;
            }
            case "submitNftTransfers": {
                // (chain, accountId, password, nfts, toAddress, comment, fee, isBurn, payload).
                String accountId = args.getString(1);
                String from = sdk.addressOf(accountId);
                boolean ledger = sdk.ledger.holds(accountId);
                if (ledger && toLedger(id, method, args, accountId)) {
                    return true;
                }
                if (from == null || !ledger && !sdk.passwordOpens(accountId, args.getString(2))) {
                    sdk.fail(id, "InvalidPassword");
                    return true;
                }
                String to = Transfers.resolve(sdk, args.getString(4));
                JSONArray sent = args.getJSONArray(3);
                JSONArray held = sdk.net.nfts(from);
                if (to == null || sent.length() == 0) {
                    sdk.fail(id, "InvalidToAddress");
                    return true;
                }
                if (sdk.net.balance(from, Network.TON).compareTo(Network.FEE.multiply(BigInteger.valueOf(sent.length()))) < 0) {
                    sdk.fail(id, "InsufficientBalance");
                    return true;
                }
                for (int i = 0; i < sent.length(); i++) {
                    if (indexOf(held, sent.getJSONObject(i).optString("address")) < 0) {
                        sdk.fail(id, "NftNotOwned");
                        return true;
                    }
                }
                String comment = args.isNull(5) ? null : args.getString(5);
                JSONArray activityIds = new JSONArray();
                Mfa.Operation send = () -> {
                    for (int i = 0; i < sent.length(); i++) {
                        // Each NFT goes in a message of its own, which costs the network's fee (a transfer of 0 TON).
                        JSONObject nft = (JSONObject) held.remove(indexOf(held, sent.getJSONObject(i).getString("address")));
                        sdk.net.nfts(to).put(nft.put("ownerAddress", to));
                        activityIds.put(sdk.net.transfer(from, to, Network.TON, BigInteger.ZERO, comment).getString("id"));
                    }
                    return activityIds.getString(activityIds.length() - 1);
                };
                // From a wallet with 2FA they go once confirmed in Telegram (see Mfa): the answer is its request.
                String request = ledger ? null : Mfa.hold(sdk, accountId, new JSONObject().put("type", "nftTransfers").put("to", to)
                        .put("nfts", sent.length()).toString(), send);
                if (request == null) {
                    send.run();
                }
                sdk.respond(id, (request != null ? new JSONObject().put("mfaRequestHash", request) : new JSONObject().put("activityIds", activityIds)).toString());
                return true;
            }
            case "checkDnsRenewalDraft": {
                // (accountId, the domains' NFTs): the network's fee for each.
                String from = sdk.addressOf(args.getString(0));
                BigInteger fee = Network.FEE.multiply(BigInteger.valueOf(args.getJSONArray(1).length()));
                if (from == null || sdk.net.balance(from, Network.TON).compareTo(fee) < 0) {
                    sdk.fail(id, from == null ? "UnknownAccount" : "InsufficientBalance");
                } else {
                    sdk.respond(id, new JSONObject().put("realFee", "bigint:" + fee).toString());
                }
                return true;
            }
            case "checkDnsChangeWalletDraft": {
                // (accountId, the domain's NFT, the address to link it to): the network's fee, or why not.
                String from = sdk.addressOf(args.getString(0));
                String to = Transfers.resolve(sdk, args.getString(2));
                if (from == null || to == null || sdk.net.balance(from, Network.TON).compareTo(Network.FEE) < 0) {
                    sdk.fail(id, from == null ? "UnknownAccount" : to == null ? "InvalidToAddress" : "InsufficientBalance");
                } else {
                    sdk.respond(id, new JSONObject().put("realFee", "bigint:" + Network.FEE).toString());
                }
                return true;
            }
            case "submitDnsRenewal":
            case "submitDnsChangeWallet": {
                // Renewal: (accountId, password, the domains' NFTs, fee); each one held expires a year from now, as a
                // TON DNS item renewed does. Link: (accountId, password, the domain's NFT, address, fee); its name
                // now resolves to the address. Each domain costs a message to its NFT, at the network's fee.
                boolean renew = method.equals("submitDnsRenewal");
                String accountId = args.getString(0);
                String from = sdk.addressOf(accountId);
                boolean ledger = sdk.ledger.holds(accountId);
                if (ledger && toLedger(id, method, args, accountId)) {
                    return true;
                }
                if (from == null || !ledger && !sdk.passwordOpens(accountId, args.getString(1))) {
                    sdk.fail(id, "InvalidPassword");
                    return true;
                }
                JSONArray domains = renew ? args.getJSONArray(2) : new JSONArray().put(args.getJSONObject(2));
                String to = renew ? from : Transfers.resolve(sdk, args.getString(3));
                JSONArray held = sdk.net.nfts(from);
                if (to == null) {
                    sdk.fail(id, "InvalidToAddress");
                    return true;
                }
                if (sdk.net.balance(from, Network.TON).compareTo(Network.FEE.multiply(BigInteger.valueOf(domains.length()))) < 0) {
                    sdk.fail(id, "InsufficientBalance");
                    return true;
                }
                String activityId = null;
                for (int i = 0; i < domains.length(); i++) {
                    int index = indexOf(held, domains.getJSONObject(i).optString("address"));
                    if (index < 0) {
                        sdk.fail(id, "NftNotOwned");
                        return true;
                    }
                    JSONObject domain = held.getJSONObject(index);
                    if (renew) {
                        domain.put("expiresAt", System.currentTimeMillis() + 365L * 24 * 3600 * 1000);
                    } else {
                        sdk.net.link(domain.getString("name"), to);
                    }
                    activityId = sdk.net.transfer(from, domain.getString("address"), Network.TON, BigInteger.ZERO, null).getString("id");
                }
                sdk.respond(id, new JSONObject().put("activityId", activityId).toString());
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * From a Ledger's wallet a call goes once signed on the device (the call's SHA-256): the first time, it is sent
     * there and this says true; signed, the call is answered again and this says false (it goes on).
     */
    private boolean toLedger(String id, String method, JSONArray args, String accountId) {
        if (signedOnLedger.remove(id)) {
            return false;
        }
        sdk.ledger.sign(accountId, com.google.common.io.BaseEncoding.base16().lowerCase().decode(Mfa.hash(method + args)), signed -> {
            try {
                if (!signed) {
                    sdk.fail(id, "LedgerError");
                } else if (signedOnLedger.add(id)) {
                    answer(id, method, args);
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        return true;
    }

    /** The index of the NFT of the address in the list, or -1. */
    private static int indexOf(JSONArray nfts, String address) {
        for (int i = 0; i < nfts.length(); i++) {
            if (address.equals(nfts.optJSONObject(i).optString("address"))) {
                return i;
            }
        }
        return -1;
    }
}
