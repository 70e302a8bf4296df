/*
 * Completes a mnemonic import from the imported account list and an error code. On success it
 * saves each account with its profile, seeds a zero balance for every asset known for its network
 * and queues a valuation. Vault-profile accounts are also marked through the web view and added to
 * the dApp listener set. It then applies the passcode settings and activates the first account.
 * When the import brings no accounts or an error, it asks the creator to import again with one
 * fewer attempt, and after the last attempt it reports the error to the weakly held listener.
 */
package account;

import kotlin.collections.CollectionsKt;
import account.AccountIds;

import activity.AccountValuationCache;

import app.article.web.KeyValueStorage;

import app.core.AccountApi;

import app.nav.NavigationActivity;

import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.moshi.MRpcResetResult;

import app.wallet.ApiBridge;
import app.wallet.CollectWebView;
import app.wallet.NetworkAssets;
import app.wallet.RpcCall;
import app.wallet.action.ActionDispatcher;

import callback.Action;

import dapp.ValuationTask;
import dapp.DAppListeners;

import text.ArgEncoder;

import flow.AccountCallback;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import logformat.LogMessage;

import logging.LogCategory;
import logging.LogVisibility;
import logging.Logger2;

import chain.Chain;

import security.PasscodeProtection;

import app.torrerel.air.walletcore.models.AccountChainsJson;

import wallet.ErrorCode;
import wallet.AccountType;

public final class AccountFinalizer implements Function2 {
    /**
     * Retries still allowed; 0 means the next failure goes to the listener, and starting at 2
     * allows up to three imports in total.
     */
    public final int attemptsLeft;
    public final AccountCreator creator;
    public final NavigationActivity walletState;
    public final Chain network;
    public final String[] words;
    public final String passcode;
    public final Boolean keepVault;
    public final String profile;

    public AccountFinalizer(int attemptsLeft, AccountCreator creator, NavigationActivity walletState, Chain network, String[] words, String passcode, Boolean keepVault, String profile) {
        this.attemptsLeft = attemptsLeft;
        this.creator = creator;
        this.walletState = walletState;
        this.network = network;
        this.words = words;
        this.passcode = passcode;
        this.keepVault = keepVault;
        this.profile = profile;
    }

    /** Stores the imported accounts, or retries the import while attempts remain and reports the error otherwise. */
    @Override
    public final Object invoke(Object accountsState, Object errorState) {
        List accounts = (List) accountsState;
        ErrorCode error = (ErrorCode) errorState;
        // Success needs a non-empty list and no error; an empty list with a null error counts as a
        // failure and, once retries run out, reaches onFailure with null.
        if (accounts != null && !accounts.isEmpty() && error == null) {
            // The first account is the one logged and later activated; the rest are only stored
            // and valued.
            MAccount account = (MAccount) accounts.get(0);
            String str = account.accountId;
            ByteArrayOutputStream byteArrayOutputStream = Logger2.buffer;
            LogCategory logCategory = LogCategory.ACCOUNT;
            LogMessage message = new LogMessage(1);
            message.append("finalizeAccount: accountId=" + str, LogVisibility.PUBLIC);
            message.append(" address=", LogVisibility.PUBLIC);
            // The address is logged as redacted, while the account id stays public.
            message.append(String.valueOf(account.firstAddress()), LogVisibility.REDACTED);
            Logger2.log(logCategory, message.build());
            Iterator it = accounts.iterator();
            while (it.hasNext()) {
                MAccount mAccount = (MAccount) it.next();
                KeyValueStorage keyValueStorage = AccountIds.storage;
                // Each account is saved as a mnemonic account with its per-chain data as JSON and
                // this finalizer's profile; the same profile is then set on the in-memory object
                // before the update.
                AccountIds.saveAccount(mAccount.accountId, AccountType.MNEMONIC.getValue(), AccountChainsJson.toJson(mAccount.byChain), null, mAccount.name, this.profile, 40);
                mAccount.profile = this.profile;
                AccountIds.updateAccount(mAccount.accountId, null, true);
                // Every asset of the account's network starts at zero; a network with no entry in
                // assetsByNetwork gets an empty map.
                HashMap hashMap = new HashMap();
                Iterable tokens = (Set) ((Map) NetworkAssets.assetsByNetwork).get(mAccount.network);
                if (tokens != null) {
                    for (String str2 : (Iterable<String>) tokens) {
                        hashMap.put(str2, BigInteger.ZERO);
                    }
                }
                AccountValuationCache accountValuationCache = AccountValuationCache.INSTANCE;
                // Valuation runs on the cache's executor, so it may finish after this method
                // returns.
                AccountValuationCache.executor.execute(new ValuationTask(mAccount.accountId, true, null, hashMap, null));
            }
            // Only the exact profile string "vault" takes this branch.
            if (Intrinsics.areEqual(this.profile, "vault")) {
                for (MAccount mAccount2 : (List<MAccount>) accounts) {
                    ApiBridge apiBridge = ApiBridge.INSTANCE;
                    ArrayList arrayList = new ArrayList();
                    ArgEncoder.encode(String.class, mAccount2.accountId, arrayList);
                    arrayList.add(String.valueOf(true));
                    // Builds the RPC argument text as a bracketed, comma-separated list: the
                    // encoded account id followed by true.
                    String args = CollectionsKt.joinToString(arrayList, ",", "[", "]", -1, "...", null);
                    ActionDispatcher actionDispatcher = new ActionDispatcher(22);
                    Action action = new Action(4, actionDispatcher);
                    CollectWebView collectWebView = ApiBridge.webView;
                    // Without a web view the RPC is skipped, but the account is still added to the
                    // listener set below.
                    if (collectWebView != null) {
                        collectWebView.call("setAccountVaultProfile", args, new RpcCall(action, "setAccountVaultProfile", collectWebView, args, MRpcResetResult.class));
                    }
                    DAppListeners dAppListeners = DAppListeners.instance;
                    String str3 = mAccount2.accountId;
                    // The listener set is changed under the DAppListeners lock.
                    synchronized (dAppListeners) {
                        DAppListeners.listeners.add(str3);
                    }
                }
            }
            // Passcode settings are applied before activation; a null or empty passcode skips the
            // lock steps and leaves the passcode flag as it was.
            PasscodeProtection.keep(this.walletState, this.keepVault, this.passcode);
            if (this.passcode != null && this.passcode.length() != 0) {
                com.facebook.imagepipeline.nativecode.b_2.h(startup.AppScreen.LOCK);
                AccountIds.setPasscodeSet(true);
            }
            ApiBridge apiBridge2 = ApiBridge.INSTANCE;
            // Activation continues in AccountCallback, which receives the creator, the first
            // account and the whole list.
            AccountApi.activateAccount(account.accountId, false, false, false, new AccountCallback(this.creator, account, accounts, 2), 60);
        } else if (this.attemptsLeft > 0) {
            // The retry goes through createAccount, which builds a new finalizer carrying the
            // decremented count.
            this.creator.createAccount(this.walletState, this.network, this.words, this.passcode, this.keepVault, this.attemptsLeft - 1, this.profile);
        } else {
            AccountListener accountListener = (AccountListener) this.creator.listenerRef.get();
            // If the listener has been collected, the failure is dropped and no one is told.
            if (accountListener != null) {
                accountListener.onFailure(error);
            }
        }
        return Unit.INSTANCE;
    }
}
