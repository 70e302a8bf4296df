/*
 * Runs one of four small coroutine bodies, chosen by switchId and each finishing without
 * suspending. Case 0 builds a SwapWalletState for a wallet id. Case 1 reports whether either of
 * two lists has items. Case 2 merges shared-preferences entries into DataStore preferences. The
 * default case lists the token symbols a dapp send-transactions update cannot afford. invoke
 * always copies its first two arguments into L$0 and L$1 of a fresh instance and then calls
 * invokeSuspend, which reads them back.
 */
package app.dapp.ui;

import activity.AssetLookup;
import app.dapp.cancel.DappTransferViewModel;
import app.torrerel.air.walletcore.moshi.ApiDappTransfer;
import app.torrerel.air.walletcore.moshi.ApiParsedPayload;
import app.torrerel.air.walletcore.moshi.api.ApiUpdate;
import chains.Chain;
import kotlin.ResultKt;
import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.migrations.SharedPreferencesView;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import update.DappUpdate;
import wallet.TokenInfo;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Works as a three-argument function whose third argument is the continuation, so callers pass two
 * real inputs and get back the body's result directly.
 */
public final class DappTransferSuspend extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * First input: the wallet id, the first list or the shared-preferences view; in the default
     * case it is the view model set by the constructor.
     */
    public Object L$0;
    /**
     * Second input: the wallet-state map, the second list, the current preferences or, in the
     * default case, the balances map.
     */
    public Object L$1;
    // Selects which of the merged lambda bodies runs
    public final int switchId;

    /**
     * Used for cases 0 to 2; invoke always passes arity 3 and the continuation it was given.
     */
    public DappTransferSuspend(int arity, Continuation completion, int switchId) {
        super(arity, completion);
        this.switchId = switchId;
    }

    /**
     * Fixes switchId to 3, which falls to the default branch, and stores the view model that the
     * default body reads its update from.
     */
    public DappTransferSuspend(DappTransferViewModel viewModel, Continuation completion) {
        super(3, completion);
        this.switchId = 3;
        this.L$0 = viewModel;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        // Each call builds a new instance rather than writing into this one, so every call gets
        // its own L$0 and L$1.
        switch (this.switchId) {
            case 0: {
                String string = (String) object;
                Map map = (Map) object2;
                DappTransferSuspend dappTransferSuspend = new DappTransferSuspend(3, (Continuation) object3, 0);
                dappTransferSuspend.L$0 = string;
                dappTransferSuspend.L$1 = map;
                return dappTransferSuspend.invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                DappTransferSuspend dappTransferSuspend = new DappTransferSuspend(3, (Continuation) object3, 1);
                dappTransferSuspend.L$0 = object;
                dappTransferSuspend.L$1 = object2;
                return dappTransferSuspend.invokeSuspend(Unit.INSTANCE);
            }
            case 2: {
                DappTransferSuspend dappTransferSuspend = new DappTransferSuspend(3, (Continuation) object3, 2);
                dappTransferSuspend.L$0 = object;
                dappTransferSuspend.L$1 = object2;
                return dappTransferSuspend.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                // Carries this instance's view model into the copy; only the first argument, the
                // balances map, is kept and the second is ignored.
                DappTransferSuspend dappTransferSuspend = new DappTransferSuspend((DappTransferViewModel) this.L$0, (Continuation) object3);
                dappTransferSuspend.L$1 = object;
                return dappTransferSuspend.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Only case 1 reads this flag.
        boolean notEmpty = true;
        switch (this.switchId) {
            case 0: {
                String walletId = (String) this.L$0;
                Map walletStates = (Map) this.L$1;
                // throwOnFailure rethrows if the value passed in is a failed Result, before any
                // work is done.
                ResultKt.throwOnFailure(object);
                Map map;
                // A wallet id with no entry in the map gets an empty map, so the state never holds a
                // null map.
                return new SwapWalletState(walletId, (map = (Map) walletStates.get(walletId)) == null ? MapsKt.emptyMap() : map);
            }
            case 1: {
                Collection list = (List) this.L$0;
                Collection list2 = (List) this.L$1;
                ResultKt.throwOnFailure(object);
                // Returns false only when both lists are empty; for example an empty list and a
                // one-item list give true.
                return list.isEmpty() && list2.isEmpty() ? false : notEmpty;
            }
            case 2: {
                // Copies the shared preferences entries that the current data lacks into new preferences
                ResultKt.throwOnFailure(object);
                SharedPreferencesView sharedPrefs = (SharedPreferencesView) this.L$0;
                Preferences currentData = (Preferences) this.L$1;
                Iterable currentKeys = currentData.asMap().keySet();
                // collectionSizeOrDefault uses the key set's size as the initial capacity, or 10
                // if it were not a Collection.
                ArrayList currentKeyNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(currentKeys, 10));
                for (Preferences.Key currentKey : (Iterable<Preferences.Key>) currentKeys) {
                    currentKeyNames.add(currentKey.getName());
                }
                Map all = sharedPrefs.getAll();
                LinkedHashMap filtered = new LinkedHashMap<>();
                for (Map.Entry entry : (Set<Map.Entry>) all.entrySet()) {
                    String key = (String) entry.getKey();
                    Set keySet = null; // getAll() has already kept only the view's keys
                    if (keySet != null ? keySet.contains(key) : true) {
                        filtered.put(entry.getKey(), entry.getValue());
                    }
                }
                // Sized by mapCapacity for the filtered entry count so the map need not grow while
                // it is filled.
                LinkedHashMap converted = new LinkedHashMap<>(MapsKt.mapCapacity(filtered.size()));
                for (Map.Entry entry : (Set<Map.Entry>) filtered.entrySet()) {
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    // toSet makes a new set from a stored string set; every other value is kept as
                    // is.
                    if (value instanceof Set) {
                        value = CollectionsKt.toSet((Iterable) value);
                    }
                    converted.put(key, value);
                }
                // Keeps only entries whose key name is absent from the current data, so existing
                // values always win: shared entries {a, b} against current {a} copy only b.
                LinkedHashMap missing = new LinkedHashMap<>();
                for (Map.Entry entry : (Set<Map.Entry>) converted.entrySet()) {
                    if (!currentKeyNames.contains((String) entry.getKey())) {
                        missing.put(entry.getKey(), entry.getValue());
                    }
                }
                // Starts from a mutable copy of every current entry, so existing preferences are
                // carried over unchanged.
                MutablePreferences preferences = new MutablePreferences(MapsKt.toMutableMap(currentData.asMap()), false);
                for (Map.Entry entry : (Set<Map.Entry>) missing.entrySet()) {
                    String key = (String) entry.getKey();
                    Object value = entry.getValue();
                    // Each supported type is stored under a key with the same name; a value of any
                    // other type, such as a Double, is skipped.
                    if (value instanceof Boolean) {
                        preferences.set(new Preferences.Key(key), value);
                        continue;
                    }
                    if (value instanceof Float) {
                        preferences.set(new Preferences.Key(key), value);
                        continue;
                    }
                    if (value instanceof Integer) {
                        preferences.set(new Preferences.Key(key), value);
                        continue;
                    }
                    if (value instanceof Long) {
                        preferences.set(new Preferences.Key(key), value);
                        continue;
                    }
                    if (value instanceof String) {
                        preferences.set(new Preferences.Key(key), value);
                        continue;
                    }
                    if (value instanceof Set) {
                        // Set values get their key from PreferencesKeys.stringSetKey rather than the Key constructor.
                        preferences.set(PreferencesKeys.stringSetKey(key), (Set) value);
                    }
                }
                // The result is a fresh MutablePreferences built from the merged map, with the
                // flag set to true.
                return new MutablePreferences(MapsKt.toMutableMap(preferences.asMap()), true);
            }
            default: {
                // Lists the symbols of the tokens whose balance does not cover the requested transfers
                Map balances = (Map) this.L$1;
                ResultKt.throwOnFailure(object);
                DappUpdate update = ((DappTransferViewModel) this.L$0).update;
                // Null when the balances map has no entry for the update's account; the lookup
                // below then treats every balance as zero.
                Map accountBalances = (Map) balances.get(update.getAccountId());
                // Stays null, meaning nothing to report, unless the update is a send-transactions
                // update on a known chain with a native slug and some token falls short.
                String symbols = null;
                if (update instanceof ApiUpdate.ApiUpdateDappSendTransactions) {
                    ApiUpdate.ApiUpdateDappSendTransactions transactions = (ApiUpdate.ApiUpdateDappSendTransactions) update;
                    String chainName = transactions.operationChain;
                    // An unrecognised chain name yields null, and the method then returns null.
                    Chain chain = Chain.Companion.valueOfOrNull(chainName);
                    if (chain != null) {
                        String nativeSlug = chain.getNativeSlug();
                        if (nativeSlug != null) {
                            LinkedHashMap totals = new LinkedHashMap<>();
                            for (ApiDappTransfer transfer : (List<ApiDappTransfer>) transactions.transactions) {
                                // Every transfer charges its amount plus its network fee to the
                                // native slug: transfers of 5 with fee 1 and of 3 with fee 1 need
                                // 10 native units.
                                BigInteger cost = transfer.amount.add(transfer.networkFee);
                                BigInteger nativeTotal = (BigInteger) totals.get(nativeSlug);
                                if (nativeTotal == null) {
                                    nativeTotal = BigInteger.ZERO;
                                }
                                BigInteger newNativeTotal = nativeTotal.add(cost);
                                totals.put(nativeSlug, newNativeTotal);
                                ApiParsedPayload payload = transfer.payload;
                                // Token-transfer payloads also charge their own amount to their
                                // token slug; any other payload counts toward the native total
                                // only.
                                if (!(payload instanceof ApiParsedPayload.ApiTokensTransferPayload)
                                        && !(payload instanceof ApiParsedPayload.ApiTokensTransferNonStandardPayload)) {
                                    continue;
                                }
                                String tokenSlug = payload instanceof ApiParsedPayload.ApiTokensTransferPayload ? ((ApiParsedPayload.ApiTokensTransferPayload) payload).slug : ((ApiParsedPayload.ApiTokensTransferNonStandardPayload) payload).slug;
                                BigInteger tokenAmount = payload instanceof ApiParsedPayload.ApiTokensTransferPayload ? ((ApiParsedPayload.ApiTokensTransferPayload) payload).amount : ((ApiParsedPayload.ApiTokensTransferNonStandardPayload) payload).amount;
                                // A token payload with a null slug or amount adds nothing under a
                                // token slug.
                                if (tokenSlug != null && tokenAmount != null) {
                                    BigInteger tokenTotal = (BigInteger) totals.get(tokenSlug);
                                    if (tokenTotal == null) {
                                        tokenTotal = BigInteger.ZERO;
                                    }
                                    BigInteger newTokenTotal = tokenTotal.add(tokenAmount);
                                    totals.put(tokenSlug, newTokenTotal);
                                }
                            }
                            ArrayList list = new ArrayList<>();
                            for (Map.Entry entry : (Set<Map.Entry>) totals.entrySet()) {
                                String slug = (String) entry.getKey();
                                BigInteger required = (BigInteger) entry.getValue();
                                // The literal slug is checked against the TON native balance
                                // rather than a balance under its own name.
                                String balanceSlug = Intrinsics.areEqual(slug, "ton-eqcm3b12qk") ? Chain.ton.getNativeSlug() : slug;
                                BigInteger balance;
                                // A missing account map or missing entry counts as a zero balance,
                                // so any positive requirement is then a shortfall.
                                if (accountBalances == null || (balance = (BigInteger) accountBalances.get(balanceSlug)) == null) {
                                    balance = BigInteger.ZERO;
                                }
                                String symbol;
                                // A token is short only when its balance is strictly below the
                                // total, so a balance of 10 against 10 required adds no symbol.
                                if (balance.compareTo(required) < 0) {
                                    // For the literal slug the symbol comes from the TON native
                                    // token and falls back to "TON" if the token or its symbol is
                                    // missing.
                                    if (Intrinsics.areEqual(slug, "ton-eqcm3b12qk")) {
                                        TokenInfo token = AssetLookup.findToken(Chain.ton.getNativeSlug(), false);
                                        if (token != null) {
                                            symbol = token.symbol;
                                            if (symbol == null) {
                                                symbol = "TON";
                                            }
                                        } else {
                                            symbol = "TON";
                                        }
                                    } else {
                                        // Any other slug falls back to "[Unknown]" when its token
                                        // or symbol cannot be found.
                                        TokenInfo token = AssetLookup.findToken(slug, false);
                                        if (token != null) {
                                            symbol = token.symbol;
                                            if (symbol == null) {
                                                symbol = "[Unknown]";
                                            }
                                        } else {
                                            symbol = "[Unknown]";
                                        }
                                    }
                                } else {
                                    symbol = null;
                                }
                                if (symbol != null) {
                                    list.add(symbol);
                                }
                            }
                            if (!list.isEmpty()) {
                                // Joins with ", " and no prefix or postfix; limit -1 means the
                                // list is never cut to "...". Order follows the totals map, so the
                                // native slug comes first.
                                symbols = CollectionsKt.joinToString(list, ", ", "", "", -1, "...", null);
                            }
                        }
                    }
                }
                // Null when the update type, chain or native slug does not qualify, or when every
                // balance covers its total.
                return symbols;
            }
        }
    }
}
