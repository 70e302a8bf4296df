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

import java.nio.ByteBuffer;
import java.util.HashMap;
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
 * importLedgerAccount(network, {byChain, derivationPath, ...}): keeps the wallet's address as a new account.
 */
final class Ledger implements Area {
    private final WalletSdk sdk;
    private final Map<String, Consumer<String>> exchanges = new HashMap<>();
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
                String accountId = sdk.keepHardware(network, address);
                sdk.respond(id, new JSONObject().put("accountId", accountId)
                        .put("byChain", new JSONObject().put("ton", new JSONObject().put("address", address))).toString());
                return true;
            }
            default:
                return false;
        }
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
        ByteBuffer path = ByteBuffer.allocate(13).put((byte) 3).putInt(44 | 0x80000000).putInt(607 | 0x80000000)
                .putInt(index | 0x80000000);
        exchange("e00500000d" + BaseEncoding.base16().lowerCase().encode(path.array()), answer -> {
            if (!answer.endsWith("9000") || answer.length() != 68) {
                sdk.fail(id, "LedgerError");
                return;
            }
            try {
                String publicKey = answer.substring(0, 64);
                String address = WalletSdk.address(network, publicKey, "W5");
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
