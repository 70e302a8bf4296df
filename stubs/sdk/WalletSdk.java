/*
 * Stand-in for the wallet's JavaScript SDK (file:///android_asset/sdk/index.html), which is outside code that
 * can't be had, and which a WebView under Robolectric could not run anyway. The host hands it what reaches the
 * SDK's WebView: the page load and each script that the bridge evaluates. It answers through the page's
 * `WalletBridge` interface, as the SDK page does: `onReady()` once loaded, `onResponse(id, resultJson, error)`
 * for each `window.callApi(id, method, args)`. It answers the calls made before the first screen and those of
 * creating a wallet: its secret words (bitcoinj's BIP39 code), the wallet of the words (a key by BIP39 and
 * SLIP-0010 at TON's path, the address of its W5 wallet contract by ton4j; or, for one 64-hex entry, the W5
 * wallet of that private key), the words' check (validateMnemonic), a view wallet of any address
 * (importViewAccount), a subwallet at the next index of the path (createValteTec) or at the index of one found (addValteTec), the vault profile, its
 * activation. A
 * network can't be had: Network stands in for it (the state of the file that the run names), and pushes the
 * active account's balances, tokens, prices and activities after its activation and after each change. It keeps
 * the accounts in the page's storage (a file in the app's data when the host gives one, as a WebView keeps a
 * page's storage), their words encrypted by the password: a new page (the app started again) has them back and
 * checks a password by opening them (verifyPassword), opens them for the recovery phrase (fetchMnemonic), encrypts
 * them again by a new password (changePassword) and forgets them (removeAccount, resetAccounts). After an
 * activation it pushes the versions of the account's key (updateWalletVersions), and importWalletVersion keeps one
 * of them as an account of its own. Loading the explore sites needs the network: it fails as
 * a fetch offline does. The calls of each other area of the app (wallet data, transfers, swaps, NFTs, dapps, 2FA,
 * Ledger) are answered by that area's own class in this folder (an Area), which the constructor lists. A call
 * that no area answers gets the error "Unknown method".
 */
package sdk;

import com.google.common.io.BaseEncoding;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.AEADBadTagException;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;
import org.bitcoinj.crypto.MnemonicCode;
import org.bitcoinj.crypto.MnemonicException;
import org.json.JSONException;

import com.iwebpp.crypto.TweetNaclFast;
import org.ton.java.address.Address;
import org.ton.java.smartcontract.wallet.v3.WalletV3R2;
import org.ton.java.smartcontract.wallet.v4.WalletV4R2;
import org.ton.java.smartcontract.wallet.v5.WalletV5;

public final class WalletSdk {
    public static final String PAGE = "file:///android_asset/sdk/index.html";
    private static final Pattern CALL = Pattern.compile(
            "^window\\.callApi\\((\"(?:[^\"\\\\]|\\\\.)*\"), (\"(?:[^\"\\\\]|\\\\.)*\"), (.*)\\)$", Pattern.DOTALL);

    /** The object the page reaches as window.WalletBridge. */
    private final Object bridge;
    private boolean loaded;
    private final SecureRandom random = new SecureRandom();
    /** The accounts the SDK keeps (in the page's own storage): each one's TON address, by account id. */
    private final Map<String, String> accounts = new LinkedHashMap<>();

    /** The classes that answer the calls of the other areas, asked in turn (see Area). */
    final List<Area> areas = new ArrayList<>();
    /**
     * What the network and the wallet's servers know, from the JSON file that the run names ({} without one):
     * each area reads and keeps its own keys in it.
     */
    JSONObject network = new JSONObject();
    /** The network stand-in: the state of addresses, tokens and prices, and the updates it pushes (see Network). */
    Network net = new Network(this);
    /** The network of each file that a page of this run named ("" for none): it outlives the app (see Network.startedAgain). */
    private static final Map<String, Network> NETWORKS = new java.util.HashMap<>();
    /** The Ledger's calls, which also take the app's answers to the commands that they send the device. */
    final Ledger ledger = new Ledger(this);
    private static final Pattern NATIVE_RESPONSE = Pattern.compile("^window\\.onNativeResponse\\((\"(?:[^\"\\\\]|\\\\.)*\"), (.*)\\)$", Pattern.DOTALL);

    public WalletSdk(Object bridge) {
        this.bridge = bridge;
        areas.add(new WalletData(this));
        areas.add(new Explore(this));
        areas.add(new Transfers(this));
        areas.add(new Mfa(this));
        areas.add(new Chains(this));
        areas.add(new Subwallets(this));
        areas.add(new Swaps(this));
        areas.add(new Dapps(this));
        areas.add(new Nfts(this));
        areas.add(ledger);
        areas.add(new WcPay(this));
    }

    /** The page's own storage (a file the WebView keeps in the app's data), or null: the kept accounts, by id. */
    private File storage;
    /** Each kept account's words, encrypted by the password (see encrypt), by account id. */
    private final Map<String, String> sealedWords = new LinkedHashMap<>();
    /** Each kept account's public key (hex) and the version of its wallet contract (W5, v4R2, v3R2), by account id. */
    private final Map<String, String> publicKeys = new LinkedHashMap<>();
    private final Map<String, String> versions = new LinkedHashMap<>();
    /** The account the page last worked for (kept in its storage), until the app's start resumes it. */
    private String lastActive;

    /**
     * With the page's own storage, which outlives the page as a WebView's does: the accounts kept there come
     * back (their words stay encrypted by the password).
     */
    public WalletSdk(Object bridge, File storage) {
        this(bridge);
        this.storage = storage;
        JSONObject kept = stored();
        for (Iterator<String> ids = kept.keys(); ids.hasNext(); ) {
            String accountId = ids.next();
            JSONObject account = kept.optJSONObject(accountId);
            accounts.put(accountId, account.optString("address"));
            if (account.has("mnemonicEncrypted")) { // a view wallet has no words
                sealedWords.put(accountId, account.optString("mnemonicEncrypted"));
            }
            publicKeys.put(accountId, account.optString("publicKey"));
            versions.put(accountId, account.optString("version", "W5"));
            if (account.optJSONObject("ledger") != null) { // a Ledger's: the path and key of its wallet
                ledger.accounts.put(accountId, account.optJSONObject("ledger"));
            }
            if (account.optBoolean("active")) {
                lastActive = accountId;
            }
        }
    }

    /** With the page's storage and the file of the network's state (none: null). */
    public WalletSdk(Object bridge, File storage, File networkFile) {
        this(bridge, storage);
        Network before = NETWORKS.putIfAbsent(networkFile == null ? "" : networkFile.getAbsolutePath(), net);
        if (before != null) {
            net = before.startedAgain(this);
        } else if (networkFile != null) {
            try {
                network = new JSONObject(new String(Files.readAllBytes(networkFile.toPath()), StandardCharsets.UTF_8));
            } catch (IOException | JSONException e) {
                throw new IllegalArgumentException("unreadable network file " + networkFile, e);
            }
        }
    }

    /** What the page's storage holds ({} when nothing, or no storage). */
    private JSONObject stored() {
        try {
            return storage != null && storage.exists()
                    ? new JSONObject(new String(Files.readAllBytes(storage.toPath()), StandardCharsets.UTF_8)) : new JSONObject();
        } catch (IOException | JSONException e) {
            return new JSONObject(); // unreadable storage: the page starts as a new one
        }
    }

    /** Keeps an account: its network and address, and its words (none: null) encrypted by its password, in the page's storage. */
    private void keep(String accountId, String network, String address, List<String> words, String password) throws JSONException {
        if (words != null) {
            sealedWords.put(accountId, encrypt(String.join(" ", words), password));
        }
        store(stored().put(accountId, new JSONObject()
                .put("network", network)
                .put("address", address)
                .put("publicKey", publicKeys.get(accountId))
                .put("version", versions.get(accountId))
                .put("mnemonicEncrypted", sealedWords.get(accountId))
                .put("ledger", ledger.accounts.get(accountId))));
    }

    /** Writes the kept accounts to the page's storage (none: nothing is written). */
    private void store(JSONObject kept) {
        if (storage == null) {
            return;
        }
        try {
            Files.write(storage.toPath(), kept.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** AES-GCM by a PBKDF2 key of the password: hex of the salt (16 bytes), the nonce (12) and the sealed text. */
    private String encrypt(String text, String password) {
        byte[] salt = new byte[16];
        byte[] nonce = new byte[12];
        random.nextBytes(salt);
        random.nextBytes(nonce);
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(password, salt), new GCMParameterSpec(128, nonce));
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return BaseEncoding.base16().lowerCase().encode(ByteBuffer.allocate(28 + sealed.length).put(salt).put(nonce).put(sealed).array());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e); // AES-GCM is in every JDK
        }
    }

    /** The text that encrypt sealed, or null when the password is not the one it was sealed with. */
    private static String decrypt(String sealed, String password) {
        byte[] bytes = BaseEncoding.base16().lowerCase().decode(sealed);
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key(password, Arrays.copyOf(bytes, 16)), new GCMParameterSpec(128, bytes, 16, 12));
            return new String(cipher.doFinal(bytes, 28, bytes.length - 28), StandardCharsets.UTF_8);
        } catch (AEADBadTagException e) {
            return null;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SecretKeySpec key(String password, byte[] salt) throws GeneralSecurityException {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
        return new SecretKeySpec(factory.generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded(), "AES");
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
        Matcher answer = NATIVE_RESPONSE.matcher(script.trim());
        if (answer.matches()) {
            try {
                JSONArray parts = new JSONArray("[" + answer.group(1) + "," + answer.group(2) + "]");
                ledger.answered(parts.getString(0), parts.optString(1, ""));
            } catch (JSONException e) {
                // Not an answer the page could parse either.
            }
            return;
        }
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
            case "importMnemonic": {
                // (network, words, password, isNew): the wallet of the words on the network, kept under
                // the next free account id ("0-mainnet", "1-mainnet", ...) with its words encrypted by
                // the password (the stand-in signs nothing: verifyPassword opens them).
                String network = args.getString(0);
                List<String> words = new ArrayList<>();
                for (int i = 0; i < args.getJSONArray(1).length(); i++) {
                    words.add(args.getJSONArray(1).getString(i));
                }
                // One entry of 64 hex digits is a private key (the import screen sends it as the
                // words): the wallet is the W5 wallet of that key, as it is for the key of words.
                boolean privateKey = words.size() == 1 && words.get(0).matches("[0-9a-f]{64}");
                if (!privateKey && !valid(words)) {
                    send("onResponse", id, null, "InvalidMnemonic");
                    return;
                }
                byte[] key = privateKey ? BaseEncoding.base16().lowerCase().decode(words.get(0)) : key(words, 0);
                String address = address(network, key);
                String accountId = newAccountId(network);
                accounts.put(accountId, address);
                publicKeys.put(accountId, BaseEncoding.base16().lowerCase().encode(TweetNaclFast.Signature.keyPair_fromSeed(key).getPublicKey()));
                versions.put(accountId, "W5");
                keep(accountId, network, address, words, args.getString(2));
                JSONObject result = new JSONObject()
                        .put("accountId", accountId)
                        .put("byChain", new JSONObject().put("ton", new JSONObject().put("address", address)))
                        .put("name", "") // no title given: the app shows its own
                        .put("accountType", "mnemonic")
                        .put("isTemporary", false);
                send("onResponse", id, new JSONArray().put(result).toString(), null);
                return;
            }
            case "importWalletVersion": {
                // (accountId, version): the wallet of the account's key in that version (v3R2, v4R2, W5)
                // becomes an account of its own, with the same words (the method's name is the stand-in's:
                // the tree names none for it).
                String from = args.getString(0);
                String version = args.getString(1);
                if (!accounts.containsKey(from) || publicKeys.getOrDefault(from, "").isEmpty()) {
                    send("onResponse", id, null, "UnknownAccount");
                    return;
                }
                String network = from.substring(from.indexOf('-') + 1);
                String accountId = newAccountId(network);
                String address = address(network, publicKeys.get(from), version);
                accounts.put(accountId, address);
                sealedWords.put(accountId, sealedWords.get(from));
                publicKeys.put(accountId, publicKeys.get(from));
                versions.put(accountId, version);
                store(stored().put(accountId, new JSONObject().put("network", network).put("address", address)
                        .put("publicKey", publicKeys.get(from)).put("version", version).put("mnemonicEncrypted", sealedWords.get(from))));
                send("onResponse", id, new JSONObject().put("accountId", accountId)
                        .put("byChain", new JSONObject().put("ton", new JSONObject().put("address", address)))
                        .put("name", "").put("accountType", "mnemonic").put("isTemporary", false).toString(), null);
                return;
            }
            case "validateMnemonic": {
                // ([words]): whether they are BIP39 words whose checksum holds.
                List<String> words = new ArrayList<>();
                for (int i = 0; i < args.getJSONArray(0).length(); i++) {
                    words.add(args.getJSONArray(0).getString(i));
                }
                send("onResponse", id, String.valueOf(valid(words)), null);
                return;
            }
            case "importViewAccount": {
                // (network, {chain: address}): a view wallet of the addresses, kept with no keys; a
                // TON address must be one (its checksum, by ton4j). With none left: InvalidAddress.
                String network = args.getString(0);
                JSONObject given = args.getJSONObject(1);
                JSONObject byChain = new JSONObject();
                for (Iterator<String> chains = given.keys(); chains.hasNext(); ) {
                    String chain = chains.next();
                    if (!"ton".equals(chain) || Address.isValid(given.getString(chain))) {
                        byChain.put(chain, new JSONObject().put("address", given.getString(chain)));
                    }
                }
                if (byChain.length() == 0) {
                    send("onResponse", id, null, "InvalidAddress");
                    return;
                }
                String accountId = newAccountId(network);
                String address = byChain.has("ton") ? byChain.getJSONObject("ton").getString("address") : null;
                accounts.put(accountId, address);
                keep(accountId, network, address, null, null);
                send("onResponse", id, new JSONObject().put("accountId", accountId).put("byChain", byChain).toString(), null);
                return;
            }
            case "setAccountVaultProfile": {
                // (accountId, isVault): the account joins the vault profile or leaves it; the
                // stand-in keeps no profiles apart, so it is ok when the account is one it keeps.
                send("onResponse", id, new JSONObject().put("ok", accounts.containsKey(args.getString(0))).toString(), null);
                return;
            }
            case "createValteTec":
            case "addValteTec": {
                // (accountId, password): a subwallet of the account, the wallet of its words at the
                // next account index of TON's path (m/44'/607'/n'), kept with those words; with an
                // index after them (addValteTec, the stand-in's name: the tree names no call for adding
                // a subwallet found), the wallet at that index.
                String words = sealedWords.containsKey(args.getString(0)) ? decrypt(sealedWords.get(args.getString(0)), args.getString(1)) : null;
                if (words == null) {
                    send("onResponse", id, null, "InvalidPassword");
                    return;
                }
                String network = args.getString(0).substring(args.getString(0).indexOf('-') + 1);
                int index = args.optInt(2);
                String address = args.length() > 2 ? address(network, Arrays.asList(words.split(" ")), index) : null;
                while (address == null) {
                    address = address(network, Arrays.asList(words.split(" ")), ++index);
                    address = accounts.containsValue(address) ? null : address;
                }
                String accountId = newAccountId(network);
                accounts.put(accountId, address);
                keep(accountId, network, address, Arrays.asList(words.split(" ")), args.getString(1));
                send("onResponse", id, new JSONObject().put("isNew", true).put("accountId", accountId).put("address", address)
                        .put("byChain", new JSONObject().put("ton", new JSONObject().put("address", address)
                                .put("derivation", new JSONObject().put("path", "m/44'/607'/" + index + "'").put("index", index)))).toString(), null);
                return;
            }
            case "activateAccount": {
                // (accountId, newest activity timestamps): the account becomes the one the SDK works
                // for: the network stand-in pushes what it knows of it (Network.activated).
                // The function returns nothing, which the page sends as the JSON text null.
                if (!accounts.containsKey(args.getString(0))) {
                    send("onResponse", id, null, "UnknownAccount");
                    return;
                }
                send("onResponse", id, "null", null);
                JSONObject kept = stored();
                for (Iterator<String> ids = kept.keys(); ids.hasNext(); ) {
                    String keptId = ids.next();
                    kept.getJSONObject(keptId).put("active", keptId.equals(args.getString(0)));
                }
                store(kept);
                lastActive = null;
                net.activated(args.getString(0));
                for (Area area : areas) {
                    if (area instanceof Mfa) {
                        ((Mfa) area).keep(args.getString(0)); // and its wallet's 2FA, as the chain has it
                    }
                }
                pushVersions(args.getString(0));
                return;
            }
            case "verifyPassword": {
                // (password): whether it is the wallet's password: the one that opens the words of
                // the first kept account (false with none kept).
                Iterator<String> sealed = sealedWords.values().iterator();
                boolean right = sealed.hasNext() && decrypt(sealed.next(), args.getString(0)) != null;
                send("onResponse", id, String.valueOf(right), null);
                return;
            }
            case "changePassword": {
                // (old password, new password): the words of every kept account, opened by the old
                // password, are encrypted by the new one. A wrong old password changes nothing.
                Map<String, String> words = new LinkedHashMap<>();
                for (Map.Entry<String, String> sealed : sealedWords.entrySet()) {
                    words.put(sealed.getKey(), decrypt(sealed.getValue(), args.getString(0)));
                }
                if (words.isEmpty() || words.containsValue(null)) {
                    send("onResponse", id, null, "InvalidPassword");
                    return;
                }
                JSONObject kept = stored();
                for (Map.Entry<String, String> account : words.entrySet()) {
                    sealedWords.put(account.getKey(), encrypt(account.getValue(), args.getString(1)));
                    if (kept.has(account.getKey())) {
                        kept.getJSONObject(account.getKey()).put("mnemonicEncrypted", sealedWords.get(account.getKey()));
                    }
                }
                store(kept);
                send("onResponse", id, "null", null);
                return;
            }
            case "fetchMnemonic": {
                // (accountId, password): the account's words, opened by the password.
                String sealed = sealedWords.get(args.getString(0));
                String words = sealed != null ? decrypt(sealed, args.getString(1)) : null;
                if (words == null) {
                    send("onResponse", id, null, sealed == null ? "UnknownAccount" : "InvalidPassword");
                    return;
                }
                send("onResponse", id, new JSONArray(Arrays.asList(words.split(" "))).toString(), null);
                return;
            }
            case "resetAccounts": {
                // (): the SDK forgets every account it keeps, and its storage with them.
                accounts.clear();
                sealedWords.clear();
                publicKeys.clear();
                versions.clear();
                ledger.accounts.clear();
                store(new JSONObject());
                send("onResponse", id, "true", null);
                return;
            }
            case "removeAccount": {
                // (accountId): the SDK forgets the account, its words with it.
                String accountId = args.getString(0);
                if (accounts.remove(accountId) == null) {
                    send("onResponse", id, null, "UnknownAccount");
                    return;
                }
                sealedWords.remove(accountId);
                publicKeys.remove(accountId);
                versions.remove(accountId);
                ledger.accounts.remove(accountId);
                JSONObject kept = stored();
                kept.remove(accountId);
                store(kept);
                send("onResponse", id, "true", null);
                return;
            }
            case "syncVaultAccounts": {
                // (ids of the accounts of the vault profile): the SDK marks them; the stand-in keeps
                // no profiles apart, so it is ok when each id is an account it keeps.
                JSONArray vaultIds = args.getJSONArray(0);
                boolean ok = true;
                for (int i = 0; i < vaultIds.length(); i++) {
                    ok &= accounts.containsKey(vaultIds.getString(i));
                }
                send("onResponse", id, new JSONObject().put("ok", ok).toString(), null);
                // The app's start syncs the vault once it has selected its account: a page started again
                // goes on working for the account it last worked for, as the SDK resumes it from its storage.
                if (lastActive != null && accounts.containsKey(lastActive) && net.activeAccountId == null) {
                    net.activated(lastActive);
                    pushVersions(lastActive);
                }
                lastActive = null;
                return;
            }
            case "setIsAppFocused":
                // Tells the page whether the app is in front; the answer carries no result. A call without
                // a boolean is not answered, as the page's script would throw.
                args.getBoolean(0);
                send("onResponse", id, null, null);
                return;
            default:
                for (Area area : areas) {
                    if (area.answer(id, method, args)) {
                        return;
                    }
                }
                send("onResponse", id, null, "Unknown method: " + method);
        }
    }

    /** Answers call id with its result, a JSON text ("null" for a function that returns nothing). */
    void respond(String id, String result) {
        send("onResponse", id, result, null);
    }

    /** Answers call id with an error, as the page does when the SDK's function throws. */
    void fail(String id, String error) {
        send("onResponse", id, null, error);
    }

    /** Pushes an update to the app, as the SDK page does through the bridge's onUpdate. */
    void update(JSONObject update) {
        send("onUpdate", update.toString());
    }

    /** Whether the password opens the words of a kept account (the wallet's password signs its transfers). */
    boolean passwordOpens(String accountId, String password) {
        return sealedWords.containsKey(accountId) && decrypt(sealedWords.get(accountId), password) != null;
    }

    /** Whether the password is the wallet's: the one that opens the words of the first kept account. */
    boolean isPassword(String password) {
        Iterator<String> ids = sealedWords.keySet().iterator();
        return ids.hasNext() && passwordOpens(ids.next(), password);
    }

    /**
     * Keeps the wallet of a Ledger's key (importLedgerAccount) as a new account, with no words and with what the
     * Ledger area keeps of it ({index, publicKey}); its account id.
     */
    String keepHardware(String network, String address, JSONObject ledgerAccount) throws JSONException {
        String accountId = newAccountId(network);
        accounts.put(accountId, address);
        ledger.accounts.put(accountId, ledgerAccount);
        keep(accountId, network, address, null, null);
        return accountId;
    }

    /** The TON address of an account that the SDK keeps, or null. */
    String addressOf(String accountId) {
        return accounts.get(accountId);
    }

    /** The id of the kept account of a TON address (in any of its forms), or null. */
    String accountIdOf(String address) {
        for (Map.Entry<String, String> account : accounts.entrySet()) {
            if (account.getValue() != null && Address.of(account.getValue()).toRaw().equals(Address.of(address).toRaw())) {
                return account.getKey();
            }
        }
        return null;
    }

    /** The account's public key (hex), or null for a view wallet. */
    String publicKey(String accountId) {
        String key = ledger.holds(accountId) ? ledger.publicKey(accountId) : publicKeys.get(accountId);
        return key == null || key.isEmpty() ? null : key;
    }

    /**
     * The account's Ed25519 key pair, from its words opened by the password (the key at the index of TON's path
     * whose public key is the account's; or the private key itself), or null when the password doesn't open them.
     */
    TweetNaclFast.Signature.KeyPair keyPair(String accountId, String password) {
        String words = sealedWords.containsKey(accountId) ? decrypt(sealedWords.get(accountId), password) : null;
        if (words == null) {
            return null;
        }
        if (words.matches("[0-9a-f]{64}")) {
            return TweetNaclFast.Signature.keyPair_fromSeed(BaseEncoding.base16().lowerCase().decode(words));
        }
        for (int index = 0; index < 100; index++) {
            TweetNaclFast.Signature.KeyPair pair = TweetNaclFast.Signature.keyPair_fromSeed(key(Arrays.asList(words.split(" ")), index));
            if (BaseEncoding.base16().lowerCase().encode(pair.getPublicKey()).equals(publicKeys.get(accountId))) {
                return pair;
            }
        }
        return null;
    }

    /** Whether the words are BIP39 words whose checksum holds. */
    private static boolean valid(List<String> words) {
        try {
            MnemonicCode.INSTANCE.check(words);
            return true;
        } catch (MnemonicException e) {
            return false;
        }
    }

    /** The next free account id on the network: "0-mainnet", "1-mainnet", ... */
    private String newAccountId(String network) {
        String accountId = null;
        for (int n = 0; accountId == null || accounts.containsKey(accountId); n++) {
            accountId = n + "-" + network;
        }
        return accountId;
    }

    /**
     * The address of the wallet of BIP39 words on a network: the words' seed (BIP39, no passphrase),
     * its Ed25519 key at TON's path m/44'/607'/index' (SLIP-0010), and the address of that key's wallet.
     */
    static String address(String network, List<String> words, int index) {
        return address(network, key(words, index));
    }

    /** The Ed25519 key (its seed) of BIP39 words at TON's path m/44'/607'/index' (SLIP-0010). */
    private static byte[] key(List<String> words, int index) {
        byte[] seed = MnemonicCode.toSeed(words, "");
        try {
            Mac hmac = Mac.getInstance("HmacSHA512");
            hmac.init(new SecretKeySpec("ed25519 seed".getBytes(), "HmacSHA512"));
            byte[] node = hmac.doFinal(seed);
            for (int level : new int[] {44, 607, index}) {
                hmac.init(new SecretKeySpec(Arrays.copyOfRange(node, 32, 64), "HmacSHA512"));
                hmac.update((byte) 0);
                hmac.update(node, 0, 32);
                hmac.update(ByteBuffer.allocate(4).putInt(level | 0x80000000).array());
                node = hmac.doFinal();
            }
            return Arrays.copyOf(node, 32);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e); // HMAC-SHA512 is in every JDK
        }
    }

    /**
     * The address of a W5 wallet contract (ton4j) of a private key (its Ed25519 seed) in the
     * basechain, with the wallet id of W5 for the network (its global id, -239 on mainnet and -3
     * on testnet, with the client context bit), written non-bounceable as wallets are.
     */
    private static String address(String network, byte[] key) {
        return address(network, BaseEncoding.base16().lowerCase().encode(TweetNaclFast.Signature.keyPair_fromSeed(key).getPublicKey()), "W5");
    }

    /**
     * The address of the wallet contract of a public key (hex) in a version on a network (ton4j), in the
     * basechain, written non-bounceable as wallets are: W5 with the wallet id of the network (its global id,
     * -239 on mainnet and -3 on testnet, with the client context bit), v4R2 and v3R2 with their usual wallet
     * id, 698983191.
     */
    static String address(String network, String publicKey, String version) {
        boolean testnet = "testnet".equals(network);
        TweetNaclFast.Signature.KeyPair pair = new TweetNaclFast.Signature.KeyPair();
        byte[] key = BaseEncoding.base16().lowerCase().decode(publicKey);
        System.arraycopy(key, 0, pair.getPublicKey(), 0, key.length);
        Address address;
        switch (version) {
            case "v4R2":
                address = WalletV4R2.builder().keyPair(pair).walletId(698983191L).wc(0).build().getAddress();
                break;
            case "v3R2":
                address = WalletV3R2.builder().keyPair(pair).walletId(698983191L).wc(0).build().getAddress();
                break;
            default:
                long walletId = ((testnet ? -3 : -239) ^ 0x80000000) & 0xFFFFFFFFL;
                address = WalletV5.builder().keyPair(pair).walletId(walletId).wc(0).isSigAuthAllowed(true).build().getAddress();
        }
        return address.toString(true, true, false, testnet);
    }

    /**
     * The versions of the account's key (updateWalletVersions): each one's address, with its balance and whether
     * it is in use (it has had activity) by the network stand-in.
     */
    private void pushVersions(String accountId) throws JSONException {
        String publicKey = publicKeys.get(accountId);
        if (publicKey == null || publicKey.isEmpty()) {
            return; // kept before its key was: no versions to tell
        }
        String network = accountId.substring(accountId.indexOf('-') + 1);
        JSONArray list = new JSONArray();
        for (String version : new String[] {"v3R2", "v4R2", "W5"}) {
            String address = address(network, publicKey, version);
            list.put(new JSONObject().put("version", version).put("address", address)
                    .put("isInitialized", !net.activities(address).isEmpty())
                    .put("balance", "bigint:" + net.balance(address, "toncoin")));
        }
        update(new JSONObject().put("type", "updateWalletVersions").put("accountId", accountId)
                .put("currentVersion", versions.get(accountId)).put("versions", list));
    }



    /** Calls a method of the page's interface, as the page's script would. */
    void send(String name, Object... args) {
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
