package account;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.article.web.KeyValueStorage;
import app.state.AppState;
import app.torrerel.air.walletcore.moshi.MApiTransaction;

import chain.DisplayMode;
import kotlin.UninitializedPropertyAccessException;

/**
 * The app's global storage object: the key-value provider the settings and the accounts live in
 * (keys such as "settings.theme", "accounts.byId.<id>.title", "byAccountId.<id>.savedAddresses"),
 * with the account-id list, the appearance and lock settings read from it, and the few in-memory
 * flags the screens share while an animation or an input lock is running.
 */
public final class AccountIds {
    // The provider, reached under each name the callers use for it.
    public static KeyValueStorage globalStorageProvider;
    public static KeyValueStorage storage;
    public static KeyValueStorage storageProvider;
    public static KeyValueStorage INSTANCE;
    public static KeyValueStorage instance;

    // Persist modes of the provider's writes: 0 = in memory only, 2 = written through.
    private static final int PERSIST_NONE = 0;
    private static final int PERSIST_INSTANT = 2;

    public static AppState state;
    public static final AccountIds STORE = new AccountIds();

    /** Cached result of the ordered account ids; dropped whenever the stored order changes. */
    public static String[] cachedOrderedAccountIds;
    /** The storage cachedOrderedAccountIds was read from. */
    private static KeyValueStorage cachedFrom;
    /** Account ids whose refresh is still running. */
    public static final Set<String> pendingIds = Collections.synchronizedSet(new HashSet<String>());
    /** The home screen's token limits a user can pick. */
    public static final List<Integer> allowedHomeTopLimits = Arrays.asList(5, 10, 20, 30);
    /** Language picked in this session, used before the stored one. */
    public static String languageOverride;
    public static boolean hideBalances;
    public static boolean isProUser;
    /** The last TON address read for each account id, used while the stored one is missing. */
    public static final Map<String, String> tonAddresses = new ConcurrentHashMap<>();
    /** Set when a change waits to be written by {@link #save()}. */
    public static boolean pending;

    private static int runningAnimations;
    private static int inputLocks;

    private AccountIds() {
    }

    // ----- the provider

    private static KeyValueStorage provider() {
        KeyValueStorage p = globalStorageProvider;
        if (p == null) {
            p = storage != null ? storage : storageProvider != null ? storageProvider : INSTANCE != null ? INSTANCE : instance;
        }
        if (p == null) {
            throw new UninitializedPropertyAccessException("lateinit property globalStorageProvider has not been initialized");
        }
        return p;
    }

    private static Object read(String key) {
        KeyValueStorage p = globalStorageProvider != null ? globalStorageProvider : storage;
        return p != null ? p.get(key) : null;
    }

    private static boolean readBool(String key, boolean fallback) {
        Object v = read(key);
        return v instanceof Boolean ? (Boolean) v : fallback;
    }

    private static String readString(String key) {
        Object v = read(key);
        return v instanceof String ? (String) v : null;
    }

    private static int readInt(String key, int fallback) {
        Object v = read(key);
        return v instanceof Number ? ((Number) v).intValue() : fallback;
    }

    public static boolean isAvailable() {
        return globalStorageProvider != null || storage != null;
    }

    public static boolean isReady() {
        return isAvailable() && runningAnimations == 0;
    }

    public static void prepareStorage() {
        provider();
    }

    public static void prepare() {
        runningAnimations++;
    }

    public static void refresh() {
        cachedOrderedAccountIds = null;
    }

    public static void save() {
        if (pending) {
            pending = false;
            cachedOrderedAccountIds = null;
            JSONArray order = new JSONArray();
            for (String id : accountIds(null)) {
                order.put(id);
            }
            provider().put(PERSIST_INSTANT, order, "settings.orderedAccountIds");
        }
    }

    // ----- accounts

    private static JSONObject accountsById() {
        KeyValueStorage p = globalStorageProvider != null ? globalStorageProvider : storage;
        return p != null ? p.getJson("accounts.byId") : null;
    }

    /** The account ids in the user's order, the ones of the given type only when a type is given. */
    public static String[] accountIds(String accountType) {
        String[] ordered = cachedOrderedAccountIds;
        KeyValueStorage p = globalStorageProvider != null ? globalStorageProvider : storage;
        // The cache is of one storage: a storage set anew (a new application) is read again.
        if (ordered == null || cachedFrom != p) {
            JSONObject byId = accountsById();
            ArrayList<String> ids = new ArrayList<>();
            JSONArray order = p != null ? p.getArray("settings.orderedAccountIds") : null;
            if (order != null && byId != null) {
                for (int i = 0; i < order.length(); i++) {
                    String id = order.optString(i, null);
                    if (id != null && byId.has(id) && !ids.contains(id)) {
                        ids.add(id);
                    }
                }
            }
            if (byId != null) {
                Iterator<String> keys = byId.keys();
                while (keys.hasNext()) {
                    String id = keys.next();
                    if (!ids.contains(id)) {
                        ids.add(id);
                    }
                }
            }
            ordered = ids.toArray(new String[0]);
            cachedOrderedAccountIds = ordered;
            cachedFrom = p;
        }
        if (accountType == null) {
            return ordered;
        }
        ArrayList<String> filtered = new ArrayList<>();
        for (String id : ordered) {
            JSONObject account = readJson(id);
            if (account != null && accountType.equals(account.optString("type"))) {
                filtered.add(id);
            }
        }
        return filtered.toArray(new String[0]);
    }

    public static String[] list(String accountType) {
        return accountIds(accountType);
    }

    public static String[] load(String accountType) {
        return accountIds(accountType);
    }

    public static String[] of(String accountType) {
        return accountIds(accountType);
    }

    public static String[] getIds(String accountType) {
        return accountIds(accountType);
    }

    public static List<String> getAllAccountIds(String accountType) {
        return new ArrayList<>(Arrays.asList(accountIds(accountType)));
    }

    public static boolean isEmpty() {
        return accountIds(null).length == 0;
    }

    public static boolean hasAccount() {
        return getCurrentId() != null;
    }

    public static String getCurrentId() {
        return readString("currentAccountId");
    }

    public static void selectAccount(String accountId, boolean persist) {
        provider().put(persist ? PERSIST_INSTANT : PERSIST_NONE, accountId, "currentAccountId");
    }

    public static JSONObject readJson(String accountId) {
        JSONObject byId = accountsById();
        return byId != null ? byId.optJSONObject(accountId) : null;
    }

    public static JSONObject loadAccountJson(String accountId) {
        return readJson(accountId);
    }

    public static JSONObject getAccountJson(String accountId) {
        return readJson(accountId);
    }

    public static String getAccountName(String accountId) {
        JSONObject account = accountId != null ? readJson(accountId) : null;
        return account != null ? account.optString("title", null) : null;
    }

    public static String getAccountNote(String accountId) {
        JSONObject account = accountId != null ? readJson(accountId) : null;
        return account != null ? account.optString("note", null) : null;
    }

    /**
     * Stores a new account under accounts.byId. The last int is the mask of the arguments left at
     * their defaults (bit 4: importedAt, bit 5: the extra field, bit 6: the temporary flag), as
     * the callers pass it.
     */
    public static void addAccount(String accountId, String accountType, Object byChain, String title, Object importedAt, Object extra, int defaults) {
        try {
            JSONObject account = new JSONObject();
            account.put("type", accountType);
            if (byChain != null) {
                account.put("byChain", byChain instanceof JSONObject ? byChain : new JSONObject(String.valueOf(byChain)));
            }
            if (title != null) {
                account.put("title", title);
            }
            if ((defaults & 16) == 0 && importedAt != null) {
                account.put("importedAt", importedAt);
            }
            if ((defaults & 32) == 0 && extra != null) {
                account.put("extra", extra);
            }
            provider().put(PERSIST_INSTANT, account, "accounts.byId." + accountId);
            cachedOrderedAccountIds = null;
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void save(String accountId, String accountType, Object byChain, String title, long importedAt, Object extra, int defaults) {
        addAccount(accountId, accountType, byChain, title, importedAt, extra, defaults);
    }

    /** Form used by the mnemonic import: the title and the profile come after a defaulted slot. */
    public static void saveAccount(String accountId, String accountType, Object byChain, Object importedAt, String title, Object profile, int defaults) {
        addAccount(accountId, accountType, byChain, title, importedAt, null, defaults & ~16 | ((defaults & 8) != 0 ? 16 : 0));
        // The profile ("vault", "daily") is kept under its name: the start reads it back (MainWindowAction, MAccount).
        JSONObject account = readJson(accountId);
        if (profile != null && account != null) {
            try {
                provider().put(PERSIST_INSTANT, account.put("profile", profile), "accounts.byId." + accountId);
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static void saveAccount(String accountId, String accountType, Object byChain, String title, long importedAt, Object extra, int defaults) {
        addAccount(accountId, accountType, byChain, title, importedAt, extra, defaults);
    }

    /** Changes an account's title when one is given, and marks it as no longer temporary. */
    public static void updateAccount(String accountId, String title, boolean persist) {
        JSONObject account = readJson(accountId);
        if (account == null) {
            return;
        }
        try {
            if (title != null) {
                account.put("title", title);
            }
            account.remove("isTemporary");
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        provider().put(persist ? PERSIST_INSTANT : PERSIST_NONE, account, "accounts.byId." + accountId);
    }

    /** Stores the account's wallet on a chain (its byChain entry, see MAccount.AccountChain.toJson). */
    public static void putChain(String accountId, String chain, JSONObject wallet) {
        JSONObject account = readJson(accountId);
        if (account == null) {
            return;
        }
        try {
            JSONObject byChain = account.optJSONObject("byChain");
            account.put("byChain", (byChain != null ? byChain : new JSONObject()).put(chain, wallet));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        provider().put(PERSIST_INSTANT, account, "accounts.byId." + accountId);
    }

    public static void save(String accountId, JSONArray savedAddresses) {
        provider().put(PERSIST_INSTANT, savedAddresses, "byAccountId." + accountId + ".savedAddresses");
    }

    public static void setRemembered(String accountId, boolean remembered) {
        provider().put(PERSIST_INSTANT, remembered, "byAccountId." + accountId + ".isRemembered");
    }

    public static void setPersisted(String accountId, boolean temporary) {
        JSONObject account = readJson(accountId);
        if (account == null) {
            return;
        }
        try {
            account.put("isTemporary", temporary);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        provider().put(temporary ? PERSIST_NONE : PERSIST_INSTANT, account, "accounts.byId." + accountId);
    }

    /** Loads the account list into memory after the bridge is ready. */
    public static void initAccounts() {
        cachedOrderedAccountIds = null;
        accountIds(null);
    }

    /** Signs out: every account and per-account entry is removed. */
    public static void reset() {
        KeyValueStorage p = provider();
        p.delete(PERSIST_INSTANT, "accounts");
        p.delete(PERSIST_INSTANT, "byAccountId");
        p.delete(PERSIST_INSTANT, "currentAccountId");
        p.delete(PERSIST_INSTANT, "settings.orderedAccountIds");
        cachedOrderedAccountIds = null;
        pendingIds.clear();
    }

    /** Removes one account and its per-account entries; a removed current account is unselected. */
    public static void removeAccount(String accountId) {
        KeyValueStorage p = provider();
        p.delete(PERSIST_INSTANT, "accounts.byId." + accountId);
        p.delete(PERSIST_INSTANT, "byAccountId." + accountId);
        if (accountId.equals(getCurrentId())) {
            p.delete(PERSIST_INSTANT, "currentAccountId");
        }
        cachedOrderedAccountIds = null;
        pendingIds.remove(accountId);
    }

    public static boolean isLinked(String accountId, String slug) {
        String key = slug == null
                ? "byAccountId." + accountId + ".isHistoryEndReached"
                : "byAccountId." + accountId + ".isHistoryEndReachedBySlug." + slug;
        return readBool(key, false);
    }

    public static Integer colorIndexOf(String accountId) {
        Object v = read("byAccountId." + accountId + ".cardBackgroundNftColor");
        return v instanceof Number ? ((Number) v).intValue() : null;
    }

    public static String accentIdFor(String nftId) {
        return readString("settings.accentColorByNft." + nftId);
    }

    public static ArrayList<String> loadPinnedTabs(String accountId) {
        ArrayList<String> tabs = new ArrayList<>();
        KeyValueStorage p = provider();
        JSONArray stored = p.getArray("byAccountId." + accountId + ".pinnedTabs");
        if (stored != null) {
            for (int i = 0; i < stored.length(); i++) {
                tabs.add(stored.optString(i));
            }
        }
        return tabs;
    }

    public static void savePinnedTabs(String accountId, List<?> tabs) {
        provider().put(PERSIST_INSTANT, new JSONArray(tabs), "byAccountId." + accountId + ".pinnedTabs");
    }

    /** Stores the addresses of the NFTs the user hid. */
    public static void saveHiddenNftIds(String accountId, List<String> ids) {
        provider().put(PERSIST_INSTANT, new JSONArray(ids), "byAccountId." + accountId + ".hiddenNftIds");
    }

    /** Stores the addresses of the NFTs marked hidden that the user chose to show. */
    public static void saveExtraNftIds(String accountId, List<String> ids) {
        provider().put(PERSIST_INSTANT, new JSONArray(ids), "byAccountId." + accountId + ".extraNftIds");
    }

    // ----- the account's activities (kept in memory until the next debounced or instant save)

    /** Whether the account's history (or one token's, with a slug) has no more pages; read by isLinked. */
    public static void setEmptyState(String accountId, String slug, boolean endReached) {
        String key = slug == null
                ? "byAccountId." + accountId + ".isHistoryEndReached"
                : "byAccountId." + accountId + ".isHistoryEndReachedBySlug." + slug;
        provider().put(PERSIST_NONE, endReached, key);
    }

    /** The account's activities as JSON, by activity id. */
    public static void saveActivities(String accountId, JSONObject activitiesById) {
        provider().put(PERSIST_NONE, activitiesById, "byAccountId." + accountId + ".activities.byId");
    }

    /** The ordered activity ids of the account, or of one token with a slug; newest first. */
    public static void saveOrder(String accountId, String slug, String[] ids) {
        String key = slug == null
                ? "byAccountId." + accountId + ".activities.idsMain"
                : "byAccountId." + accountId + ".activities.idsBySlug." + slug;
        provider().put(PERSIST_NONE, new JSONArray(Arrays.asList(ids)), key);
    }

    /**
     * The newest activity of each token (an activity or its JSON), by slug, saved with the given
     * persist mode (1 debounced, 2 at once); null removes them.
     */
    public static void saveSelections(String accountId, Map<?, ?> newestBySlug, int persistMode) {
        JSONObject bySlug = null;
        if (newestBySlug != null) {
            bySlug = new JSONObject();
            try {
                for (Map.Entry<?, ?> entry : newestBySlug.entrySet()) {
                    Object value = entry.getValue();
                    bySlug.put((String) entry.getKey(), value instanceof MApiTransaction ? ((MApiTransaction) value).toJson() : value);
                }
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        provider().put(persistMode, bySlug, "byAccountId." + accountId + ".activities.newestActivitiesBySlug");
    }

    // ----- settings

    public static final class Settings {
        public final Integer lockTimeout;

        Settings(Integer lockTimeout) {
            this.lockTimeout = lockTimeout;
        }
    }

    public static final class CurrentAccount {
        public final String accountId;
        public final Integer idleTimeout;

        CurrentAccount(String accountId, Integer idleTimeout) {
            this.accountId = accountId;
            this.idleTimeout = idleTimeout;
        }
    }

    private static Integer autolockSeconds() {
        if (!isAppLockEnabled()) {
            return null;
        }
        Object v = read("settings.autolockValue");
        // Auto-Lock "Never" is stored as 0 seconds: no timeout (null), as the touches' idle timer takes it.
        return v instanceof Number && ((Number) v).intValue() > 0 ? ((Number) v).intValue() : null;
    }

    public static Settings settings() {
        return new Settings(autolockSeconds());
    }

    public static CurrentAccount currentAccount() {
        return new CurrentAccount(getCurrentId(), autolockSeconds());
    }

    public static boolean isAppLockEnabled() {
        return readBool("settings.isAppLockEnabled", true);
    }

    public static boolean isPasscodeSet() {
        return readBool("settings.isPasscodeSet", false);
    }

    public static boolean hasPasscode() {
        return isPasscodeSet();
    }

    public static boolean isBiometricEnabled() {
        return readBool("settings.isBiometricAuthEnabled", false);
    }

    public static boolean isBiometricsEnabled() {
        return isBiometricEnabled();
    }

    public static void setFingerprintEnabled(boolean enabled) {
        provider().put(PERSIST_INSTANT, enabled, "settings.isBiometricAuthEnabled");
    }

    /** A passcode now guards the wallets (read by isPasscodeSet: a wallet added later asks for it). */
    public static void setPasscodeSet(boolean set) {
        provider().put(PERSIST_INSTANT, set, "settings.isPasscodeSet");
    }

    /** Whether biometric protection was turned on (PasscodeProtection.keep): the biometric switch's setting, not the passcode's. */
    public static void setProtectionEnabled(boolean enabled) {
        setFingerprintEnabled(enabled);
    }

    public static boolean isSensorsEnabled() {
        return readBool("settings.isShakeToDebugEnabled", false);
    }

    public static boolean isLocked() {
        return readBool("settings.isAppLocked", false);
    }

    public static int animationLevel() {
        return readInt("settings.animationLevel", 2);
    }

    public static boolean animationsEnabled() {
        return animationLevel() > 0;
    }

    public static boolean isAnimationEnabled() {
        return animationsEnabled();
    }

    public static boolean shouldAnimate() {
        return animationsEnabled();
    }

    public static boolean isReduceMotion() {
        return animationLevel() < 2;
    }

    public static boolean isBlurEnabled() {
        return readBool("settings.blurEnabled", true);
    }

    public static boolean isBlurSupported() {
        return isBlurEnabled() && android.os.Build.VERSION.SDK_INT >= 31;
    }

    public static boolean isSignedIn() {
        return isBlurSupported();
    }

    public static boolean isActive() {
        return readBool("settings.roundedToolbars", false);
    }

    public static boolean isEnabled() {
        return readBool("settings.gradientNavigationBar", false);
    }

    public static boolean isCompactMode() {
        return readBool("settings.sideGutters", false);
    }

    public static DisplayMode getDisplayMode() {
        String id = readString("accountSelectorViewMode");
        if (id == null) {
            return null;
        }
        for (DisplayMode mode : DisplayMode.values()) {
            if (mode.name().equalsIgnoreCase(id)) {
                return mode;
            }
        }
        return null;
    }

    public static String currentTheme() {
        String theme = readString("settings.theme");
        return theme != null ? theme : "system";
    }

    public static String getTheme() {
        return currentTheme();
    }

    public static String languageCode() {
        if (languageOverride != null) {
            return languageOverride;
        }
        String code = readString("settings.langCode");
        return code != null ? code : Locale.getDefault().getLanguage();
    }

    public static String getLanguageCode() {
        return languageCode();
    }

    public static String getLanguage() {
        return languageCode();
    }

    public static String getBaseCurrency() {
        String currency = readString("settings.baseCurrency");
        return currency != null ? currency : "USD";
    }

    // ----- shared in-memory counters

    /** Counts a starting screen transition; {@link #release()} ends it. */
    public static void beginAnimation() {
        runningAnimations++;
    }

    public static void release() {
        if (runningAnimations > 0) {
            runningAnimations--;
        }
    }

    public static boolean isDeferred() {
        return runningAnimations > 0;
    }

    public static void lockInput() {
        inputLocks++;
    }

    public static void unlockInput() {
        if (inputLocks > 0) {
            inputLocks--;
        }
    }
}
