/*
 * Part of the stand-in for the wallet's JavaScript SDK (see WalletSdk): the NFT calls, answered through the network
 * stand-in (Network), whose file gives each address its NFTs ("nfts": ApiNft JSON). A transfer of NFTs is checked
 * (the recipient, the network's fee for each NFT in TON) and submitted: each NFT moves from the sender's list to the
 * recipient's (or to the burn address), the sender pays the fees, and the active account's NFTs go out again.
 */
package sdk;

import java.math.BigInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Nfts implements Area {
    private final WalletSdk sdk;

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
                if (from == null || !sdk.passwordOpens(accountId, args.getString(2))) {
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
                for (int i = 0; i < sent.length(); i++) {
                    // Each NFT goes in a message of its own, which costs the network's fee (a transfer of 0 TON).
                    JSONObject nft = (JSONObject) held.remove(indexOf(held, sent.getJSONObject(i).getString("address")));
                    sdk.net.nfts(to).put(nft.put("ownerAddress", to));
                    activityIds.put(sdk.net.transfer(from, to, Network.TON, BigInteger.ZERO, comment).getString("id"));
                }
                sdk.respond(id, new JSONObject().put("activityIds", activityIds).toString());
                return true;
            }
            default:
                return false;
        }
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
