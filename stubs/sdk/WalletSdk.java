/*
 * Stand-in for the wallet's JavaScript SDK (file:///android_asset/sdk/index.html), which is outside code that
 * can't be had, and which a WebView under Robolectric could not run anyway. The host hands it what reaches the
 * SDK's WebView: the page load and each script that the bridge evaluates. It answers through the page's
 * `WalletBridge` interface, as the SDK page does: `onReady()` once loaded, `onResponse(id, resultJson, error)`
 * for each `window.callApi(id, method, args)`. It answers the calls made before the first screen and a new
 * wallet's secret words (made by bitcoinj's BIP39 code); a call to any other method gets the error "Unknown method".
 */
package sdk;

import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.bitcoinj.crypto.MnemonicCode;
import org.bitcoinj.crypto.MnemonicException;
import org.json.JSONException;

public final class WalletSdk {
    public static final String PAGE = "file:///android_asset/sdk/index.html";
    private static final Pattern CALL = Pattern.compile(
            "^window\\.callApi\\((\"(?:[^\"\\\\]|\\\\.)*\"), (\"(?:[^\"\\\\]|\\\\.)*\"), (.*)\\)$", Pattern.DOTALL);

    /** The object the page reaches as window.WalletBridge. */
    private final Object bridge;
    private boolean loaded;
    private final SecureRandom random = new SecureRandom();

    public WalletSdk(Object bridge) {
        this.bridge = bridge;
    }

    /** The WebView loaded url: the SDK page says it is ready. */
    public void load(String url) {
        if (PAGE.equals(url) && bridge != null) {
            loaded = true;
            send("onReady");
        }
    }

    /** A script the bridge evaluated in the page: calls to the API are answered, anything else is ignored. */
    public void run(String script) {
        Matcher m = CALL.matcher(script.trim());
        if (!loaded || !m.matches()) {
            return;
        }
        try {
            String id = new JSONArray("[" + m.group(1) + "]").getString(0);
            String method = new JSONArray("[" + m.group(2) + "]").getString(0);
            JSONArray args = new JSONArray(m.group(3));
            answer(id, method, args);
        } catch (JSONException e) {
            // Not a call the page could parse either: the page would throw, and nothing is answered.
        }
    }

    private void answer(String id, String method, JSONArray args) throws JSONException {
        switch (method) {
            case "generateMnemonic": {
                // A new wallet's 24 secret words: 256 bits of entropy in BIP39's English words. The
                // argument says which kind of wallet they are for; the words don't depend on it.
                byte[] entropy = new byte[32];
                random.nextBytes(entropy);
                try {
                    send("onResponse", id, new JSONArray(MnemonicCode.INSTANCE.toMnemonic(entropy)).toString(), null);
                } catch (MnemonicException.MnemonicLengthException e) {
                    throw new IllegalStateException(e); // 32 bytes is a length that BIP39 takes
                }
                return;
            }
            case "setIsAppFocused":
                // Tells the page whether the app is in front; the answer carries no result. A call without
                // a boolean is not answered, as the page's script would throw.
                args.getBoolean(0);
                send("onResponse", id, null, null);
                return;
            default:
                send("onResponse", id, null, "Unknown method: " + method);
        }
    }

    /** Calls a method of the page's interface, as the page's script would. */
    private void send(String name, Object... args) {
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                try {
                    method.invoke(bridge, args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
    }
}
