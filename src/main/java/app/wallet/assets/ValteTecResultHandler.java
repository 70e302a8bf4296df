/*
 * Handles the two RPC results of importing a wallet, chosen by type. Type 0 receives a word list
 * and starts a fresh asset load. Any other type receives an account-creation result, saves a newly
 * created account under the current account's type and name, and activates it. Each branch goes
 * ahead only when the error is null and the result is present; otherwise it reports the error
 * through WalletImport.onFailure, passing null when neither is set.
 */
package app.wallet.assets;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import activity.AccountRegistry;

import app.animation2.DispatchCallback;
import app.core.AccountApi;
import app.gatt.ContinuationLambda;
import logging.LogCategory;
import logging.LogVisibility;
import logging.Logger2;
import logformat.LogMessage;
import account.AccountIds;
import app.torrerel.air.walletcore.models.AccountChainsJson;
import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.moshi.ApiCreateValteTecResult;
import app.torrerel.air.walletcore.moshi.ApiDerivation;
import app.wallet.RpcError;

import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class ValteTecResultHandler implements Function2 {
    public final int type;
    public final WalletImport target;

    public ValteTecResultHandler(WalletImport walletImport, int i) {
        this.type = i;
        this.target = walletImport;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                String[] strArr = (String[]) obj;
                RpcError rpcError = (RpcError) obj2;
                WalletImport walletImport = this.target;
                // Resets the screen before loading: the words are stored, the loading flag is set,
                // old items are cleared and the view is redrawn, so it shows an empty loading
                // state.
                if (rpcError == null && strArr != null) {
                    walletImport.words = strArr;
                    walletImport.isLoading = true;
                    walletImport.items.clear();
                    walletImport.updateView();
                    // Cancels any running load first so that only the job launched below fills
                    // items.
                    Job job = walletImport.loadJob;
                    if (job != null) {
                        job.cancel((java.util.concurrent.CancellationException) null);
                    }
                    walletImport.loadJob = BuildersKt.launch(walletImport.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ContinuationLambda(walletImport, null, 3));
                } else {
                    walletImport.onFailure(rpcError != null ? rpcError.error : null);
                }
                break;
            default:
                ApiCreateValteTecResult apiCreateValteTecResult = (ApiCreateValteTecResult) obj;
                RpcError rpcError2 = (RpcError) obj2;
                WalletImport walletImport2 = this.target;
                if (rpcError2 == null && apiCreateValteTecResult != null) {
                    // Without a current account there is no type or name to save under, so the
                    // host is dismissed and nothing is activated.
                    MAccount mAccount = AccountRegistry.currentAccount;
                    if (mAccount == null) {
                        walletImport2.getHost().dismiss();
                    } else {
                        // Only a new account is saved; an existing one goes straight to
                        // activation.
                        if (apiCreateValteTecResult.isNew()) {
                            Map map = apiCreateValteTecResult.getByChain();
                            // A new account with no per-chain data is neither saved nor activated,
                            // so the flow stops here.
                            if (map == null) {
                                walletImport2.getHost().dismiss();
                                return Unit.INSTANCE;
                            }
                            LogMessage builder = new LogMessage(1);
                            String str = apiCreateValteTecResult.getAccountId();
                            LogVisibility logPrivacy = LogVisibility.PUBLIC;
                            builder.append(str, logPrivacy);
                            builder.append("Valtetec Created", logPrivacy);
                            builder.append("Address: " + apiCreateValteTecResult.getAddress(), LogVisibility.REDACTED);
                            Logger2.log(LogCategory.ACCOUNT, builder.build());
                            // The derivation index of the first chain in the map feeds buildName
                            // for the saved name; it stays null when the map is empty or that
                            // chain has no derivation.
                            MAccount.AccountChain accountChain = (MAccount.AccountChain) CollectionsKt.firstOrNull(map.values());
                            Integer index = null;
                            if (accountChain != null) {
                                ApiDerivation derivation = accountChain.derivation;
                                if (derivation != null) {
                                    index = derivation.index;
                                }
                            }
                            AccountIds.saveAccount(apiCreateValteTecResult.getAccountId(), mAccount.accountType.getValue(), AccountChainsJson.toJson(map), WalletImport.buildName(index, mAccount.name), System.currentTimeMillis(), null, 96);
                        }
                        // Runs for new and existing accounts alike; DispatchCallback receives the
                        // WalletImport and the account id.
                        AccountApi.activateAccount(apiCreateValteTecResult.getAccountId(), false, false, false, new DispatchCallback(6, walletImport2, apiCreateValteTecResult.getAccountId()), 60);
                    }
                } else {
                    walletImport2.getHost().dismiss();
                    walletImport2.onFailure(rpcError2 != null ? rpcError2.error : null);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
