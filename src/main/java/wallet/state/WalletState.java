/*
 * Process-wide source of the account label state that subscribed StateDispatchers display. The
 * first addListener registers with ApiBridge and records the lock state. After that, wallet events
 * recompute a state (locked, fallback while keys load or a restore runs, otherwise the account
 * name), store it in currentState and push it to each live listener. scheduleNotify merges
 * recomputations and delays them by two seconds during loading. Listeners are held weakly in a
 * copy-on-write list.
 */
package wallet.state;

import android.os.Handler;
import android.os.Looper;

import activity.AccountRegistry;

import app.torrerel.air.walletcore.models.MAccount;

import app.core.WalletEvent;

import app.home.ui.StateDispatcher;

import labels.AccountLabelState;
import app.assets.list.CustomTextUpdated;
import labels.FallbackState;
import labels.LockedState;

import kotlin.jvm.internal.Intrinsics;

import app.wallet.AccountChangedEvent;
import app.wallet.ApiBridge;
import wallet.LockedEvent;
import wallet.NameChangedEvent;
import wallet.ProfileUpdatedEvent;
import wallet.RefreshEvent;
import wallet.UnlockedEvent;
import app.wallet.WalletEventListener;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class WalletState implements WalletEventListener {
    public static AccountLabelState currentState = new CustomTextUpdated("");
    public static boolean initialized;
    public static boolean isLocked;
    public static final WalletState INSTANCE = new WalletState();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final CopyOnWriteArrayList<WeakReference<StateDispatcher>> listeners = new CopyOnWriteArrayList<>();
    /**
     * The delayed notify currently queued on mainHandler, or null when none is pending.
     */
    public static NotifyRunnable pendingNotify;

    /**
     * Uses the registry entry for the current account id and falls back to the default account
     * when the id is null or unknown; a missing account or name yields an empty string.
     */
    public static String accountName() {
        MAccount mAccount;
        String str;
        String accountId = ApiBridge.currentAccountId;
        if (accountId != null) {
            MAccount findById = AccountRegistry.findById(accountId);
            if (findById == null) {
                findById = AccountRegistry.defaultAccount;
            }
            mAccount = findById;
        } else {
            mAccount = AccountRegistry.defaultAccount;
        }
        return (mAccount == null || (str = mAccount.name) == null) ? "" : str;
    }

    public static void notifyListeners(boolean z) {
        AccountLabelState accountLabelState;
        // Lock takes precedence over loading, so a locked wallet never shows the fallback state.
        if (isLocked) {
            accountLabelState = LockedState.INSTANCE;
        } else {
            if (AccountRegistry.keysLoaded || AccountRegistry.restoreInProgress) {
                accountLabelState = FallbackState.INSTANCE;
            } else {
                accountLabelState = new CustomTextUpdated(accountName());
            }
        }
        currentState = accountLabelState;
        // The iterator works on a snapshot; cleared references are skipped here and removed only
        // in addListener.
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            StateDispatcher stateDispatcher = (StateDispatcher) ((WeakReference) it.next()).get();
            if (stateDispatcher != null) {
                stateDispatcher.dispatchState(accountLabelState, z);
            }
        }
    }

    public static void scheduleNotify(boolean z) {
        NotifyRunnable notifyRunnable = pendingNotify;
        Handler handler = mainHandler;
        // Cancelling first keeps at most one notify pending: with loading on, calls at 0 ms and
        // 1500 ms give a single notify at 3500 ms using the later call's flag.
        if (notifyRunnable != null) {
            handler.removeCallbacks(notifyRunnable);
        }
        // While keys load or a restore runs, notify after a delay instead of now
        if (AccountRegistry.keysLoaded || AccountRegistry.restoreInProgress) {
            NotifyRunnable notifyRunnable2 = new NotifyRunnable(z);
            pendingNotify = notifyRunnable2;
            // The delayed run does not check loading again, so if loading is still on it yields
            // FallbackState; it runs on the main thread, while the direct path runs on the
            // caller's thread.
            handler.postDelayed(notifyRunnable2, 2000L);
            return;
        }
        pendingNotify = null;
        notifyListeners(z);
    }

    public final void addListener(StateDispatcher stateDispatcher) {
        Intrinsics.checkNotNullParameter(stateDispatcher, "listener");
        synchronized (this) {
            if (!initialized) {
                initialized = true;
                ApiBridge.register(this);
                isLocked = !ApiBridge.isUnlocked();
                scheduleNotify(false);
            }
        }
        CopyOnWriteArrayList<WeakReference<StateDispatcher>> copyOnWriteArrayList = listeners;
        // Mode 1 removes earlier entries for this listener as well as cleared ones, so each
        // listener is registered once.
        copyOnWriteArrayList.removeIf(new ListenerPredicate(new ListenerRefMatcher(stateDispatcher, 1), 1));
        copyOnWriteArrayList.add(new WeakReference(stateDispatcher));
        // A new listener gets the last computed state at once without force; if initialisation
        // queued a delayed notify, the fresh state arrives later.
        stateDispatcher.dispatchState(currentState, false);
    }

    @Override
    public final void onWalletEvent(WalletEvent walletEvent) {
        Intrinsics.checkNotNullParameter(walletEvent, "walletEvent");
        // RefreshEvent and UnlockedEvent go through scheduleNotify with force set, while
        // LockedEvent notifies immediately, even during loading; events of other types are
        // ignored.
        if (walletEvent.equals(RefreshEvent.INSTANCE)) {
            scheduleNotify(true);
        } else if (!(walletEvent instanceof ProfileUpdatedEvent) && !(walletEvent instanceof AccountChangedEvent) && !(walletEvent instanceof NameChangedEvent)) {
            if (walletEvent.equals(LockedEvent.INSTANCE)) {
                isLocked = true;
                notifyListeners(true);
            } else if (walletEvent.equals(UnlockedEvent.INSTANCE)) {
                isLocked = false;
                scheduleNotify(true);
            }
        } else if (currentState instanceof CustomTextUpdated) {
            String accountName = accountName();
            if (!accountName.equals(((CustomTextUpdated) currentState).updatedText)) {
                CustomTextUpdated customTextUpdated = new CustomTextUpdated(accountName);
                currentState = customTextUpdated;
                Iterator it = listeners.iterator();
                while (it.hasNext()) {
                    StateDispatcher stateDispatcher = (StateDispatcher) ((WeakReference) it.next()).get();
                    if (stateDispatcher != null) {
                        stateDispatcher.dispatchState(customTextUpdated, true);
                    }
                }
            }
        }
    }
}
