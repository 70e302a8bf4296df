package activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import account.AccountIds;
import app.article.web.KeyValueStorage;
import app.wallet.ApiBridge;
import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.moshi.api.ApiUpdate;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import core.TokensChangedEvent;
import wallet.AssetsAndActivityData;
import wallet.TokenRegistry;

/**
 * The accounts the wallet holds in memory: the active account (read from the stored accounts
 * under accounts.byId, see {@link AccountIds}), the list of all accounts as a flow, the active
 * account's assets-and-activity settings, and the flags the screens read while the wallet
 * updates. The active account and the flags are kept under each name the callers read them by;
 * {@link #setActiveAccount} and {@link #setPushedTemporary} keep those names in step.
 */
public final class AccountRegistry {
    public static final AccountRegistry INSTANCE = new AccountRegistry();
    public static final AccountRegistry instance = INSTANCE;

    /** The active account's id; null before an account is loaded. */
    public static String activeAccountId;

    // The active account, under each name the callers use.
    public static MAccount activeAccount;
    public static MAccount currentAccount;
    public static MAccount current;
    public static MAccount CURRENT_ACCOUNT;
    public static MAccount account;
    /** The account shown when the id being looked up is unknown: the active one. */
    public static MAccount defaultAccount;

    // Whether the active account was pushed as a temporary (not yet saved) account.
    public static boolean isPushedTemporary;
    public static boolean PUSHED_TEMPORARY;
    public static boolean activeNetwork;
    public static boolean isTestnet;
    public static boolean isEnabled;

    public static boolean isTestMode;
    /** Set while a temporary account is being saved, so its account change is not handled twice. */
    public static boolean savingTemporaryAccount;
    /** Whether the next activated account is persisted. */
    public static boolean persistAccount;
    /** The id of an account switch still to be done; null when none waits. */
    public static String pendingSwitch;
    public static boolean keysLoaded;
    public static boolean restoreInProgress;
    public static boolean activitiesUpdating;
    public static boolean balanceUpdating;

    /** The event shown when accounts were imported. */
    public static Object importEvent;

    public static ApiUpdate.ApiUpdateWalletVersions walletVersions;

    /** The active account's token settings, and the same under the name the asset screens use. */
    public static TokenRegistry tokenRegistry;
    public static AssetsAndActivityData assetsAndActivityData;

    /** Accounts read from storage, by id. */
    public static final AccountCache cache = new AccountCache();

    /** Every stored account, in the user's order; updated by {@link #load()}. */
    public static final MutableStateFlow<List<MAccount>> accountsStore = StateFlowKt.MutableStateFlow(new ArrayList<MAccount>());

    private AccountRegistry() {
    }

    /** Accounts read from their stored JSON, kept until cleared. */
    public static final class AccountCache {
        private final Map<String, MAccount> accounts = new HashMap<>();

        public synchronized MAccount get(String accountId) {
            MAccount cached = accounts.get(accountId);
            if (cached == null) {
                JSONObject stored = AccountIds.readJson(accountId);
                if (stored == null) {
                    return null;
                }
                cached = new MAccount(accountId, stored);
                accounts.put(accountId, cached);
            }
            return cached;
        }

        /** Drops one account, so it is read again from storage. */
        public synchronized void clear(String accountId) {
            accounts.remove(accountId);
        }

        public synchronized void clear() {
            accounts.clear();
        }
    }

    // ----- the active account

    /** Makes the account the active one under every name. */
    public static void setActiveAccount(MAccount mAccount) {
        activeAccountId = mAccount != null ? mAccount.accountId : null;
        activeAccount = mAccount;
        currentAccount = mAccount;
        current = mAccount;
        CURRENT_ACCOUNT = mAccount;
        account = mAccount;
        defaultAccount = mAccount;
    }

    public static void setPushedTemporary(boolean pushedTemporary) {
        isPushedTemporary = pushedTemporary;
        PUSHED_TEMPORARY = pushedTemporary;
        activeNetwork = pushedTemporary;
        isTestnet = pushedTemporary;
        isEnabled = pushedTemporary;
    }

    /**
     * Reads the stored accounts again and makes the selected one active: the bridge's current
     * account when it has one, otherwise the one stored as current.
     */
    public static void load() {
        String id = ApiBridge.currentAccountId;
        if (id == null) {
            id = AccountIds.getCurrentId();
        }
        loadAccounts(id);
    }

    /**
     * Reads the stored accounts again and makes the account with the id active, with its stored assets-and-activity
     * settings (empty ones when none are stored).
     */
    private static void loadAccounts(String id) {
        cache.clear();
        ArrayList<MAccount> accounts = new ArrayList<>();
        for (String accountId : AccountIds.accountIds(null)) {
            MAccount stored = cache.get(accountId);
            if (stored != null) {
                accounts.add(stored);
            }
        }
        accountsStore.setValue(accounts);
        setActiveAccount(id != null ? cache.get(id) : null);
        setPushedTemporary(activeAccount != null && activeAccount.isTemporary);
        assetsAndActivityData = readSettings(AssetsAndActivityData.class, new AssetsAndActivityData(), "assetsAndActivityData");
    }

    public static String getActiveAccountId() {
        return activeAccountId;
    }

    public static String activeAccountId() {
        return activeAccountId;
    }

    public static String currentAccountId() {
        return activeAccountId;
    }

    public static String getCurrentAccountId() {
        return activeAccountId;
    }

    public static String getCurrentId() {
        return activeAccountId;
    }

    public static String accountId() {
        return activeAccountId;
    }

    public static String getAccountId() {
        return activeAccountId;
    }

    public static String getPrimaryId() {
        return activeAccountId;
    }

    public static String getWalletId() {
        return activeAccountId;
    }

    /** The key the connected dapps are stored under: the active account's id. */
    public static String dappsKey() {
        return activeAccountId;
    }

    public static String selectedAddress() {
        return activeAccountId;
    }

    public static String currentAddress() {
        return activeAccountId;
    }

    /** The active account's TON address (the address a dapp page is connected with); null as currentAccount. */
    public static String getActiveAddress() {
        return currentAccount();
    }

    public static String activeAccount() {
        return activeAccountId;
    }

    /** The active account's TON address; null without an active account or a TON wallet. */
    public static String currentAccount() {
        MAccount active = activeAccount;
        return active != null ? active.getTonAddress() : null;
    }

    // ----- stored accounts

    public static boolean hasAccounts() {
        return AccountIds.accountIds(null).length > 0;
    }

    public static MAccount findAccount(String accountId) {
        return accountId != null ? cache.get(accountId) : null;
    }

    public static MAccount findById(String accountId) {
        return findAccount(accountId);
    }

    public static MAccount accountById(String accountId) {
        return findAccount(accountId);
    }

    public static MAccount getAccount(String accountId) {
        return findAccount(accountId);
    }

    /** The id of the stored account that has the address on any chain; null when none has. */
    public static String getAccountId(String address) {
        if (address == null) {
            return null;
        }
        for (String accountId : AccountIds.accountIds(null)) {
            MAccount stored = cache.get(accountId);
            if (stored != null && stored.getAddressByChain().containsValue(address)) {
                return accountId;
            }
        }
        return null;
    }

    // ----- the active account's token settings

    /** Makes the newly activated account (the one the token settings belong to) the active one. */
    public void switchTo(TokenRegistry registry, boolean notify, boolean save) {
        loadAccounts(registry.accountId);
        reload(registry, notify, save);
    }

    /** Replaces the active account's token settings. */
    public void reload(TokenRegistry registry, boolean notify, boolean save) {
        tokenRegistry = registry;
        if (save) {
            saveSettings(TokenRegistry.class, registry, "tokenRegistry");
        }
        if (notify) {
            notifyAssetsChanged();
        }
    }

    /** Replaces the active account's assets-and-activity settings. */
    public void saveAssetsAndActivityData(AssetsAndActivityData data, boolean notify, boolean save) {
        assetsAndActivityData = data;
        if (save) {
            saveSettings(AssetsAndActivityData.class, data, "assetsAndActivityData");
        }
        if (notify) {
            notifyAssetsChanged();
        }
    }

    /** Writes the settings, as JSON, under the active account's key of that name, at once. */
    private static <T> void saveSettings(Class<T> type, T settings, String key) {
        String id = activeAccountId;
        KeyValueStorage storage = AccountIds.globalStorageProvider;
        if (id != null && settings != null && storage != null) {
            try {
                JSONObject json = new JSONObject(ApiBridge.moshi().adapter(type).toJson(settings));
                storage.put(2, json, "byAccountId." + id + "." + key);
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The settings stored, as JSON, under the active account's key of that name; fresh when none are stored. */
    private static <T> T readSettings(Class<T> type, T fresh, String key) {
        String id = activeAccountId;
        KeyValueStorage storage = AccountIds.globalStorageProvider;
        JSONObject json = id != null && storage != null ? storage.getJson("byAccountId." + id + "." + key) : null;
        try {
            return json != null ? ApiBridge.moshi().adapter(type).fromJson(json.toString()) : fresh;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void notifyAssetsChanged() {
        ApiBridge.dispatch(TokensChangedEvent.INSTANCE);
    }
}
