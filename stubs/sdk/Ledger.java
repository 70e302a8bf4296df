/*
 * Part of the stand-in for the wallet's JavaScript SDK (see WalletSdk): the Ledger's calls. As the page does, it
 * talks to the device through the app (the bridge's exchangeApdu, answered by window.onNativeResponse), which
 * hands each command to the connected Ledger over its transport (DeviceConnectionManager); see LedgerDevice for
 * the commands.
 */
package sdk;

import android.os.Handler;
import android.os.Looper;

import com.google.common.io.BaseEncoding;
import com.iwebpp.crypto.TweetNaclFast;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * waitForLedgerApp(chain, {timeout, attemptPause}): asks the device for the TON app's version until it answers
 * (true) or the timeout has gone by (false). getLedgerWallets(network, from, count) (the tree names no method for
 * the list: a name of the stand-in's): the wallets of the device's keys at TON's paths m/44'/607'/i' for i from
 * `from` on, count of them, each W5 wallet's address with its balance from the network stand-in.
 * importLedgerAccount(network, {byChain, derivationPath, ...}): keeps the wallet's address as a new account, with the
 * path's index and the key that the device gave for it (kept in the page's storage with the account, so that it signs
 * after a restart too). What a Ledger account sends is signed on the device (sign, signEach, for the other areas).
 */
final class Ledger implements Area {
    private final WalletSdk sdk;
    private final Map<String, Consumer<String>> exchanges = new HashMap<>();
    /** Each Ledger account's {index: of its path m/44'/607'/i', publicKey: hex}, by account id (see WalletSdk.keep). */
    final Map<String, JSONObject> accounts = new HashMap<>();
    /** The public key of each wallet listed, by its address. */
    private final Map<String, String> listed = new HashMap<>();
    private int exchangeCount;

    Ledger(WalletSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public boolean answer(String id, String method, JSONArray args) throws JSONException {
        switch (method) {
            case "waitForLedgerApp": {
                JSONObject options = args.optJSONObject(1) != null ? args.getJSONObject(1) : new JSONObject();
                waitForApp(id, options.optLong("timeout", 10_000), options.optLong("attemptPause", 500));
                return true;
            }
            case "getLedgerWallets":
                listWallets(id, args.getString(0), args.getInt(1), args.getInt(1) + args.getInt(2), new JSONArray());
                return true;
            case "importLedgerAccount": {
                String network = args.getString(0);
                String address = args.getJSONObject(1).getJSONObject("byChain").getString("ton");
                String path = args.getJSONObject(1).getString("derivationPath");
                String accountId = sdk.keepHardware(network, address, new JSONObject().put("publicKey", listed.get(address))
                        .put("index", Integer.valueOf(path.replaceAll(".*/(\\d+)'$", "$1"))));
                sdk.respond(id, new JSONObject().put("accountId", accountId)
                        .put("byChain", new JSONObject().put("ton", new JSONObject().put("address", address))).toString());
                return true;
            }
            default:
                return false;
        }
    }

    /** Whether the account is a Ledger's, whose transfers its device signs. */
    boolean holds(String accountId) {
        return accounts.containsKey(accountId);
    }

    /** The public key (hex) of a Ledger account, as the device gave it when its wallets were listed. */
    String publicKey(String accountId) {
        return accounts.get(accountId).optString("publicKey", null);
    }

    /** Has the device sign message (see signature); then is told whether it did. */
    void sign(String accountId, byte[] message, Consumer<Boolean> then) {
        signature(accountId, message, signature -> then.accept(signature != null));
    }

    /** Has the device sign each message in turn (each confirmed there); then is given their signatures, or null. */
    void signEach(String accountId, List<byte[]> messages, List<byte[]> signatures, Consumer<List<byte[]>> then) {
        if (signatures.size() == messages.size()) {
            then.accept(signatures);
            return;
        }
        signature(accountId, messages.get(signatures.size()), signature -> {
            if (signature == null) {
                then.accept(null);
            } else {
                signatures.add(signature);
                signEach(accountId, messages, signatures, then);
            }
        });
    }

    /**
     * Has the device sign message with the key of the account's path, once the user confirms it there; then is given
     * the signature, checked by the key that the device gives for the path (null when it didn't sign).
     */
    private void signature(String accountId, byte[] message, Consumer<byte[]> then) {
        String path = BaseEncoding.base16().lowerCase().encode(path(accounts.get(accountId).optInt("index")));
        exchange("e00500000d" + path, key -> {
            if (!key.endsWith("9000") || key.length() != 68) {
                then.accept(null);
                return;
            }
            String data = path + BaseEncoding.base16().lowerCase().encode(message);
            exchange(String.format("e0060000%02x%s", data.length() / 2, data), answer -> {
                byte[] signature = answer.length() == 132 && answer.endsWith("9000")
                        ? BaseEncoding.base16().lowerCase().decode(answer.substring(0, 128)) : null;
                then.accept(signature != null && new TweetNaclFast.Signature(BaseEncoding.base16().lowerCase()
                        .decode(key.substring(0, 64)), null).detached_verify(message, signature) ? signature : null);
            });
        });
    }

    /** A path's data in a command: the count of its levels, then each (hardened), 4 bytes. */
    private static byte[] path(int index) {
        return ByteBuffer.allocate(13).put((byte) 3).putInt(44 | 0x80000000).putInt(607 | 0x80000000)
                .putInt(index | 0x80000000).array();
    }

    /** The app's answer to an exchange (window.onNativeResponse(requestId, answer)): the device's answer in hex, "" on failure. */
    void answered(String requestId, String answer) {
        Consumer<String> then = exchanges.remove(requestId);
        if (then != null) {
            then.accept(answer);
        }
    }

    private void exchange(String command, Consumer<String> then) {
        String requestId = "ledger-" + ++exchangeCount;
        exchanges.put(requestId, then);
        sdk.send("exchangeApdu", requestId, command);
    }

    private void waitForApp(String id, long timeout, long pause) {
        exchange("e003000000", answer -> {
            if (answer.endsWith("9000") || timeout <= 0) {
                sdk.respond(id, String.valueOf(answer.endsWith("9000")));
            } else {
                new Handler(Looper.getMainLooper()).postDelayed(() -> waitForApp(id, timeout - pause, pause), pause);
            }
        });
    }

    /** Asks the device for the public key of each index from index to end, then answers the list. */
    private void listWallets(String id, String network, int index, int end, JSONArray wallets) {
        if (index >= end) {
            sdk.respond(id, wallets.toString());
            return;
        }
        exchange("e00500000d" + BaseEncoding.base16().lowerCase().encode(path(index)), answer -> {
            if (!answer.endsWith("9000") || answer.length() != 68) {
                sdk.fail(id, "LedgerError");
                return;
            }
            try {
                String publicKey = answer.substring(0, 64);
                String address = WalletSdk.address(network, publicKey, "W5");
                listed.put(address, publicKey);
                wallets.put(new JSONObject().put("balance", "bigint:" + sdk.net.balance(address, Network.TON))
                        .put("wallet", new JSONObject().put("index", index).put("address", address)
                                .put("publicKey", publicKey).put("version", "W5")
                                .put("isInitialized", !sdk.net.activities(address).isEmpty()))
                        .put("driver", "HID").put("derivationPath", "m/44'/607'/" + index + "'"));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            listWallets(id, network, index + 1, end, wallets);
        });
    }
}
