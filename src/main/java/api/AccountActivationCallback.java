/*
 * Handles the two replies in activating a wallet account, with kind choosing which. A kind 1
 * instance gets the reply to the activateAccount script call and, on success, passes the same id,
 * callback and flags to AccountLoader.activateAccount. A kind 0 instance gets the loaded MAccount;
 * if its id is still the one ApiBridge waits on, it resets the per-account stores and switches the
 * registry to it. Results reach the caller's callback as (account, null) or (null, error), except
 * that kind 0 stays silent for a stale id.
 */
package api;

import activity.AccountRegistry;
import activity.NftLinkData;
import activity.NftStore;
import activity.PortfolioState;
import activity.PortfolioStore;
import activity.SavedAddressStore;
import activity.StorageTask;
import activity.VisitedSiteHistory;

import app.torrerel.air.walletcore.models.MAccount;

import app.wallet.AccountChangedEvent;
import app.wallet.ApiBridge;

import core.AccountLoader;
import app.core.ServiceRegistry;

import app.datastore.BackgroundTask;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import account.AccountIds;

import wallet.ErrorCode;
import wallet.TokenRegistry;

public final class AccountActivationCallback implements Function2 {
   // 0: finishes switching to the activated account; 1: activates once the account id is known
   public final int kind;
   public final String accountId;
   public final Function2 callback;
   public final boolean persist;
   public final boolean sync;

   /**
    * Kind 0 constructor; the kind 1 constructor takes the same values with the callback and id in
    * swapped order.
    */
   public AccountActivationCallback(String accountId, Function2 callback, boolean persist, boolean sync) {
      this.kind = 0;
      ApiBridge bridge = ApiBridge.INSTANCE;
      this.accountId = accountId;
      this.callback = callback;
      this.persist = persist;
      this.sync = sync;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch (this.kind) {
         case 0: {
            ApiBridge bridge = ApiBridge.INSTANCE;
            MAccount account = (MAccount) first;
            ErrorCode error = (ErrorCode) second;
            // A reply for an id that is no longer pending is dropped without calling the callback,
            // so an older activation finishing after a newer one started cannot switch the
            // account.
            if (Objects.equals(ApiBridge.pendingAccountId, this.accountId)) {
               if (account != null && error == null) {
                  AccountRegistry registry = AccountRegistry.INSTANCE;
                  AccountRegistry.persistAccount = this.persist;
                  String id = account.accountId;
                  // A pending remember flag of TRUE marks the id remembered; otherwise, including
                  // when the flag is null, the id is marked persisted exactly when sync is false.
                  if (Objects.equals(ApiBridge.pendingRemember, Boolean.TRUE)) {
                     AccountIds.setRemembered(id, true);
                  } else {
                     AccountIds.setPersisted(id, !this.sync);
                  }

                  // Clearing both pending fields here makes the check above ignore any later reply
                  // for the same id.
                  ApiBridge.pendingRemember = null;
                  ApiBridge.pendingAccountId = null;
                  AccountRegistry.cache.clear(id);
                  PortfolioStore portfolioStore = PortfolioStore.INSTANCE;
                  // The address state starts with two empty lists, then StorageTask 1 for the new
                  // id is queued on the portfolio executor.
                  SavedAddressStore.current = new PortfolioState(id, new ArrayList<>(), new ArrayList<>());
                  PortfolioStore.executor.execute(new StorageTask(1, id));
                  NftStore nftStore = NftStore.INSTANCE;
                  NftStore.linkData = null;
                  // shutdownNow discards tasks still queued for the previous account; a shut-down
                  // executor rejects new work, so a fresh single-thread executor must replace it
                  // before StorageTask 3 is queued.
                  NftStore.executor.shutdownNow();
                  NftStore.executor = Executors.newSingleThreadExecutor();
                  NftStore.linkData = new NftLinkData(id);
                  NftStore.executor.execute(new StorageTask(3, id));
                  VisitedSiteHistory.accountId = id;
                  VisitedSiteHistory.sites = null;
                  VisitedSiteHistory.executor.execute(new StorageTask(2, id));
                  AccountRegistry.pendingSwitch = null;
                  // All stores are reset before switchTo, notifyAccountChanged and the event run,
                  // and the callback fires only after them.
                  registry.switchTo(new TokenRegistry(id), false, false);
                  ServiceRegistry.notifyAccountChanged(id);
                  ApiBridge.dispatch(new AccountChangedEvent(4, this.sync, id));
                  this.callback.invoke(account, null);
                  BuildersKt.launch(ApiBridge.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BackgroundTask(2, null, 1));
               } else {
                  this.callback.invoke(null, error);
               }
            }

            return Unit.INSTANCE;
         }
         default: {
            ApiBridge bridge = ApiBridge.INSTANCE;
            String result = (String) first;
            ErrorCode error = (ErrorCode) second;
            if (error == null && result != null) {
               AccountLoader.activateAccount(this.accountId, this.callback, this.persist, this.sync);
            } else {
               this.callback.invoke(null, error);
            }

            return Unit.INSTANCE;
         }
      }
   }

   public AccountActivationCallback(Function2 callback, String accountId, boolean persist, boolean sync) {
      this.kind = 1;
      ApiBridge bridge = ApiBridge.INSTANCE;
      this.callback = callback;
      this.accountId = accountId;
      this.persist = persist;
      this.sync = sync;
   }
}
