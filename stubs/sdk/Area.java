/*
 * Part of the stand-in for the wallet's JavaScript SDK (see WalletSdk): one area of its calls.
 */
package sdk;

import org.json.JSONArray;
import org.json.JSONException;

/** One area of the SDK's calls (wallet data, transfers, swaps, NFTs, dapps, 2FA, Ledger), kept in its own class. */
interface Area {
    /** Answers the call (through WalletSdk.respond or fail) and says true; false when the method is not this area's. */
    boolean answer(String id, String method, JSONArray args) throws JSONException;
}
